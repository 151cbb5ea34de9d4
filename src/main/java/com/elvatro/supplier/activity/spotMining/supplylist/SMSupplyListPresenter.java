/*
 * Sends a POST request for one page of supply records and reports the outcome to the attached list
 * view. A successful response goes to listSuccess after the user-error check, and a failed request
 * goes to listError so the list can leave its loading state.
 */
package com.elvatro.supplier.activity.spotMining.supplylist;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.elvatro.supplier.ElvatroSetting;
import com.elvatro.supplier.base.mvp.BaseMvpListView;
import com.elvatro.supplier.base.mvp.BasePresenter;
import com.elvatro.supplier.http.Callback;
import com.elvatro.supplier.http.LzyResponse;
import com.elvatro.supplier.model.SpotMiningForReturn;

import java.util.List;

public class SMSupplyListPresenter extends BasePresenter<BaseMvpListView<SpotMiningForReturn>> {

    /**
     * @param pageIndex 页码
     * @param keyword   搜索关键字
     * @param listType  列表类型：1:全部，2:未完成，3:已完成
     */
    public void getPurchaseList(int pageIndex, String keyword, int listType) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("keyword", keyword);
        params.put("listType", listType);
        params.put("pageIndex", pageIndex);
        // Page size is fixed at 10 and sent as a string.
        params.put("pageSize", "10");
        // Results are limited to the suppliers of the logged-in user.
        params.put("supplierId", user.getSupplierInfo().getSupplier_id_list());
        PostRequest<LzyResponse<List<SpotMiningForReturn>>> postRequest = OkGo.<LzyResponse<List<SpotMiningForReturn>>>post(ElvatroSetting.HOST_PATH_DELIVERYPURCHASELIST).params(params);
        postRequest.execute(new Callback<LzyResponse<List<SpotMiningForReturn>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<SpotMiningForReturn>>> response) {
                // Rows are delivered only if handleUserError passes and a view is still attached,
                // so a closed screen gets no callback.
                if (handleUserError(response) && mView != null) {
                    mView.listSuccess(response.body().data);
                }
            }

            @Override
            public void onError(Response<LzyResponse<List<SpotMiningForReturn>>> response) {
                // The view is told about the failure as well as handleError, so the list can stop
                // refreshing.
                handleError(response);
                if (mView != null) {
                    mView.listError();
                }
            }
        });
    }
}
