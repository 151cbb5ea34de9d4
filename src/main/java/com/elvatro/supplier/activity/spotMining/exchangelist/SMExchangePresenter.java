/*
 * Loads one page of spot-mining exchange records for the current supplier and hands it to a list
 * view. getChangeList shows loading, then posts form fields with a fixed orderType of "1" and a
 * page size of "10", along with the requested page index and list type. On success the list in the
 * response body goes to listSuccess. On failure, handleError runs and the view gets listError.
 */
package com.elvatro.supplier.activity.spotMining.exchangelist;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.supplier.ElvatroSetting;
import com.elvatro.supplier.base.mvp.BaseMvpListView;
import com.elvatro.supplier.base.mvp.BasePresenter;
import com.elvatro.supplier.http.Callback;
import com.elvatro.supplier.http.LzyResponse;
import com.elvatro.supplier.model.SpotMiningForReturn;

import java.util.List;

public class SMExchangePresenter extends BasePresenter<BaseMvpListView<SpotMiningForReturn>> {

    public void getChangeList(final int pageIndex, final int listType) {
        ShowLoading();

        HttpParams params = new HttpParams();
        params.put("orderType", "1");
        params.put("listType", listType);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", "10");
        // The supplier id list is read from the logged-in user's supplier info at call time.
        params.put("supplierId", user.getSupplierInfo().getSupplier_id_list());

        OkGo.<LzyResponse<List<SpotMiningForReturn>>>post(ElvatroSetting.HOST_PATH_CHANGELIST)
                .params(params)
                .execute(new Callback<LzyResponse<List<SpotMiningForReturn>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<SpotMiningForReturn>>> response) {

                        // When handleUserError returns false, the result is dropped and the view
                        // is not told anything.
                        if (!handleUserError(response)) {
                            return;
                        }
                        // The view may have been detached while the request was in flight, so it
                        // is checked before every callback.
                        if (mView != null) {
                            mView.listSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<SpotMiningForReturn>>> response) {
                        handleError(response);
                        if (mView != null) {
                            mView.listError();
                        }
                    }
                });


    }
}
