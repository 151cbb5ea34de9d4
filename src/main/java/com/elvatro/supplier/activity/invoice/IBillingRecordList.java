/*
 * View contract for a billing-record list screen: paged record rows plus one callback carrying
 * item rows and a count.
 */
package com.elvatro.supplier.activity.invoice;

import com.elvatro.supplier.base.mvp.BaseMvpListView;
import com.elvatro.supplier.model.BillingRecord;
import com.elvatro.supplier.model.BillingRecordItem;

import java.util.List;

public interface IBillingRecordList extends BaseMvpListView<BillingRecord.ResultsBean> {

    void InvoiceTtemsData(List<BillingRecordItem.ResultsBean> items, int count);
}
