/*
 * Issues four GET requests through OkGo: invoice record lists and their item lists, each as one
 * plain and one procurement variant. Every request first shows loading. On success, results reach
 * the view only when handleUserError accepts the response and a view is attached. On failure
 * handleError runs and the view gets listError. Item requests echo the caller's position back in
 * InvoiceTtemsData, so the view can attach the items to the row that asked for them.
 */
package com.elvatro.supplier.activity.invoice;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.supplier.ElvatroSetting;
import com.elvatro.supplier.base.mvp.BasePresenter;
import com.elvatro.supplier.http.Callback;
import com.elvatro.supplier.http.LzyResponse;
import com.elvatro.supplier.model.BillingRecord;
import com.elvatro.supplier.model.BillingRecordItem;

public class BillingRecordPresenter extends BasePresenter<IBillingRecordList> {

    /**
     * The page argument is not placed in the request; both paging fields are sent as empty
     * strings.
     */
    public void GetInvoiceRecord(int page) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("pageIndex", "");
        params.put("pageSize", "");
        OkGo.<LzyResponse<BillingRecord>>get(ElvatroSetting.HOST_PATH_INVOICERECORD)
                .params(params)
                .execute(new Callback<LzyResponse<BillingRecord>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<BillingRecord>> response) {
                        // Delivery needs both an accepted response and an attached view; the mView
                        // check keeps a late response from reaching a view that is gone.
                        if (handleUserError(response)) {
                            if (mView != null) {
                                mView.listSuccess(response.body().data.getResults());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<BillingRecord>> response) {
                        handleError(response);
                        if (mView != null) {
                            mView.listError();
                        }
                    }
                });
    }

    /**
     * Loads the items of one receipt; position is not sent to the server, only handed back
     * unchanged with the results.
     */
    public void GetInvoiceTime(String receiptId, int position) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("receiptId", receiptId);
        OkGo.<LzyResponse<BillingRecordItem>>get(ElvatroSetting.HOST_PATH_INVOICEITEMS)
                .params(params)
                .execute(new Callback<LzyResponse<BillingRecordItem>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<BillingRecordItem>> response) {
                        if (handleUserError(response)) {
                            if (mView != null) {
                                mView.InvoiceTtemsData(response.body().data.getResults(), position);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<BillingRecordItem>> response) {
                        // A failed item request reports through listError, the same callback as a
                        // failed list request.
                        handleError(response);
                        if (mView != null) {
                            mView.listError();
                        }
                    }
                });
    }

    /**
     * Same as GetInvoiceRecord but against the procurement endpoint, with channel fixed to "1" and
     * the caller's invoiceType added.
     */
    public void GetProcureInvoiceRecord(int invoiceType) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("pageIndex", "");
        params.put("pageSize", "");
        params.put("channel", "1");
        params.put("invoiceType", invoiceType);
        OkGo.<LzyResponse<BillingRecord>>get(ElvatroSetting.HOST_PATH_PROCUREINVOICERECORD)
                .params(params)
                .execute(new Callback<LzyResponse<BillingRecord>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<BillingRecord>> response) {
                        if (handleUserError(response)) {
                            if (mView != null) {
                                mView.listSuccess(response.body().data.getResults());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<BillingRecord>> response) {
                        handleError(response);
                        if (mView != null) {
                            mView.listError();
                        }
                    }
                });
    }

    /**
     * Procurement version of GetInvoiceTime, with the same receiptId parameter and position passed
     * back.
     */
    public void GetProcureInvoiceTime(String receiptId, int position) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("receiptId", receiptId);
        OkGo.<LzyResponse<BillingRecordItem>>get(ElvatroSetting.HOST_PATH_PROCUREITEMS)
                .params(params)
                .execute(new Callback<LzyResponse<BillingRecordItem>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<BillingRecordItem>> response) {
                        if (handleUserError(response)) {
                            if (mView != null) {
                                mView.InvoiceTtemsData(response.body().data.getResults(), position);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<BillingRecordItem>> response) {
                        handleError(response);
                        if (mView != null) {
                            mView.listError();
                        }
                    }
                });
    }
}
