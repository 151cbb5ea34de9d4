/*
 * Every request sends the logged-in user's supplier id list with channel "1" and reports back to
 * the view. The GET requests pass their values as HttpParams, and the summary POST sends a Gson
 * JSON body. The two list loads call listSuccess or listError so that the list view always hears
 * the outcome. The count and summary loads report only success.
 */
package com.elvatro.supplier.activity.spotMining.smInvoice;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.supplier.ElvatroSetting;
import com.elvatro.supplier.base.mvp.BasePresenter;
import com.elvatro.supplier.http.Callback;
import com.elvatro.supplier.http.LzyResponse;
import com.elvatro.supplier.model.BillingRecord;
import com.elvatro.supplier.model.InvoiceExportSummary;
import com.elvatro.supplier.model.InvoiceQuantity;
import com.elvatro.supplier.model.InvoivesList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the procurement (spot mining, channel 1) invoices: companies with settlements still to
 * invoice, the invoice records, the invoice counts, and the summary a company's invoicing starts
 * from.
 */
public class SMInvoiceListPresenter extends BasePresenter<ISMInvoiceList> {

    public void getUnInvoices() {
        ShowLoading();
        HttpParams params = new HttpParams();
        // Reads the supplier from the presenter's user, so a logged-in user with supplier info is
        // required.
        params.put("supplierId", user.getSupplierInfo().getSupplier_id_list());
        params.put("channel", "1");
        OkGo.<LzyResponse<List<SMUnInvoice>>>get(ElvatroSetting.HOST_PATH_PROCUREUNINVOICES)
                .params(params)
                .execute(new Callback<LzyResponse<List<SMUnInvoice>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<SMUnInvoice>>> response) {
                        if (handleUserError(response) && mView != null) {
                            // Copied into an ArrayList<Object> to match the list's row type; all
                            // companies arrive in this one answer.
                            mView.listSuccess(new ArrayList<Object>(response.body().data));
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<SMUnInvoice>>> response) {
                        handleError(response);
                        // After the error handling, listError tells the list view that the load
                        // failed.
                        if (mView != null) {
                            mView.listError();
                        }
                    }
                });
    }

    public void getInvoiceRecord(int pageIndex) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("supplierId", user.getSupplierInfo().getSupplier_id_list());
        params.put("channel", "1");
        // pageIndex comes from RunAction and starts at 1; the page size is fixed at 10.
        params.put("pageIndex", pageIndex);
        params.put("pageSize", "10");
        OkGo.<LzyResponse<BillingRecord>>get(ElvatroSetting.HOST_PATH_PROCUREINVOICERECORD)
                .params(params)
                .execute(new Callback<LzyResponse<BillingRecord>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<BillingRecord>> response) {
                        if (handleUserError(response) && mView != null) {
                            // Only the current page's results are passed on.
                            mView.listSuccess(new ArrayList<Object>(response.body().data.getResults()));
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
     * Unlike the other requests, this one does not call ShowLoading.
     */
    public void getInvoiceQuantity() {
        HttpParams params = new HttpParams();
        params.put("supplierId", user.getSupplierInfo().getSupplier_id_list());
        params.put("channel", "1");
        OkGo.<LzyResponse<InvoiceQuantity>>get(ElvatroSetting.HOST_PATH_INVOICEQUANTITY)
                .params(params)
                .execute(new Callback<LzyResponse<InvoiceQuantity>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<InvoiceQuantity>> response) {
                        if (handleUserError(response) && mView != null) {
                            mView.onInvoiceQuantity(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<InvoiceQuantity>> response) {
                        // On failure only the error handling runs, and the count label keeps its
                        // old text.
                        handleError(response);
                    }
                });
    }

    /** Same request as NewBillingRecordListDetailPresenter.getInvoiceExportSummary, for all of the company's settlements. */
    public void getInvoiceExportSummary(final SMUnInvoice company) {
        ShowLoading();
        // Collects every settlement number of the company, for example items A and B give
        // settleNos [A, B]. The loop reads getItems() directly, so the items must not be null
        // here.
        List<String> settleNos = new ArrayList<>();
        for (InvoivesList item : company.getItems()) {
            settleNos.add(item.getSettleNo());
        }
        Map<String, Object> map = new HashMap<>();
        map.put("supplierId", user.getSupplierInfo().getSupplier_id_list());
        map.put("corpId", company.getCorpId());
        map.put("channel", "1");
        map.put("settleNos", settleNos);
        OkGo.<LzyResponse<InvoiceExportSummary>>post(ElvatroSetting.HOST_PATH_PROCUREEMAIL_NEW)
                .upJson(new Gson().toJson(map))
                .execute(new Callback<LzyResponse<InvoiceExportSummary>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<InvoiceExportSummary>> response) {
                        if (handleUserError(response) && mView != null) {
                            // The company is handed back with the summary so the activity can add
                            // its id and name without keeping its own state.
                            mView.onExportSummary(response.body().data, company);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<InvoiceExportSummary>> response) {
                        handleError(response);
                    }
                });
    }
}
