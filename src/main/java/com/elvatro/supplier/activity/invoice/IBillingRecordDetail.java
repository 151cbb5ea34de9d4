/*
 * View contract for a billing-record detail screen: paged detail items plus one callback carrying
 * the whole record.
 */
package com.elvatro.supplier.activity.invoice;

import com.elvatro.supplier.base.mvp.BaseMvpListView;
import com.elvatro.supplier.model.BillingRecordDetail;

public interface IBillingRecordDetail extends BaseMvpListView<BillingRecordDetail.ItemsBean> {
    void BillingRecordDetail(BillingRecordDetail BillingRecordDetail);
}
