/*
 * Sends the wallet screen's GET requests through OkGo and hands each decoded body's data to the
 * matching FrozenMerchantHomeI callback. Every success handler first passes the response to
 * handleUserError and calls the view only when that returns true and a view is attached; every
 * failure goes to handleError. The public isShow1 flag is state the view reads and flips; no
 * request here reads or changes it.
 */
package com.elvatro.supplier.activity.wallet;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.elvatro.supplier.ElvatroSetting;
import com.elvatro.supplier.base.mvp.BasePresenter;
import com.elvatro.supplier.http.Callback;
import com.elvatro.supplier.http.LzyResponse;

public class FrozenMerchantPresenter extends BasePresenter<FrozenMerchantHomeI> {
    /**
     * Defaults to false, so the view starts in its masked display.
     */
    public boolean isShow1;

    //钱包账户激活状态
    public void getWalletAccountActive(int mCorpId) {
        HttpParams httpParams = new HttpParams();
        // The corp id is sent as the "corpId" query parameter; the same key is used by the
        // clearing-account and apply-record requests.
        httpParams.put("corpId", mCorpId);
        OkGo.<LzyResponse<AccountActiveBean>>get(ElvatroSetting.PATH_PURSE_CLEAR_ACTIVE)
                .params(httpParams)
                .execute(new Callback<LzyResponse<AccountActiveBean>>() {

                    @Override
                    public void onSuccess(Response<LzyResponse<AccountActiveBean>> response) {
                        // The view gets response.body().data only when handleUserError accepts the
                        // response and mView is non-null, so a response that arrives while no view
                        // is attached is dropped.
                        boolean data = handleUserError(response);
                        if (data && mView != null) {
                            mView.onSuccessWalletAccount(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<AccountActiveBean>> response) {
                        handleError(response);
                    }

                });
    }

    //获取结账账户资料
    public void getCorpClearAccoynt(int mCorpId, int bindSource) {
        // This is the only request of the four that calls ShowLoading before it is sent.
        ShowLoading();
        HttpParams httpParams = new HttpParams();
        httpParams.put("corpId", mCorpId);
        // The server parameter is named bindAccountType, and its value is the bindSource argument.
        httpParams.put("bindAccountType", bindSource);
        OkGo.<LzyResponse<CorpClearAccoyntBean>>get(ElvatroSetting.PATH_CORP_CLEAR_ACCOYNT)
                .params(httpParams)
                .execute(new Callback<LzyResponse<CorpClearAccoyntBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<CorpClearAccoyntBean>> response) {
                        boolean data = handleUserError(response);
                        if (data && mView != null) {
                            mView.onSuccessTeadeTape(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<CorpClearAccoyntBean>> response) {
                        handleError(response);
                    }
                });
    }

    //进入H5
    public void getConfigH5(int bindSource) {
        HttpParams httpParams = new HttpParams();
        // The argument is sent as "type"; the activity passes 3.
        httpParams.put("type", bindSource);
        OkGo.<LzyResponse<String>>get(ElvatroSetting.PATH_CORP_CONFIG_H5)
                .params(httpParams)
                .execute(new Callback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        boolean data = handleUserError(response);
                        if (data && mView != null) {
                            // The data is a URL template string that can be null; the view checks
                            // for null before using it.
                            mView.onSuccessConfigH5(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        handleError(response);
                    }
                });
    }

    //获取申请记录
    public void getConfigApplyRecord(int mCorpId) {
        // Results go to onSuccessConfigApply, using the same success and error handling as the
        // other requests.
        HttpParams httpParams = new HttpParams();
        httpParams.put("corpId", mCorpId);
        OkGo.<LzyResponse<ConfigApplyBean>>get(ElvatroSetting.PATH_CORP_CLEAR_APPLY_RECORD)
                .params(httpParams)
                .execute(new Callback<LzyResponse<ConfigApplyBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<ConfigApplyBean>> response) {
                        boolean data = handleUserError(response);
                        if (data && mView != null) {
                            mView.onSuccessConfigApply(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<ConfigApplyBean>> response) {
                        handleError(response);
                    }
                });
    }
}
