/*
 * View contract for a SKU stock detail screen: list rows are repertory records, plus a callback
 * for the whole detail object.
 */
package com.elvatro.supplier.activity.stock;

import com.elvatro.supplier.base.mvp.BaseMvpListView;
import com.elvatro.supplier.model.StockDetailNewBean;

public interface IStockDetail extends BaseMvpListView<StockDetailNewBean.SkuDetailListDTO.RepertoryDetailDTO> {
    void StockDetailData(StockDetailNewBean item);
}
