/*
 * Fetches the Confrim list for an id and hands it to the attached list view. type picks one of two
 * POST endpoints. A loading indicator is shown before the request. A usable response goes to
 * listSuccess, and a failure goes through handleError and then listError.
 */
package com.elvatro.supplier.activity.supplylist;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.elvatro.supplier.ElvatroSetting;
import com.elvatro.supplier.base.mvp.BaseMvpListView;
import com.elvatro.supplier.base.mvp.BasePresenter;
import com.elvatro.supplier.http.Callback;
import com.elvatro.supplier.http.LzyResponse;
import com.elvatro.supplier.model.Confrim;
import com.elvatro.supplier.model.User;

import java.util.List;

public class ConfrimListPresenter extends BasePresenter<BaseMvpListView<Confrim>> {
    public void GetConfrimList(User user,String id,String type) {
        ShowLoading();
		HttpParams params = new HttpParams();
		params.put("id", id);
		// A type of "Change" selects the change-order history endpoint, and any other value
		// selects the normal list endpoint. A null type throws before any request is made.
		PostRequest request = OkGo.post(type.equals("Change")?ElvatroSetting.HOST_PATH_HOSTORYCHANGEORDERDELIVERY:ElvatroSetting.HOST_PATH_GETCONFRIMLIST).params(params);
		request.execute(new Callback<LzyResponse<List<Confrim>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<Confrim>>> response) {
                // The view can be detached by the time the callback runs, so data is delivered
                // only when handleUserError accepts the response and mView is still set.
                if (handleUserError(response)&&mView != null) {
                    mView.listSuccess(response.body().data);
                }
            }
            @Override
            public void onError(Response<LzyResponse<List<Confrim>>> response) {
                handleError(response);
                if (mView != null) {
                    mView.listError();
                }
            }
        });
	}
}
