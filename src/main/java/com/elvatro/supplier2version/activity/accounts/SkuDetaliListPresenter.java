/*
 * Fetches the flow records for one SKU with a GET request that carries sup, cycleNumber and sku as
 * parameters, showing the loading state first. On success, once handleUserError accepts the
 * response and a view is attached, the rows go to listSuccess first and then the whole record goes
 * to SkuDetaliData. On failure, handleError runs and an attached view gets listError so the list
 * can leave its loading state.
 */
package com.elvatro.supplier2version.activity.accounts;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.supplier2version.base.mvp.BasePresenter;
import com.elvatro.supplier2version.http.Callback;
import com.elvatro.supplier2version.http.LzyResponse;
import com.elvatro.supplier.model.SkuDeatali;

public class SkuDetaliListPresenter extends BasePresenter<ISkuDetali> {

    public void GetSkuDetali(String sup, String cycleNumber,String sku) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("sup", sup);
        params.put("cycleNumber", cycleNumber);
        params.put("sku", sku);
        OkGo.<LzyResponse<SkuDeatali>>get("https://api.supplier.example/snap/reconciliation/detail/sku")
                .params(params)
                .execute(new Callback<LzyResponse<SkuDeatali>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<SkuDeatali>> response) {
                        // A response rejected by handleUserError stops here, so neither view
                        // method runs.
                        if (!handleUserError(response)) {
                            return;
                        }
                        // If no view is attached when the response arrives, the result is dropped.
                        if (mView != null) {
                            mView.listSuccess(response.body().data.getFlowList());
                            mView.SkuDetaliData(response.body().data);
                            return;
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<SkuDeatali>> response) {
                        handleError(response);
                        if (mView != null) {
                            mView.listError();
                        }
                    }
                });
    }

}
