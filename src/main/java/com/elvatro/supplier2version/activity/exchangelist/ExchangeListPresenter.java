/*
 * Fetches one page of exchange orders for a user, with date and status filters, and hands the
 * result to the attached list view. GetChangeOrderList shows the loading state and POSTs the form
 * parameters with a fixed page size. On success the data goes to listSuccess. On failure
 * handleError runs, then listError.
 */
package com.elvatro.supplier2version.activity.exchangelist;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.elvatro.supplier2version.base.mvp.BaseMvpListView;
import com.elvatro.supplier2version.base.mvp.BasePresenter;
import com.elvatro.supplier2version.http.Callback;
import com.elvatro.supplier2version.http.LzyResponse;
import com.elvatro.supplier.model.Change;
import com.elvatro.supplier2version.model.User;

import java.util.List;

/**
 * 换货单列表P
 */
public class ExchangeListPresenter extends BasePresenter<BaseMvpListView<Change>> {

    /**
     * 获取换货单列表
     *
     * @param user         账户信息
     * @param page         页码
     * @param created      查询的时间
     * @param order_status 查询的订单状态
     */
    public void GetChangeOrderList(User user, final int page, String created, String order_status) {

        ShowLoading();

        HttpParams httpParams = new HttpParams();

        httpParams.put("user_id", user.getId());
        httpParams.put("token", user.getToken());
        httpParams.put("page", page);
        httpParams.put("created", created);
        // Page size is fixed at ten rows per request and sent as a string.
        httpParams.put("pagesize", "10");
        // An empty order_status is still sent; that is what the All tab passes.
        httpParams.put("order_status", order_status);

        OkGo.<LzyResponse<List<Change>>>post("https://api.shop.example/v0.2/factory_entry/get_change_order_list")
                .params(httpParams)
                .execute(new Callback<LzyResponse<List<Change>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<Change>>> response) {

                        // When handleUserError returns false, the response is dropped and
                        // listSuccess is not called.
                        if (!handleUserError(response)) {
                            return;
                        }

                        // mView is checked for null before each call back into the view, here and
                        // in onError.
                        if (mView != null) {
                            mView.listSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<Change>>> response) {
                        // The error is handled first, then the view is told the load failed so it
                        // can end its loading state.
                        handleError(response);
                        if (mView != null) {
                            mView.listError();
                        }
                    }
                });
    }
}
