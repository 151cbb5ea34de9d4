/*
 * Checks the credentials, posts them as form parameters, and when handleUserError accepts the
 * response, saves the returned User under the "UserV2" key before telling the view to move on.
 * Empty input is rejected on the device with an error message and no request is sent. Failed
 * requests go to the shared handleError.
 */
package com.elvatro.supplier2version.activity.login;

import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.supplier2version.base.mvp.BasePresenter;
import com.elvatro.supplier2version.http.Callback;
import com.elvatro.supplier2version.http.LzyResponse;
import com.elvatro.supplier2version.model.User;
import com.elvatro.supplier2version.utils.MyTool;

public class LoginPresenter extends BasePresenter<LoginView> {


    public void login(final String mobile, final String password) {

        // TextUtils.isEmpty treats null and "" alike, so a missing mobile or password returns
        // before ShowLoading, and no loading indicator starts in that case.
        if (TextUtils.isEmpty(mobile)||TextUtils.isEmpty(password)){
            mView.showError("用户名和密码不能为空");
            return;
        }


        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("mobile",mobile);
        params.put("password",password);

        OkGo.<LzyResponse<User>>post("https://api.supplier.example/v0.2/factory_entry/login").params(params)//
                .execute(new Callback<LzyResponse<User>>() {

                    @Override
                    public void onSuccess(Response<LzyResponse<User>> response) {
                        // The User is saved before loginSuccess runs, so it is already stored when
                        // the view starts MainActivity and finishes.
                        if (handleUserError(response)) {
                            //保存资料
                            MyTool.save(response.body().data,mContext,"UserV2");
                            mView.loginSuccess();
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<User>> response) {
                        handleError(response);
                    }
                });

    }
}
