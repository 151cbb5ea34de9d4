/*
 * Fetches one page of supply orders from the server and hands it to the list view. GetSupplyList
 * shows the loading indicator and posts the user credentials, page, keyword and the three sort
 * fields. It then calls listSuccess or listError.
 */
package com.elvatro.supplier2version.activity.supplylist;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.supplier2version.base.mvp.BaseMvpListView;
import com.elvatro.supplier2version.base.mvp.BasePresenter;
import com.elvatro.supplier2version.http.Callback;
import com.elvatro.supplier2version.http.LzyResponse;
import com.elvatro.supplier.model.Supply;
import com.elvatro.supplier2version.model.User;

import java.util.List;

public class SupplyListPresenter extends BasePresenter<BaseMvpListView<Supply>> {

    public void GetSupplyList(final User user, final int page, String keyword, final String created, final String count, final String order_status){

        ShowLoading();

        final HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("page",page);
        // Empty sort fields are still sent, so all three keys appear on every call.
        params.put("created", created);
        params.put("count", count);
        params.put("order_status", order_status);
        // Page size is fixed at 10 rows per request.
        params.put("pagesize", "10");
        params.put("keyword", keyword);

        OkGo.<LzyResponse<List<Supply>>>post("https://api.shop.example/v0.2/factory_entry/get_purchasing_order_list")
                .params(params)
                .execute(new Callback<LzyResponse<List<Supply>>>() {

                    @Override
                    public void onSuccess(Response<LzyResponse<List<Supply>>> response) {
                        // Data is passed on only when handleUserError returns true; the null check
                        // skips delivery when no view is attached.
                        if (handleUserError(response)){
                            if (mView != null)mView.listSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<Supply>>> response) {
                        // Failures run the shared error handling first, then notify the view
                        // through listError.
                        handleError(response);
                        if (mView != null)mView.listError();
                    }
                });
    }

}
