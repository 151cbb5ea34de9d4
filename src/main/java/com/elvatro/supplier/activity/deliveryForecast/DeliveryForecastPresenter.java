/*
 * Fetches the delivery forecast list with one asynchronous OkGo GET, showing loading first. On
 * success the data list goes to the view's listSuccess, but only when handleUserError returns true
 * and a view is still attached. On failure handleError runs and the view, if present, gets
 * listError.
 */
package com.elvatro.supplier.activity.deliveryForecast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.elvatro.supplier.ElvatroSetting;
import com.elvatro.supplier.base.mvp.BaseMvpListView;
import com.elvatro.supplier.base.mvp.BasePresenter;
import com.elvatro.supplier.http.Callback;
import com.elvatro.supplier.http.LzyResponse;
import com.elvatro.supplier.model.DeliveryForecas;

import java.util.List;

public class DeliveryForecastPresenter extends BasePresenter<BaseMvpListView<DeliveryForecas>> {

    public void GetPredictions() {
        ShowLoading();
        String url = ElvatroSetting.HOST_PATH_GETPREDICTIONS;
        OkGo
                .<LzyResponse<List<DeliveryForecas>>>get(url)
                .execute(new Callback<LzyResponse<List<DeliveryForecas>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<DeliveryForecas>>> response) {
                        // The callback runs later, asynchronously, so mView is checked because the
                        // view may be gone by then.
                        if (handleUserError(response) && mView != null) {
                            mView.listSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<DeliveryForecas>>> response) {
                        // handleError runs even when no view is attached; only the listError
                        // notice depends on mView.
                        handleError(response);
                        if (mView != null) {
                            mView.listError();
                        }
                    }
                });
    }
}
