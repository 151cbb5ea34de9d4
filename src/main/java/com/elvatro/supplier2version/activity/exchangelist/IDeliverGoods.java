package com.elvatro.supplier2version.activity.exchangelist;

import com.elvatro.supplier2version.base.mvp.BaseMvpListView;
import com.elvatro.supplier.model.DeliverGoods;
import com.elvatro.supplier2version.model.Detail;

/**
 * 换货发货
 */
public interface IDeliverGoods extends BaseMvpListView<Detail> {

    /**
     * 换货单发货的页面数据
     *
     * @param data 发货页面数据
     */
    void ChangeOrderShippingPageData(DeliverGoods data);

    /**
     * 保存换货单信息
     */
    void SaveChangeOrderData();
}
