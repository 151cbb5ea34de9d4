/*
 * Loads one page of supply orders for SupplyListActivity. It shows loading, posts page, filter
 * fields, keyword and a fixed page size to the supply-list endpoint, and reports back through the
 * attached list view. A successful reply goes to listSuccess only when handleUserError returns
 * true. A failed reply goes through handleError and then listError.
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
import com.elvatro.supplier.model.Supply;
import com.elvatro.supplier.model.User;

import java.util.List;

public class SupplyListPresenter extends BasePresenter<BaseMvpListView<Supply>> {

    public void GetSupplyList(User user, int pageid, String keyword, String created, String count, String order_status) {
        ShowLoading();
        HttpParams httpParams = new HttpParams();
        // The page number comes from the activity's base class, and the page size sent with it is
        // always 10.
        httpParams.put("page", pageid);
        // Empty strings are still sent, so the server gets all three sort keys each time.
        httpParams.put("created",created);
        httpParams.put("count",count);
        httpParams.put("order_status",order_status);
        httpParams.put("pagesize","10");
        httpParams.put("keyword",keyword);
        OkGo.<LzyResponse<List<Supply>>>post(ElvatroSetting.HOST_PATH_GETSUPPLYLIST).params(httpParams)
                .execute(new Callback<LzyResponse<List<Supply>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<Supply>>> response) {
                        if (handleUserError(response)) {
                            // Checks that the view is still attached, since the reply arrives
                            // asynchronously.
                            if (mView != null) {
                                mView.listSuccess(response.body().data);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<Supply>>> response) {
                        // Error handling runs even with no view attached, but listError is called
                        // only when one is.
                        handleError(response);
                        if (mView != null) {
                            mView.listError();
                        }
                    }
                });
    }
}
