/*
 * Sends the network requests for a billing or invoice detail screen and reports the results to an
 * IBillingRecordDetail view. Each method calls ShowLoading and then sends one OkGo request.
 * Successful results pass handleUserError and a null check on mView before reaching the view, and
 * failures go to handleError. The two detail loads hand the view the record and then its item
 * list. The two export methods post the same multipart fields to different endpoints, and the
 * email lookup answers through a Handler the caller supplies instead of the view.
 */
package com.elvatro.supplier.activity.invoice;

import android.os.Handler;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.supplier.ElvatroSetting;
import com.elvatro.supplier.base.mvp.BasePresenter;
import com.elvatro.supplier.http.Callback;
import com.elvatro.supplier.http.LzyResponse;
import com.elvatro.supplier.model.BillingRecordDetail;
import com.elvatro.supplier.model.Email;
import com.elvatro.supplier.model.ExportInvoice;

public class BillingRecordDetailPresenter extends BasePresenter<IBillingRecordDetail> {

    /**
     * 获取单笔详情信 现货销售发票
     */
    public void GetInvoiceRecord(String Id) {

        ShowLoading();
        HttpParams params = new HttpParams();
        // The id is sent as the receiptId query parameter.
        params.put("receiptId", Id);
        OkGo.<LzyResponse<BillingRecordDetail>>get(ElvatroSetting.HOST_PATH_INVOICEDETAIL)
                .params(params)
                .execute(new Callback<LzyResponse<BillingRecordDetail>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<BillingRecordDetail>> response) {
                        if (handleUserError(response))
                            if (mView != null) {
                                // The record goes to the view before its item list, and both come
                                // from the same response data.
                                mView.BillingRecordDetail(response.body().data);
                                mView.listSuccess(response.body().data.getItems());
                            }
                    }

                    @Override
                    public void onError(Response<LzyResponse<BillingRecordDetail>> response) {
                        handleError(response);
                        // The view also receives listError on failure, so its list can leave the
                        // loading state.
                        if (mView != null)
                            mView.listError();
                    }
                });
    }


    /**
     * 获取收款
     */
    public void GetExportbatch(String settleNo) {

        ShowLoading();
        HttpParams params = new HttpParams();
        // The settlement number is sent as the settleNo query parameter.
        params.put("settleNo", settleNo);
        OkGo.<LzyResponse<String>>get(ElvatroSetting.HOST_PATH_EXPORTBATCH)
                .params(params)
                .execute(new Callback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        if (handleUserError(response))
                            if (mView != null) {
                            }
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        handleError(response);
                        if (mView != null)
                            mView.listError();
                    }
                });
    }


    /**
     * 获取单笔详情信 现货销售开票
     */
    public void GetInvoiceDetail(String Id) {

        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("receiptId", Id);
        // Same flow as GetInvoiceRecord but against the procurement invoice detail endpoint,
        // feeding the same two view callbacks.
        OkGo.<LzyResponse<BillingRecordDetail>>get(ElvatroSetting.HOST_PATH_PROCUREINVOICEDETAIL)
                .params(params)
                .execute(new Callback<LzyResponse<BillingRecordDetail>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<BillingRecordDetail>> response) {
                        if (handleUserError(response))
                            if (mView != null) {
                                mView.BillingRecordDetail(response.body().data);
                                mView.listSuccess(response.body().data.getItems());
                            }
                    }

                    @Override
                    public void onError(Response<LzyResponse<BillingRecordDetail>> response) {
                        handleError(response);
                        if (mView != null)
                            mView.listError();
                    }
                });
    }

    /**
     * 导出订单
     */
    public void getDeliveryExport(ExportInvoice exportInvoice) {
        ShowLoading();
        HttpParams params = new HttpParams();
        // The order numbers are serialized with Gson into a single JSON text field instead of one
        // field per number.
        params.put("orderNumbers", new Gson().toJson(exportInvoice.orderNumbers));
        params.put("supplierId", exportInvoice.supplierId);
        params.put("email", exportInvoice.email);
        params.put("orderType", exportInvoice.orderType);
        OkGo.<LzyResponse<String>>post(ElvatroSetting.HOST_PATH_DELIVERYEXPORT)
                .params(params)
                .isMultipart(true)
                .execute(new Callback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        if (handleUserError(response))
                            if (mView != null) {
                            }
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        // On failure this goes only to handleError; unlike the detail loads, the
                        // view gets no listError.
                        handleError(response);
                    }
                });


    }

    /**
     * 导出订单
     */
    public void getChangeExport(ExportInvoice exportInvoice) {
        ShowLoading();

        HttpParams params = new HttpParams();
        params.put("orderNumbers", new Gson().toJson(exportInvoice.orderNumbers));
        params.put("supplierId", exportInvoice.supplierId);
        params.put("email", exportInvoice.email);
        params.put("orderType", exportInvoice.orderType);
        // Posts the same four fields as getDeliveryExport to the change-order export endpoint; the
        // body is typed Object because only success or failure is used.
        OkGo.<LzyResponse<Object>>post(ElvatroSetting.HOST_PATH_CHANGEEXPORT)
                .params(params)
                .isMultipart(true)
                .execute(new Callback<LzyResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<Object>> response) {
                        if (handleUserError(response))
                            if (mView != null) {
                                // The success text is passed to the view's showError, the view's
                                // message display.
                                mView.showError("发送成功");
                            }
                    }

                    @Override
                    public void onError(Response<LzyResponse<Object>> response) {
                        handleError(response);
                    }
                });


    }

    /**
     * 常用邮箱
     */
    public void getProcureEmail(Handler handler) {
        ShowLoading();
        OkGo.<LzyResponse<Email>>get(ElvatroSetting.HOST_PATH_PROCUREEMAIL)
                .execute(new Callback<LzyResponse<Email>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<Email>> response) {
                        if (handleUserError(response))
                            if (mView != null) {
                                // The address goes to the caller's Handler as a message with what
                                // 0 and the email as obj, so the caller must handle what 0; the
                                // mView check still gates delivery even though the view itself is
                                // not used.
                                handler.obtainMessage(0, response.body().data.getEmail()).sendToTarget();
                            }
                    }

                    @Override
                    public void onError(Response<LzyResponse<Email>> response) {
                        handleError(response);
                    }
                });

    }

}
