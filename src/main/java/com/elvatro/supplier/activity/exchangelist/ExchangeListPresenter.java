/*
 * Loads one page of exchange orders for the list screen. GetChangeOrderList posts the page,
 * created, a fixed page size of 10 and order_status to the change-order list endpoint with OkGo.
 * It then passes the parsed list to the attached view, or reports a failure to it.
 */
package com.elvatro.supplier.activity.exchangelist;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.supplier.ElvatroSetting;
import com.elvatro.supplier.base.mvp.BaseMvpListView;
import com.elvatro.supplier.base.mvp.BasePresenter;
import com.elvatro.supplier.http.Callback;
import com.elvatro.supplier.http.LzyResponse;
import com.elvatro.supplier.model.Change;
import com.elvatro.supplier.model.User;

import java.util.List;

public class ExchangeListPresenter extends BasePresenter<BaseMvpListView<Change>> {
    //换货单列表
    public void GetChangeOrderList(User user, final int currPage, String created, String order_status) {
        ShowLoading();

        HttpParams httpParams = new HttpParams();
        httpParams.put("page", currPage);
        httpParams.put("created", created);
        httpParams.put("pagesize", "10");
        httpParams.put("order_status", order_status);

        OkGo.<LzyResponse<List<Change>>>post(ElvatroSetting.HOST_PATH_GETCHANGEORDERLIST).
                params(httpParams).
                execute(new Callback<LzyResponse<List<Change>>>() {

                    @Override
                    public void onSuccess(Response<LzyResponse<List<Change>>> response) {
                        // handleUserError decides whether the body may be used. When it returns
                        // false, the view receives neither listSuccess nor listError.
                        if (!handleUserError(response))
                            return;
                        // The view may detach before the response arrives, so it is checked for
                        // null.
                        if (null != mView)
                            mView.listSuccess(response.body().data);
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<Change>>> response) {
                        // Failures go through the shared handleError before listError is sent to
                        // the view.
                        handleError(response);
                        if (null != mView)
                            mView.listError();
                    }
                });
    }

}
