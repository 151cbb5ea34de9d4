/*
 * Fetches one page of return orders with an OkGo POST and passes it to the list view, or reports
 * the failure to it.
 */
package com.elvatro.supplier.activity.returnlist;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.supplier.ElvatroSetting;
import com.elvatro.supplier.base.mvp.BaseMvpListView;
import com.elvatro.supplier.base.mvp.BasePresenter;
import com.elvatro.supplier.http.Callback;
import com.elvatro.supplier.http.LzyResponse;
import com.elvatro.supplier.model.Return;
import com.elvatro.supplier.model.User;

import java.util.List;

public class ReturnListPresenter extends BasePresenter<BaseMvpListView<Return>> {
	
	public void GetReturnList(User user, int page) {
		ShowLoading();
		HttpParams params = new HttpParams();
		params.put("page",page);
		// page comes from the activity's RunAction, and the page size is fixed at 20 orders.
		params.put("pagesize", 20);
		OkGo.<LzyResponse<List<Return>>>post(ElvatroSetting.HOST_PATH_GETRETURNLIST)
				.params(params)
				.execute(new Callback<LzyResponse<List<Return>>>() {
					@Override
					public void onSuccess(Response<LzyResponse<List<Return>>> response) {
						// The page's orders reach listSuccess only when handleUserError accepts
						// the response and mView is not null.
						if(handleUserError(response) && mView != null){
							mView.listSuccess(response.body().data);
						}
					}

					@Override
					public void onError(Response<LzyResponse<List<Return>>> response) {
						// handleError runs first, then the view is told through listError if mView
						// is not null.
						handleError(response);
						if (mView != null)
							mView.listError();
					}
				});
	}

}
