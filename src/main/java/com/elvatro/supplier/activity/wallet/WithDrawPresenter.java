/*
 * Sends the wallet withdrawal requests and reports each result to the attached view, mView. The
 * three post methods call ShowLoading first and send a JSON body built from a string map; the two
 * get methods send query parameters and start no loading indicator. Each success callback passes
 * the response to handleUserError and touches the view only when it returns true. Failures go to
 * handleError, except in postWithdraw. Integer ids are converted with String.valueOf, while
 * amounts and numbers such as withdrawAmount and withdrawNo travel as the strings given.
 */
package com.elvatro.supplier.activity.wallet;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.elvatro.supplier.ElvatroSetting;
import com.elvatro.supplier.base.mvp.BasePresenter;
import com.elvatro.supplier.http.Callback;
import com.elvatro.supplier.http.LzyResponse;

import java.util.HashMap;

public class WithDrawPresenter extends BasePresenter<WithDrawMoneyI> {
    /**
     * Requests the withdrawal and hands the returned WithDrawBean to onSuccessWithDraw. Unlike
     * postWithdraw below, it sends neither supplierId nor a verification code.
     */
    public void postWithDraw(int corpId, int purchaseChannel, int purseType, String withdrawAmount) {
        ShowLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("corpId", String.valueOf(corpId));
        map.put("purchaseChannel", String.valueOf(purchaseChannel));
        map.put("purseType", String.valueOf(purseType));
        map.put("withdrawAmount", withdrawAmount);

        // upJson serialises the whole map, so every key becomes a JSON string field; for example,
        // corpId 12 is sent as "12".
        OkGo.<LzyResponse<WithDrawBean>>post(ElvatroSetting.PATH_PURSE_WITHDRAW).upJson(map)
                .execute(new Callback<LzyResponse<WithDrawBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<WithDrawBean>> response) {
                        if (handleUserError(response)) mView.onSuccessWithDraw(response.body().data);
                    }

                    @Override
                    public void onError(Response<LzyResponse<WithDrawBean>> response) {
                        handleError(response);
                    }
                });
    }

    /**
     * Confirms a withdrawal with the verification code and withdrawNo. The body is typed as a
     * plain String, so the view receives the body's code and message rather than data.
     */
    public void postWithdraw(int corpId, int purchaseChannel, int purseType, String verifyCode, String withdrawAmount,String withdrawNo) {
        ShowLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("corpId", String.valueOf(corpId));
        map.put("purchaseChannel", String.valueOf(purchaseChannel));
        map.put("purseType", String.valueOf(purseType));
        // supplierId is read from the presenter's user, so user and its supplier info must be
        // non-null before this method runs.
        map.put("supplierId", user.getSupplierInfo().getSupplier_id_list());
        map.put("withdrawAmount", withdrawAmount);
        map.put("verifyCode", verifyCode);
        map.put("withdrawNo",withdrawNo);

        OkGo.<LzyResponse<String>>post(ElvatroSetting.PATH_PURSE_CONFIRM_WITHDRAW).upJson(map)
                .execute(new Callback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        if (handleUserError(response))
                            mView.onSuccessWithdrawPost(response.body().code, response.body().message);
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        // Failures here skip handleError, and the view gets only the exception's
                        // message text through onErrorWithdraw.
                        mView.onErrorWithdraw(response.getException().getMessage());
                    }
                });
    }

    /**
     * Posts only the ids and the withdrawNo to the verify-code path; no amount or code is
     * included.
     */
    public void postApplyActual(int corpId, int purchaseChannel, int purseType, String withdrawNo) {
        ShowLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("corpId", String.valueOf(corpId));
        map.put("purchaseChannel", String.valueOf(purchaseChannel));
        map.put("purseType", String.valueOf(purseType));
        map.put("withdrawNo", withdrawNo);

        OkGo.<LzyResponse<String>>post(ElvatroSetting.PATH_PURSE_CONFIRM_VERIFY_CODE).upJson(map)
                .execute(new Callback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        // The view gets response.message(), the HTTP response's message, not a
                        // field from the parsed body.
                        if (handleUserError(response))
                            mView.onSuccessApplyActual(response.message());
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        handleError(response);
                    }
                });
    }


    /**
     * 获取实际提现金额
     */
    public void getApplyActual(int corpId, String withdrawAmount) {
        // Builds query parameters for a GET. Unlike the post methods, no loading indicator is
        // started here.
        HttpParams params = new HttpParams();
        params.put("corpId", corpId);
        params.put("supplierId", user.getSupplierInfo().getSupplier_id_list());
        params.put("withdrawAmount", withdrawAmount);

        OkGo.<LzyResponse<ApplyActualBean>>get(ElvatroSetting.PATH_PURSE_APPLY_ACTUAL_AMOUNT)
                .params(params)
                .execute(new Callback<LzyResponse<ApplyActualBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<ApplyActualBean>> response) {
                        if (!handleUserError(response)) return;
                        // The null check skips the view callback when mView is null at the time
                        // the response arrives.
                        if (mView != null) {
                            mView.onSuccessApplyActual(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<ApplyActualBean>> response) {
                        handleError(response);
                    }
                });
    }


    /**
     * 提现申请
     * purchaseChannel 采购渠道
     * purseType  钱包类型
     */
    public void getApplyCorp(int corpId, int purseType, int purchaseChannel) {
        // Callers pass purseType before purchaseChannel here, which is the reverse of the post
        // methods' parameter order.
        HttpParams params = new HttpParams();
        params.put("corpId", corpId);
        params.put("purseType", purseType);
        params.put("purchaseChannel", purchaseChannel);

        OkGo.<LzyResponse<ApplyCorpBean>>get(ElvatroSetting.PATH_PURSE_CORP)
                .params(params)
                .execute(new Callback<LzyResponse<ApplyCorpBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<ApplyCorpBean>> response) {
                        if (!handleUserError(response)) return;

                        if (mView != null) {
                            mView.onSuccessApplyCorp(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<ApplyCorpBean>> response) {
                        handleError(response);
                    }
                });
    }
}
