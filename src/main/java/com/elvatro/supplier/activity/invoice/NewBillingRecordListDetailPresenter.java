/*
 * Loads billing record details, requests and sends invoice exports, and measures the size of
 * remote PDF files, reporting each result to the attached view. Three methods follow one pattern:
 * start the loading indicator, send a request through OkGo and, when handleUserError accepts the
 * reply and a view is still attached, pass the parsed data to a matching view callback. Failures
 * in those three go to handleError. getPdfFileSize works outside that pattern, with no loading
 * indicator and its own success and failure callbacks. The methods share only the inherited view
 * reference and can be called in any order.
 */
package com.elvatro.supplier.activity.invoice;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.elvatro.supplier.ElvatroSetting;
import com.elvatro.supplier.base.mvp.BasePresenter;
import com.elvatro.supplier.http.Callback;
import com.elvatro.supplier.http.LzyResponse;
import com.elvatro.supplier.model.BillingRecordDetail;
import com.elvatro.supplier.model.InvoiceExportSummary;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewBillingRecordListDetailPresenter extends BasePresenter<NewBillingRecordListDetailActivity> {

    /**
     * Sends receiptId as a query parameter on a GET, so the id travels in the URL rather than in a
     * body.
     */
    public void getInvoiceDetail(String receiptId) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("receiptId", receiptId);
        OkGo.<LzyResponse<BillingRecordDetail>>get(ElvatroSetting.HOST_PATH_PROCUREINVOICEDETAIL)
                .params(params)
                .execute(new Callback<LzyResponse<BillingRecordDetail>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<BillingRecordDetail>> response) {
                        // A false result from handleUserError ends the callback here, so the view
                        // receives no success call for that response.
                        if (!handleUserError(response)) {
                            return;
                        }
                        // The request can finish after the view has detached, so this null check
                        // keeps a late reply from reaching it.
                        if (mView != null) {
                            mView.invoiceDetailSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<BillingRecordDetail>> response) {
                        handleError(response);
                    }
                });

    }

    /**
     * 获取邮件发送汇总信息（对应 HOST_PATH_PROCUREEMAIL_NEW）。
     */
    public void getInvoiceExportSummary(String supplierId, String corpId, String channel, List<String> settleNos) {
        ShowLoading();
        // The parameters are collected in a map so Gson writes them as one JSON object; settleNos
        // becomes a JSON array of strings.
        Map<String, Object> map = new HashMap<>();
        map.put("supplierId", supplierId);
        map.put("corpId", corpId);
        map.put("channel", channel);
        map.put("settleNos", settleNos);
        OkGo.<LzyResponse<InvoiceExportSummary>>post(ElvatroSetting.HOST_PATH_PROCUREEMAIL_NEW)
                .upJson(new Gson().toJson(map))
                .execute(new Callback<LzyResponse<InvoiceExportSummary>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<InvoiceExportSummary>> response) {
                        if (!handleUserError(response)) {
                            return;
                        }
                        if (mView != null) {
                            mView.exportSummarySuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<InvoiceExportSummary>> response) {
                        handleError(response);
                    }
                });
    }

    /**
     * 导出发票（发送至邮箱）（对应 HOST_PATH_PROCUREINVOICEEXPORT）。
     */
    public void exportInvoice(String supplierId, String email, List<String> orderNumbers) {
        ShowLoading();
        // Built like the summary request, with supplierId, email and orderNumbers in one JSON
        // object. The reply's data is never read, so exportInvoiceSuccess takes no arguments.
        Map<String, Object> map = new HashMap<>();
        map.put("supplierId", supplierId);
        map.put("email", email);
        map.put("orderNumbers", orderNumbers);
        OkGo.<LzyResponse<Object>>post(ElvatroSetting.HOST_PATH_PROCUREINVOICEEXPORT)
                .upJson(new Gson().toJson(map))
                .execute(new Callback<LzyResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<Object>> response) {
                        if (!handleUserError(response)) {
                            return;
                        }
                        if (mView != null) {
                            mView.exportInvoiceSuccess();
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<Object>> response) {
                        handleError(response);
                    }
                });
    }

    /**
     * Asks for the file size with a HEAD request, which returns headers without downloading the
     * body. Both outcomes pass back the same fileUrl, so the view can tell which file a result
     * belongs to.
     */
    public void getPdfFileSize(String fileUrl) {
        OkGo.<String>head(fileUrl)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A missing headers object and a missing Content-Length header both become
                        // null here, which parseFileSize turns into -1.
                        String contentLength = response.headers() == null ? null : response.headers().get("Content-Length");
                        long fileSize = parseFileSize(contentLength);
                        if (mView == null) {
                            return;

                        }
                        // Only a positive size counts as success. A header of 2048 reports 2048,
                        // while 0, a negative value or the -1 from a missing or unreadable header
                        // all report failure.
                        if (fileSize > 0) {
                            mView.pdfFileSizeSuccess(fileUrl, fileSize);
                        } else {
                            mView.pdfFileSizeFailed(fileUrl);
                        }
                    }

                    // Transport and HTTP errors report failure for the same URL directly, without
                    // going through handleError.
                    @Override
                    public void onError(Response<String> response) {
                        if (mView != null) {
                            mView.pdfFileSizeFailed(fileUrl);
                        }
                    }
                });
    }

    /**
     * Converts the header text to a long and returns -1 for null or for text that Long.parseLong
     * rejects, such as "12kb". Negative text like "-5" parses to -5 and is rejected later by the
     * caller's positive check.
     */
    private long parseFileSize(String contentLengthValue) {
        if (contentLengthValue == null) {
            return -1;
        }
        try {
            return Long.parseLong(contentLengthValue);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
