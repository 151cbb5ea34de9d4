/*
 * View contract whose list rows are SKU entries, with callbacks for one repertory detail and for
 * the full list of tab data.
 */
package com.elvatro.supplier.activity.stock;

import com.elvatro.supplier.base.mvp.BaseMvpListView;
import com.elvatro.supplier.model.StockNewBean;

import java.util.List;

public interface IStockView extends BaseMvpListView<StockNewBean.RepertoryDetailDTO.SkuListsDTO> {
    void getData(StockNewBean.RepertoryDetailDTO item);
    public void getTabData(List<StockNewBean> list);
}
