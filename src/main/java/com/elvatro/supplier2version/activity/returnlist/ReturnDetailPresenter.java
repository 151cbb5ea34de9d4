/*
 * Sends the two requests of the return detail screen, each posting user_id, token and return_id.
 * One loads the order and passes it to ReturnDetailData; the other signs the order and triggers
 * SignReturnOrderData. Both show loading before posting. A success callback reaches the view only
 * when handleUserError accepts the response and mView is not null; failures go to handleError.
 */
package com.elvatro.supplier2version.activity.returnlist;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.supplier2version.base.mvp.BasePresenter;
import com.elvatro.supplier2version.http.Callback;
import com.elvatro.supplier2version.http.LzyResponse;
import com.elvatro.supplier2version.model.ReturnDetail;
import com.elvatro.supplier2version.model.User;

public class ReturnDetailPresenter extends BasePresenter<IReturnDetail> {


    public void GetReturnDetail(User user, String return_id) {

        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("return_id",return_id);

        OkGo.<LzyResponse<ReturnDetail>>post("https://api.supplier.example/v0.2/factory_entry/get_return_order_detail_now").params(params)//
                .execute(new Callback<LzyResponse<ReturnDetail>>() {

                    @Override
                    public void onSuccess(Response<LzyResponse<ReturnDetail>> response) {
                        // When mView is null by the time the response arrives, the result is
                        // dropped rather than delivered.
                        if (handleUserError(response)&&null!=mView) {
                            mView.ReturnDetailData(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<ReturnDetail>> response) {
                        handleError(response);
                        // Besides the shared error handling, the list is told the load failed so
                        // it can leave its loading state.
                        if (null!=mView) {
                            mView.listError();
                        }
                    }
                });
    }

    /**
     * Posts the same parameters as GetReturnDetail. The response data is typed as String and is
     * never read; only whether handleUserError accepts it matters.
     */
    public void GetSignReturnOrder(User user, String return_id) {

        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("return_id",return_id);

        OkGo.<LzyResponse<String>>post("https://api.supplier.example/v0.2/factory_entry/sign_return_order_now").params(params)//
                .execute(new Callback<LzyResponse<String>>() {

                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        if (handleUserError(response)&&null!=mView) {
                            mView.SignReturnOrderData();
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        // A failed signing goes only through handleError, so the screen stays open
                        // and Sign can be tapped again.
                        handleError(response);
                    }
                });
    }
}
