/*
 * Fetches the shipment confirmation records for one order and passes them to a list view.
 * GetConfrimList shows loading, then posts the user id, token and order id. type selects one of
 * two endpoints. A successful reply goes to listSuccess only when handleUserError accepts it. A
 * failed request goes through handleError and then listError.
 */
package com.elvatro.supplier2version.activity.supplylist;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.elvatro.supplier2version.base.mvp.BaseMvpListView;
import com.elvatro.supplier2version.base.mvp.BasePresenter;
import com.elvatro.supplier2version.http.Callback;
import com.elvatro.supplier2version.http.LzyResponse;
import com.elvatro.supplier.model.Confrim;
import com.elvatro.supplier2version.model.User;

import java.util.List;

public class ConfrimListPresenter extends BasePresenter<BaseMvpListView<Confrim>> {

    public ConfrimListPresenter() {
    }

    /**
     * A type of "Change" selects the change-history endpoint; any other value selects the
     * confirmation-list endpoint. Both return a list of Confrim.
     */
    public void GetConfrimList(User user,String id,String type) {

        ShowLoading();

        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("id", id);

        PostRequest<LzyResponse<List<Confrim>>> request;
        if(type.equals("Change")){
            request = OkGo.post("https://api.vendor-portal.example/v0.2/factory_entry/hostory_change_order_delivery");
        }else{
            request = OkGo.post("https://api.vendor-portal.example/v0.2/factory_entry/get_confrim_list");
        }

        request.params(params)
                .execute(new Callback<LzyResponse<List<Confrim>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<Confrim>>> response) {
                        // The mView check skips the callback when no view is attached by the time
                        // the asynchronous reply arrives.
                        if (handleUserError(response) && mView != null) {
                            mView.listSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<Confrim>>> response) {
                        // handleError runs first, and then the view is told the list failed so it
                        // can leave its loading state.
                        handleError(response);
                        if (mView != null) {
                            mView.listError();
                        }
                    }
                });
    }

}
