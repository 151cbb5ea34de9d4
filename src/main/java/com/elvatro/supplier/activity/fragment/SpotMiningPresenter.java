/*
 * Loads the spot procurement summary with one GET request and passes the result to the fragment's
 * HomeData.
 */
package com.elvatro.supplier.activity.fragment;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.elvatro.supplier.ElvatroSetting;
import com.elvatro.supplier.base.mvp.BasePresenter;
import com.elvatro.supplier.http.Callback;
import com.elvatro.supplier.http.LzyResponse;
import com.elvatro.supplier.model.HomeSpotMining;

public class SpotMiningPresenter extends BasePresenter<SpotMiningFtagment> {

    /**
     * Shows loading, then requests the index procurement endpoint with no parameters.
     */
    public void GetIndexProcure() {
        ShowLoading();
        OkGo.<LzyResponse<HomeSpotMining>>get(ElvatroSetting.HOST_PATH_INDEXPROCURE)
                .execute(new Callback<LzyResponse<HomeSpotMining>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<HomeSpotMining>> response) {
                        // The view gets data only when handleUserError returns true and data is
                        // non-null; otherwise HomeData is not called and the fragment's spinner
                        // stops only through its 30-second fallback.
                        if (handleUserError(response))
                            if (response.body().data != null) {
                                mView.HomeData(response.body().data);
                            }
                    }

                    @Override
                    public void onError(Response<LzyResponse<HomeSpotMining>> response) {
                        // Failures go to the shared handler and the view gets no callback.
                        handleError(response);
                    }
                });
    }

}
