/*
 * View contract for the stock list, whose rows are Stock.SkuListsBean items and which also
 * receives the whole Stock summary through getData.
 */
package com.elvatro.supplier2version.activity.stock;

import com.elvatro.supplier2version.base.mvp.BaseMvpListView;
import com.elvatro.supplier2version.model.Stock;

public interface IStockView extends BaseMvpListView<Stock.SkuListsBean> {
    void getData(Stock stock);
}
