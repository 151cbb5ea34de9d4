/*
 * Callbacks through which SupplyDetailAPresenter delivers the detail record, the check value and
 * the submit and confirm results, on top of the Detail list callbacks.
 */
package com.elvatro.supplier.activity.supplylist;

import com.elvatro.supplier.base.mvp.BaseMvpListView;
import com.elvatro.supplier2version.model.Detail;
import com.elvatro.supplier.model.SupplyDetail;

public interface ISupplyDetail extends BaseMvpListView<Detail> {

    void SupplyDetailData(SupplyDetail supply);

    void SupplyDetailDataCheck(int check);

    void PurchasingOrderDelivery();

    void ConfrimPurchasingOrderDelivery();

    void ConfrimPurchasingOrderDeliveryError();
}
