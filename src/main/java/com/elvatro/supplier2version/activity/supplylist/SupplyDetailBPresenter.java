/*
 * Loads one supply order for the detail screen. GetSupplyDetail shows loading, then posts the
 * user's id and token with the order id through OkGo. The result goes to the view:
 * SupplyDetailData on success, listError on failure. Each callback checks mView first, so nothing
 * is sent once no view is attached.
 */
package com.elvatro.supplier2version.activity.supplylist;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.supplier2version.base.mvp.BasePresenter;
import com.elvatro.supplier2version.http.Callback;
import com.elvatro.supplier2version.http.LzyResponse;
import com.elvatro.supplier.model.SupplyDetail;
import com.elvatro.supplier2version.model.User;

public class SupplyDetailBPresenter extends BasePresenter<ISupplyDetail> {

    public void GetSupplyDetail(User user, String id) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("id", id);
        OkGo.<LzyResponse<SupplyDetail>>post(
                "https://api.supplier.example/v0.2/factory_entry/get_purchasing_order_detail")
                .params(params).execute(new Callback<LzyResponse<SupplyDetail>>() {

            @Override
            public void onSuccess(Response<LzyResponse<SupplyDetail>> response) {
                // If handleUserError returns false, the body's data is not passed on.
                if(handleUserError(response)){
                    if (mView != null) mView.SupplyDetailData(response.body().data);
                }
            }

            @Override
            public void onError(Response<LzyResponse<SupplyDetail>> response) {
                // Shared error handling runs first, then the view is told the list failed.
                handleError(response);
                if (mView != null)mView.listError();
            }
        });
    }
}
