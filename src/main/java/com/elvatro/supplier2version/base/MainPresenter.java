/*
 * Both methods return at once, and the result reaches mView later through the request callbacks.
 * That is why mView is only used after handleUserError has confirmed that a view is still attached
 * and that the body is an LzyResponse.
 */
package com.elvatro.supplier2version.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.supplier2version.ElvatroSetting;
import com.elvatro.supplier2version.base.mvp.BasePresenter;
import com.elvatro.supplier2version.base.mvp.MainView;
import com.elvatro.supplier2version.http.Callback;
import com.elvatro.supplier2version.http.LzyResponse;
import com.elvatro.supplier2version.model.HomeAmount;
import com.elvatro.supplier.model.Ver;

/**
 * Loads the v2 home screen data and the app version. Each request forwards its payload to the
 * view only when handleUserError accepts the response, and sends failures to handleError.
 */
public class MainPresenter extends BasePresenter<MainView> {

    /**
     * Shows the loading indicator, then fetches the supplier's home amounts for mView.onSuccess.
     */
    public void HomeData(String supplierId) {
        ShowLoading();
        // supplierId is concatenated onto HOST_PATH_HOME directly, with no separator or encoding
        // added here.
        OkGo.<LzyResponse<HomeAmount>>get(ElvatroSetting.HOST_PATH_HOME + supplierId)
                .execute(new Callback<LzyResponse<HomeAmount>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<HomeAmount>> response) {
                        if (handleUserError(response)) {
                            mView.onSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<HomeAmount>> response) {
                        handleError(response);
                    }
                });
    }

    /**
     * Posts with the platform parameter set to an empty string, and passes the result to
     * onVersionUpdate.
     */
    public void GetVersion() {
        // No ShowLoading here, yet handleUserError and handleError still call
        // showProgressUI(false) when the answer comes.
        HttpParams params = new HttpParams();
        params.put("platform", "");
        OkGo.<LzyResponse<Ver>>post(ElvatroSetting.HOST_PATH_VERSION)
                .params(params)
                .execute(new Callback<LzyResponse<Ver>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<Ver>> response) {
                        if (handleUserError(response)) {
                            mView.onVersionUpdate(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<Ver>> response) {
                        handleError(response);
                    }
                });
    }
}
