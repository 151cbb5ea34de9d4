/*
 * Fetches one page of return orders for the list screen and reports the outcome through the
 * BaseMvpListView interface. Each request carries orderType "2", the tab's listType, the page
 * index, a fixed page size of 10 and the user's supplier id list.
 */
package com.elvatro.supplier.activity.spotMining.returmlist;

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

public class SMReturnPresenter extends BasePresenter<BaseMvpListView<SpotMiningForReturn>> {

    public void getReturnList(int pageIndex, int listType) {
        ShowLoading();
        HttpParams params = new HttpParams();

        params.put("orderType", "2");
        params.put("listType", listType);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", "10");
        params.put("supplierId", user.getSupplierInfo().getSupplier_id_list());

        OkGo.<LzyResponse<List<SpotMiningForReturn>>>post(ElvatroSetting.HOST_PATH_CHANGELIST).params(params)
                .execute(new Callback<LzyResponse<List<SpotMiningForReturn>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<SpotMiningForReturn>>> response) {

                        if (handleUserError(response) && mView != null) {
                            // The page is forwarded only when handleUserError accepts the response
                            // and a view is still attached.
                            mView.listSuccess(response.body().data);
                        }

                    }

                    @Override
                    public void onError(Response<LzyResponse<List<SpotMiningForReturn>>> response) {
                        // A failure still calls listError after handleError, so the list view is
                        // told the page did not load.
                        handleError(response);
                        if (mView != null) {
                            mView.listError();
                        }
                    }
                });
    }

}
