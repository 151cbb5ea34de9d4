/*
 * Sends the profile screen's network requests through OkGo and passes the results to the IUserInfo
 * view. Each success callback first runs handleUserError and calls the matching view method only
 * when it returns true; failures go to handleError. GetUserInfo fetches the company profile,
 * GetUserClean posts a cancellation reason, and unBindingDriver posts the push client id before
 * logout.
 */
package com.elvatro.supplier.activity.user;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.supplier.ElvatroSetting;
import com.elvatro.supplier.base.mvp.BasePresenter;
import com.elvatro.supplier.http.Callback;
import com.elvatro.supplier.http.LzyResponse;
import com.elvatro.supplier.model.CompanyInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoPresenter extends BasePresenter<IUserInfo> {

    /**
     * A GET with empty params; if handleUserError rejects the body, the view is never called and
     * its fields stay blank.
     */
    public void GetUserInfo() {
        HttpParams params = new HttpParams();
        OkGo.<LzyResponse<CompanyInfo>>get(ElvatroSetting.HOST_PATH_GETUSERINFO)
                .params(params)
                .execute(new Callback<LzyResponse<CompanyInfo>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<CompanyInfo>> response) {
                        if (handleUserError(response)) {
                            mView.UserInfoData(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<CompanyInfo>> response) {
                        handleError(response);
                    }
                });
    }


    /**
     * etNum is sent as the cancellation reason. A JSONException is only logged, and the request is
     * still posted with whatever the object holds.
     */
    public void GetUserClean(String etNum) {
        ShowLoading();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cancelReason", etNum);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<LzyResponse<String>>post(ElvatroSetting.HOST_PATH_SNAP_CANCEL)
                .upJson(jsonObject)
                .execute(new Callback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        if (handleUserError(response)) {
                            // Hands the view the server's message text, not the data payload.
                            mView.UserCancel(response.body().message);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        handleError(response);
                    }
                });
    }


    /**
     * 解绑推送id
     */
    public void unBindingDriver() {

        JSONObject jsonObject = new JSONObject();
        try {
            // The push client id held in ElvatroSetting is what the server receives as driverId.
            jsonObject.put("driverId", ElvatroSetting.getTuiClientid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<LzyResponse<String>>post(ElvatroSetting.HOST_PATH_UnBindingDriver)
                .upJson(jsonObject)
                .execute(new Callback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        // A success response that handleUserError rejects does not log the user
                        // out.
                        if (handleUserError(response)) {
                            mView.UserUnBinding();
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        handleError(response);
                        // Logout still proceeds after a failed unbind request, so the user is
                        // never stuck on this screen by a network error.
                        mView.UserUnBinding();
                    }
                });
    }


}
