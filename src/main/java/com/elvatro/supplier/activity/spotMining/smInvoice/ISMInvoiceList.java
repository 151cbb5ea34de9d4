/*
 * Defines the contract between SMInvoiceListPresenter and its activity. List rows arrive through
 * BaseMvpListView<Object>, and two further callbacks carry the invoice counts and a company's
 * export summary.
 */
package com.elvatro.supplier.activity.spotMining.smInvoice;

import com.elvatro.supplier.base.mvp.BaseMvpListView;
import com.elvatro.supplier.model.InvoiceExportSummary;
import com.elvatro.supplier.model.InvoiceQuantity;

/**
 * View for the procurement invoice list. Rows are SMUnInvoice on the "to invoice" tab and
 * BillingRecord.ResultsBean on the "invoice records" tab.
 */
public interface ISMInvoiceList extends BaseMvpListView<Object> {

    /**
     * Receives the blue and red invoice counts shown above the list.
     */
    void onInvoiceQuantity(InvoiceQuantity quantity);

    /** The summary of one company's settlements, ready for the confirm screen. */
    void onExportSummary(InvoiceExportSummary summary, SMUnInvoice company);
}
