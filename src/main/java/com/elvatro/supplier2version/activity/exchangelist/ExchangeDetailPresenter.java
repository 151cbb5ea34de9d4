/*
 * Sends the exchange detail screen's two order requests as POSTs carrying the user id, token and
 * order id, and reports the outcome to the IExchangeDetail view. GetChangeOrderDetail delivers the
 * parsed ChangeDetail or reports a list error; GetEditChangeOrder confirms receipt and, on
 * success, lets the view close. Before calling the view, each callback checks that mView is not
 * null.
 */
package com.elvatro.supplier2version.activity.exchangelist;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.elvatro.supplier2version.base.mvp.BasePresenter;
import com.elvatro.supplier2version.http.Callback;
import com.elvatro.supplier2version.http.LzyResponse;
import com.elvatro.supplier2version.model.ChangeDetail;
import com.elvatro.supplier2version.model.User;

public class ExchangeDetailPresenter extends BasePresenter<IExchangeDetail> {
    public void GetChangeOrderDetail(User user, String id) {
        // Only the detail request shows loading; the edit request runs without it.
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId(), new boolean[0]);
        params.put("token", user.getToken(), new boolean[0]);
        params.put("id", id, new boolean[0]);
        ((PostRequest) OkGo.post("https://api.supplier.example/v0.2/factory_entry/change_order_item").params(params)).execute(new Callback<LzyResponse<ChangeDetail>>() {
            @Override
            public void onSuccess(Response<LzyResponse<ChangeDetail>> response) {
                // The view receives data only if handleUserError accepts the response and the view
                // is still attached.
                if (ExchangeDetailPresenter.this.handleUserError(response) && ExchangeDetailPresenter.this.mView != null) {
                    ((IExchangeDetail) ExchangeDetailPresenter.this.mView).ChangeOrderDetailData(response.body().data);
                }
            }

            @Override
            public void onError(Response<LzyResponse<ChangeDetail>> response) {
                // After the shared error handling, listError is called so the list can react to
                // the failure.
                ExchangeDetailPresenter.this.handleError(response);
                if (ExchangeDetailPresenter.this.mView != null) {
                    ((IExchangeDetail) ExchangeDetailPresenter.this.mView).listError();
                }
            }
        });
    }

    public void GetEditChangeOrder(User user, String id) {
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId(), new boolean[0]);
        params.put("token", user.getToken(), new boolean[0]);
        params.put("id", id, new boolean[0]);
        ((PostRequest) OkGo.post("https://api.supplier.example/v0.2/factory_entry/edit_change_order").params(params)).execute(new Callback<LzyResponse<String>>() {
            @Override
            public void onSuccess(Response<LzyResponse<String>> response) {
                if (ExchangeDetailPresenter.this.handleUserError(response) && ExchangeDetailPresenter.this.mView != null) {
                    ((IExchangeDetail) ExchangeDetailPresenter.this.mView).EditChangeOrderData();
                }
            }

            @Override
            public void onError(Response<LzyResponse<String>> response) {
                // Edit failures go only through the shared error handling; the view is not told,
                // so the screen stays open.
                ExchangeDetailPresenter.this.handleError(response);
            }
        });
    }
}
