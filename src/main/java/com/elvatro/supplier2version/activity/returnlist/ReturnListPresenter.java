/*
 * Fetches one page of return orders for the signed-in user and hands it to the list view.
 * GetReturnList shows the loading state, then posts the user id, token, page, a fixed page size
 * and the status filter. On success the list goes to listSuccess, but only after handleUserError
 * approves the response. On failure the callback runs handleError and then listError.
 */
package com.elvatro.supplier2version.activity.returnlist;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.supplier2version.base.mvp.BaseMvpListView;
import com.elvatro.supplier2version.base.mvp.BasePresenter;
import com.elvatro.supplier2version.http.Callback;
import com.elvatro.supplier2version.http.LzyResponse;
import com.elvatro.supplier.model.Return;
import com.elvatro.supplier2version.model.User;

import java.util.List;

/*
退货列表页
*/
public class ReturnListPresenter extends BasePresenter<BaseMvpListView<Return>> {
    //    获取退货列表
    public void GetReturnList(User user, int pageIndex, String order_status) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("page", pageIndex);
        // The page size is fixed at ten per request, whatever the caller passes.
        params.put("pagesize", "10");
        params.put("order_status", order_status);
        OkGo.<LzyResponse<List<Return>>>post("https://api.shop-backend.example/v0.2/factory_entry/get_return_order_list_now").params(params).execute(new Callback<LzyResponse<List<Return>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<Return>>> response) {
                if (handleUserError(response)) {
                    // View calls are skipped when mView is null, so a response that arrives with
                    // no attached view is dropped.
                    if (mView != null) {
                        mView.listSuccess(response.body().data);
                    }
                }
            }

            @Override
            public void onError(Response<LzyResponse<List<Return>>> response) {
                handleError(response);
                if (mView != null) {
                    mView.listError();
                }
            }
        });

    }
}
