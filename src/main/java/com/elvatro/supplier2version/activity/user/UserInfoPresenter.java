/*
 * Loads the company profile for the user held by the base presenter and passes it to the IUserInfo
 * view.
 */
package com.elvatro.supplier2version.activity.user;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.supplier2version.base.mvp.BasePresenter;
import com.elvatro.supplier2version.http.Callback;
import com.elvatro.supplier2version.http.LzyResponse;
import com.elvatro.supplier2version.model.CompanyInfo;

public class UserInfoPresenter extends BasePresenter<IUserInfo> {

    public void GetUserInfo(){
        // Credentials come from the inherited user field, unlike the list presenter, which is
        // given its user; no loading indicator is shown.
        final HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());

        OkGo.<LzyResponse<CompanyInfo>>post("https://api.shop.example/v0.2/factory_entry/get_user_info")
                .params(params)
                .execute(new Callback<LzyResponse<CompanyInfo>>() {

                    @Override
                    public void onSuccess(Response<LzyResponse<CompanyInfo>> response) {
                        if (handleUserError(response)){
                            // Delivers data only after handleUserError accepts the response.
                            mView.UserInfoData(response.body().data);
                        }

                    }

                    @Override
                    public void onError(Response<LzyResponse<CompanyInfo>> response) {
                        // On failure only the shared handler runs; the view gets no callback, so
                        // its labels are left as they were.
                        handleError(response);
                    }
                });
    }

}
