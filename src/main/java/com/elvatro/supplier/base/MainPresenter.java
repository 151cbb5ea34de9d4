/*
 * Presenter for the main screen: each method sends one OkGo request for a piece of home or app
 * data and passes the parsed data field of the response to the attached MainView. Every success
 * handler checks handleUserError first and calls the view only when it returns true; every error
 * handler calls handleError. The requests are independent and share only mView. Some of them call
 * ShowLoading before sending, and some do not.
 */
package com.elvatro.supplier.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.supplier.ElvatroSetting;
import com.elvatro.supplier.base.mvp.BasePresenter;
import com.elvatro.supplier.base.mvp.MainView;
import com.elvatro.supplier.http.Callback;
import com.elvatro.supplier.http.LzyResponse;
import com.elvatro.supplier.model.ChannelScreening;
import com.elvatro.supplier.model.HomeAmount;
import com.elvatro.supplier.model.HomeCount;
import com.elvatro.supplier.model.HomeMenuBean;
import com.elvatro.supplier.model.Ver;

import java.util.List;

public class MainPresenter extends BasePresenter<MainView> {

    /**
     * GET request for the home amount summary; it shows the loading state, then sends the data to
     * onSuccess.
     */
    public void HomeData() {
        ShowLoading();
        OkGo.<LzyResponse<HomeAmount>>get(ElvatroSetting.HOST_PATH_HOME)
                .execute(new Callback<LzyResponse<HomeAmount>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<HomeAmount>> response) {
                        // The view is only called when handleUserError returns true; otherwise the
                        // body's data is not read.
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
     * Same flow as HomeData, but on a different endpoint, and the result goes to onSuccessSale.
     */
    public void HomeDataSale() {
        ShowLoading();
        OkGo.<LzyResponse<HomeAmount>>get(ElvatroSetting.HOST_PATH_HOME_SALE)
                .execute(new Callback<LzyResponse<HomeAmount>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<HomeAmount>> response) {
                        if (handleUserError(response)) {
                            mView.onSuccessSale(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<HomeAmount>> response) {
                        handleError(response);
                    }
                });
    }

    /**
     * Fetches the home menu list without calling ShowLoading and sends it to onSuccessMeun.
     */
    public void HomeDataMenu() {
        OkGo.<LzyResponse<List<HomeMenuBean>>>get(ElvatroSetting.HOST_PATH_HomeMenu)
                .execute(new Callback<LzyResponse<List<HomeMenuBean>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<HomeMenuBean>>> response) {
                        if (handleUserError(response)) {
                            mView.onSuccessMeun(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<HomeMenuBean>>> response) {
                        handleError(response);
                    }
                });
    }

    /**
     * Fetches the icon counts without calling ShowLoading and sends them to onSuccessCount.
     */
    public void HomeIconCountData() {
        OkGo.<LzyResponse<HomeCount>>get(ElvatroSetting.HOST_PATH_HOME_ICONCOUNT)
                .execute(new Callback<LzyResponse<HomeCount>>() {

                    @Override
                    public void onSuccess(Response<LzyResponse<HomeCount>> response) {
                        if (handleUserError(response)) {
                            mView.onSuccessCount(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<HomeCount>> response) {
                        handleError(response);
                    }
                });
    }

    /**
     * The only POST here: the form carries a platform parameter, and the returned Ver goes to
     * onVersionUpdate.
     */
    public void GetVersion() {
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

    /**
     * Loads the channel list with the loading state shown and hands it to spotMiningSelect.
     */
    public void GetChannel() {
        ShowLoading();
        OkGo.<LzyResponse<List<ChannelScreening>>>get(ElvatroSetting.HOST_PATH_SUPPLIERCHANNEL)
                .execute(new Callback<LzyResponse<List<ChannelScreening>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<ChannelScreening>>> response) {
                        if (handleUserError(response)) {
                            mView.spotMiningSelect(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<ChannelScreening>>> response) {
                        handleError(response);
                    }
                });
    }

    /**
     * Here the view receives nothing on the success path; onSuccessVersion is only reached through
     * onError.
     */
    public void GetCommonVersion() {
        ShowLoading();
        OkGo.<LzyResponse<String>>get(ElvatroSetting.HOST_PATH_COMMON_VERSION)
                .execute(new Callback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        // The boolean result is ignored, because success never reaches the view.
                        handleUserError(response);
                    }

                    // the version string arrives through the error path, as the exception message
                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        handleError(response);
                        // The view is called only when the exception carries a non-null message,
                        // and only after handleError has run.
                        if (response.getException().getMessage() != null) {
                            mView.onSuccessVersion(response.getException().getMessage());
                        }
                    }
                });
    }
}
