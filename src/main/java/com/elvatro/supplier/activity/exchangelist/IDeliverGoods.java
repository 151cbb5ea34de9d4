/*
 * View contract for the shipping screen: a list of Detail items, the save result and the loaded
 * shipping page data.
 */
package com.elvatro.supplier.activity.exchangelist;

import com.elvatro.supplier.base.mvp.BaseMvpListView;
import com.elvatro.supplier.model.DeliverGoods;
import com.elvatro.supplier2version.model.Detail;

public interface IDeliverGoods extends BaseMvpListView<Detail> {
    void SaveChangeOrderData();

    void ChangeOrderShippingPageData(DeliverGoods deliverGoods);
}
