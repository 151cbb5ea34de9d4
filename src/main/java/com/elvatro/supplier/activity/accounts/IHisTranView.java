/*
 * View callbacks for a historical bill screen whose list holds SKU detail beans. It adds callbacks
 * for repertory detail, tab data and a plain string result.
 */
package com.elvatro.supplier.activity.accounts;

import com.elvatro.supplier.base.mvp.BaseMvpListView;
import com.elvatro.supplier.model.StockNewBean;

public interface IHisTranView extends BaseMvpListView<HisTranNewBillBean.SkuDetailsBean> {
    void getData(StockNewBean.RepertoryDetailDTO repertoryDetailDTO);

    void getTabData(HisTranNewBillBean stockNewBean);
    void listSuccessRightTop(String result);

}
