/*
 * Issues the two network requests for the settlement detail screen, both GET calls keyed by a
 * settlement number. GetPartsExporList fetches the full detail and hands it to the view's
 * getTabData; GetExportSettled triggers an export and passes the server message to
 * listSuccessRightTop. Both show loading first, and on failure call handleError and then the
 * view's listError.
 */
package com.elvatro.supplier.activity.accounts;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.supplier.ElvatroSetting;
import com.elvatro.supplier.base.mvp.BasePresenter;
import com.elvatro.supplier.http.Callback;
import com.elvatro.supplier.http.LzyResponse;

public class HisTranNewPresenter extends BasePresenter<IHisTranView> {

    public HisTranNewPresenter() {
    }

    public void GetPartsExporList(String settleNo) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("settleNo", settleNo);
        OkGo.<LzyResponse<HisTranNewBillBean>>get(ElvatroSetting.HOST_PATH_PARTS_SETTLED_DETAIL_LIST)
                .params(params)
                .execute(new Callback<LzyResponse<HisTranNewBillBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<HisTranNewBillBean>> response) {
                        // Data reaches the view only when handleUserError accepts the response and
                        // a view is still set.
                        if (handleUserError(response) && mView != null) {
                            HisTranNewBillBean mData = response.body().data;
                            mView.getTabData(mData);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<HisTranNewBillBean>> response) {
                        // The base presenter handles the error first; the view is then told
                        // through listError, but only if one is still set.
                        handleError(response);
                        if (mView != null) {
                            mView.listError();
                        }
                    }
                });
    }

    public void GetExportSettled(String settleNo) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("settleNo", settleNo);
        OkGo.<LzyResponse<String>>get(ElvatroSetting.HOST_PATH_PARTS_EXPORT_DETAUL)
                .params(params)
                .execute(new Callback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        if (handleUserError(response) && mView != null) {
                            // Passes the body's message rather than data; the activity shows its
                            // own fixed toast regardless.
                            mView.listSuccessRightTop(response.body().message);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        handleError(response);
                        if (mView != null) {
                            mView.listError();
                        }
                    }
                });
    }
}
