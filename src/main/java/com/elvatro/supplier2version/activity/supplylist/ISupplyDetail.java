/*
 * Callbacks SupplyDetailAPresenter uses to give order detail, delivery submission results and
 * confirmation outcomes to its screen, in addition to the list callbacks for Detail rows.
 */
package com.elvatro.supplier2version.activity.supplylist;

import com.elvatro.supplier2version.base.mvp.BaseMvpListView;
import com.elvatro.supplier2version.model.Detail;
import com.elvatro.supplier.model.SupplyDetail;

public interface ISupplyDetail extends BaseMvpListView<Detail> {

    void SupplyDetailData(SupplyDetail data);

    void PurchasingOrderDelivery();

    void ConfrimPurchasingOrderDelivery();

    void ConfrimPurchasingOrderDeliveryError();
}
