/*
 * Sends the two OkGo POST requests for the return-detail screen, each carrying the order id as
 * return_id. One request fetches the ReturnDetail and the other signs the order. Each shows
 * loading first and passes a success to the view only when handleUserError accepts the response
 * and mView is not null.
 */
package com.elvatro.supplier.activity.returnlist;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.supplier.ElvatroSetting;
import com.elvatro.supplier.base.mvp.BasePresenter;
import com.elvatro.supplier.http.Callback;
import com.elvatro.supplier.http.LzyResponse;
import com.elvatro.supplier.model.ReturnDetail;
import com.elvatro.supplier.model.User;

import java.util.List;

public class ReturnDetailPresenter extends BasePresenter<IReturnDetail> {

    /**
     * user is not sent; only return_id goes into the request parameters.
     */
    public void GetReturnDetail(User user, String id) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("return_id",id);
        OkGo.<LzyResponse<ReturnDetail>>post(ElvatroSetting.HOST_PATH_GETRETURNDETAIL)
                .params(params)
                .execute(new Callback<LzyResponse<ReturnDetail>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<ReturnDetail>> response) {
                        // A response that arrives while mView is null is dropped.
                        if(handleUserError(response) && mView != null){
                            mView.ReturnDetailData(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<ReturnDetail>> response) {
                        // The failure goes to handleError, and the view is also told through
                        // listError.
                        handleError(response);
                        if (mView != null)
                            mView.listError();
                    }
                });
    }

    public void GetSignReturnOrder(User user, String id) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("return_id",id);
        OkGo.<LzyResponse<List<StringDetail>>>post(ElvatroSetting.HOST_PATH_SIGNRETURNORDER)
                .params(params)
                .execute(new Callback<LzyResponse<List<StringDetail>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<StringDetail>>> response) {
                        if(handleUserError(response) && mView != null){
                            // Passes the HTTP status code rather than the body's data; the view
                            // decides success from that code.
                            mView.SignReturnOrderData(response.code());
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<StringDetail>>> response) {
                        // A failed sign request only reaches handleError: no view callback runs,
                        // so the detail screen stays open.
                        handleError(response);
                    }
                });
    }
}
