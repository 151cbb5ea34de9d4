/*
 * Callbacks driven by InvoiceListPresenter: list rows, the settle-type lookup answer, and one
 * error signal shared by all requests.
 */
package com.elvatro.supplier.activity.invoice;

import com.elvatro.supplier.base.mvp.BaseMvpView;
import com.elvatro.supplier.model.InvoiveList;

import java.util.List;

public interface InvoiceRecordType extends BaseMvpView {
    void listErrorEr();

    void listSkuSettleType(String settleNO, String productSettleType);

    void listSuccessIn(List<InvoiveList.ResultsBean> results);
}
