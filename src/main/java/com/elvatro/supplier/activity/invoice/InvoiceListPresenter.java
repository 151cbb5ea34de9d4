/*
 * Sends the invoice screen's three GET requests through OkGo and routes each answer to the
 * InvoiceRecordType view. Every call shows loading first. On success, the response reaches the
 * view only when handleUserError accepts it and mView is non-null. Every failure goes through
 * handleError and then the shared listErrorEr callback.
 */
package com.elvatro.supplier.activity.invoice;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.elvatro.supplier.ElvatroSetting;
import com.elvatro.supplier.base.mvp.BasePresenter;
import com.elvatro.supplier.http.Callback;
import com.elvatro.supplier.http.LzyResponse;
import com.elvatro.supplier.model.InvoiveList;

public class InvoiceListPresenter extends BasePresenter<InvoiceRecordType> {

    public void GetSkuDetali(int index, String productSettleType) {
        ShowLoading();
        HttpParams params = new HttpParams();
        // The index argument is not sent; both paging values go out as empty strings, and only
        // productSettleType narrows the request.
        params.put("pageIndex", "", new boolean[0]);
        params.put("pageSize", "", new boolean[0]);
        params.put("productSettleType", productSettleType, new boolean[0]);
        GetRequest getRequest = OkGo.get(ElvatroSetting.HOST_PATH_UNINVOICES)
                .params(params);

        getRequest.execute(new Callback<LzyResponse<InvoiveList>>() {
            @Override
            public void onSuccess(Response<LzyResponse<InvoiveList>> response) {
                if (handleUserError(response)) {
                    if (mView != null) {

                        // The list callback receives the result rows of the response body.
                        mView.listSuccessIn(response.body().data.getResults());
                    }
                }
            }

            @Override
            public void onError(Response<LzyResponse<InvoiveList>> response) {
                handleError(response);
                if (mView != null) {
                    mView.listErrorEr();
                }
            }
        });
    }

    /**
     * settleNO is the comma-joined list of settle numbers that onExport builds.
     */
    public void GetExportbatch(String settleNO) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("settleNo", settleNO, new boolean[0]);
        GetRequest getRequest = OkGo.get(ElvatroSetting.HOST_PATH_EXPORTBATCH)
                .params(params);

        getRequest.execute(new Callback<LzyResponse<String>>() {
            @Override
            public void onSuccess(Response<LzyResponse<String>> response) {
                if (handleUserError(response)) {
                    if (mView != null) {
                    }
                }
            }

            @Override
            public void onError(Response<LzyResponse<String>> response) {
                handleError(response);
                if (mView != null) {
                    mView.listErrorEr();
                }
            }
        });
    }

    /**
     * Looks up the product settle type for one settle number. On success, both returned fields go
     * to the view's listSkuSettleType, which opens the detail screen.
     */
    public void GetSkuSettleType(String settleNo) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("settleNo", settleNo, new boolean[0]);
        GetRequest getRequest = OkGo.get(ElvatroSetting.HOST_PATH_SETTLETYPE)
                .params(params);

        getRequest.execute(new Callback<LzyResponse<SkuSettleTypeBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<SkuSettleTypeBean>> response) {
                if (handleUserError(response)) {
                    if (mView != null) {
                        mView.listSkuSettleType(response.body().data.getSettleNo(),
                                response.body().data.getProductSettleType());

                    }
                }
            }

            @Override
            public void onError(Response<LzyResponse<SkuSettleTypeBean>> response) {
                handleError(response);
                if (mView != null) {
                    mView.listErrorEr();
                }
            }
        });
    }

}
