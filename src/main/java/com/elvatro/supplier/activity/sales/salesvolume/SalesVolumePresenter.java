/*
 * Issues GET requests for sales volume data and hands each result to one matching ISalesVolume
 * callback. The two real-time requests send no parameters and both report through onSuccess, while
 * the six history requests send the current dimension and the user's access token. Each request is
 * independent, so they can be issued in any order and their callbacks arrive in whatever order the
 * responses do. Every callback first passes the response through handleUserError or handleError
 * from the base class and reaches the view only if one is still attached.
 */
package com.elvatro.supplier.activity.sales.salesvolume;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.elvatro.supplier.ElvatroSetting;
import com.elvatro.supplier.base.mvp.BasePresenter;
import com.elvatro.supplier.http.Callback;
import com.elvatro.supplier.http.LzyResponse;
import com.elvatro.supplier.model.RealTimeSaleChartBean;
import com.elvatro.supplier.model.RealTimeSalePicChartBean;
import com.elvatro.supplier.model.SalesVolumeBarChartBean;
import com.elvatro.supplier.model.SalesVolumeCityListBean;
import com.elvatro.supplier.model.SalesVolumeLineDataBean;
import com.elvatro.supplier.model.SalesVolumeMainBean;
import com.elvatro.supplier.model.SalesVolumeSKUBean;

import java.util.ArrayList;
import java.util.List;

public class SalesVolumePresenter extends BasePresenter<ISalesVolume> {
    /**
     * Dimension sent with every history request; it starts as "1" and, being public, can be
     * changed by the caller, since each history method reads it when it builds its request.
     */
    public String dimension="1";

    public void getRealTimeChart() {
        // No query parameters or access token are added here, unlike the history requests below.
        OkGo.<LzyResponse<RealTimeSaleChartBean>>get(ElvatroSetting.HOST_PATH_REALTIMECHART)
                .execute(new Callback<LzyResponse<RealTimeSaleChartBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<RealTimeSaleChartBean>> response) {
                        if(handleUserError(response)){
                            // A response whose data is null is dropped, so the view gets no
                            // callback for it.
                            if(mView != null && response.body().data != null){
                                mView.onSuccess(response.body().data);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<RealTimeSaleChartBean>> response) {
                        // Failures are handled only by the base class; the view receives no
                        // separate error callback.
                        handleError(response);
                        if(mView != null){
                        }
                    }
                });
    }

    /**
     * Sends the same parameterless GET as getRealTimeChart but to the pie chart endpoint,
     * expecting a RealTimeSalePicChartBean.
     */
    public void getRealTimePicChart() {
        OkGo.<LzyResponse<RealTimeSalePicChartBean>>get(ElvatroSetting.HOST_PATH_REALTIMEPICCHART)
                .execute(new Callback<LzyResponse<RealTimeSalePicChartBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<RealTimeSalePicChartBean>> response) {
                        if(handleUserError(response)){
                            // Both real-time requests report through the same onSuccess, so the
                            // view tells them apart by the object's type.
                            if(mView != null && response.body().data != null){
                                mView.onSuccess(response.body().data);
                            }
                        }

                    }

                    @Override
                    public void onError(Response<LzyResponse<RealTimeSalePicChartBean>> response) {
                        handleError(response);
                        if(mView != null){
                        }
                    }
                });
    }




    /**
     * Sends dimension and access_token as query parameters and delivers the SKU list; the other
     * history methods follow the same steps with another endpoint and callback.
     */
    public void getHistorySKUList() {
        HttpParams params = new HttpParams();
        params.put("dimension", dimension);
        // The token is taken from user each time a request is built, not stored by this presenter.
        params.put("access_token", user.getAccess_token());
        GetRequest getRequest = OkGo.get(ElvatroSetting.HOST_PATH_HISTORYSKU_List);
        getRequest.params(params);
        getRequest.execute(new Callback<LzyResponse<List<SalesVolumeSKUBean>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<SalesVolumeSKUBean>>> response) {
                if (handleUserError(response)) {
                    if (mView != null) {
                        // A null list is replaced with an empty one, so onSuccessSKUList never
                        // receives null after an accepted response.
                        if (response.body().data == null) {
                            mView.onSuccessSKUList(new ArrayList<>());
                        } else {
                            mView.onSuccessSKUList(response.body().data);
                        }
                    }
                }
            }

            @Override
            public void onError(Response<LzyResponse<List<SalesVolumeSKUBean>>> response) {
                handleError(response);
                if(mView != null){
                }
            }
        });
    }

    /**
     * Bar chart items come back as a SalesVolumeBarChartBean list, with dimension and token sent
     * as for the SKU list.
     */
    public void getHistoryBarChart() {
        HttpParams params = new HttpParams();
        params.put("dimension", dimension);
        params.put("access_token", user.getAccess_token());
        GetRequest getRequest = OkGo.get(ElvatroSetting.HOST_PATH_HISTORY_BartChart);
        getRequest.params(params);
        getRequest.execute(new Callback<LzyResponse<List<SalesVolumeBarChartBean>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<SalesVolumeBarChartBean>>> response) {
                if (handleUserError(response)) {
                    if (mView != null) {
                        if (response.body().data == null) {
                            // Same substitution: the bar chart view always gets a list, possibly
                            // empty.
                            mView.onSuccessBarChart(new ArrayList<>());
                        } else {
                            mView.onSuccessBarChart(response.body().data);
                        }
                    }
                }
            }

            @Override
            public void onError(Response<LzyResponse<List<SalesVolumeBarChartBean>>> response) {
                handleError(response);
                if(mView != null){
                }
            }
        });
    }



    /**
     * Same request shape as the SKU list, differing only in the endpoint and the view callback.
     */
    public void getHistoryCityList() {
        HttpParams params = new HttpParams();
        params.put("dimension", dimension);
        params.put("access_token", user.getAccess_token());
        GetRequest getRequest = OkGo.get(ElvatroSetting.HOST_PATH_HISTORYCity_List);
        getRequest.params(params);
        getRequest.execute(new Callback<LzyResponse<List<SalesVolumeCityListBean>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<SalesVolumeCityListBean>>> response) {
                if (handleUserError(response)) {
                    if (mView != null) {
                        if (response.body().data == null) {
                            mView.onSuccessCityList(new ArrayList<>());
                        } else {
                            mView.onSuccessCityList(response.body().data);
                        }
                    }
                }
            }

            @Override
            public void onError(Response<LzyResponse<List<SalesVolumeCityListBean>>> response) {
                handleError(response);
                if(mView != null){
                }
            }
        });
    }

    /**
     * Reuses SalesVolumeCityListBean for its items and delivers them through onSuccessPicChart; a
     * null list becomes empty as above.
     */
    public void getHistoryPicChart() {
        HttpParams params = new HttpParams();
        params.put("dimension", dimension);
        params.put("access_token", user.getAccess_token());
        GetRequest getRequest = OkGo.get(ElvatroSetting.HOST_PATH_HISTORYPieChart);
        getRequest.params(params);
        getRequest.execute(new Callback<LzyResponse<List<SalesVolumeCityListBean>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<SalesVolumeCityListBean>>> response) {
                if (handleUserError(response)) {
                    if (mView != null) {
                        if (response.body().data == null) {
                            mView.onSuccessPicChart(new ArrayList<>());
                        } else {
                            mView.onSuccessPicChart(response.body().data);
                        }
                    }
                }
            }

            @Override
            public void onError(Response<LzyResponse<List<SalesVolumeCityListBean>>> response) {
                handleError(response);
                if(mView != null){
                }
            }
        });
    }

    /**
     * Returns a single SalesVolumeMainBean rather than a list, with the same dimension and token
     * parameters.
     */
    public void getHistoryMainData() {
        HttpParams params = new HttpParams();
        params.put("dimension", dimension);
        params.put("access_token", user.getAccess_token());
        GetRequest getRequest = OkGo.get(ElvatroSetting.HOST_PATH_HISTORYMainData);
        getRequest.params(params);
        getRequest.execute(new Callback<LzyResponse<SalesVolumeMainBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<SalesVolumeMainBean>> response) {
                if (handleUserError(response)) {
                    if (mView != null) {
                        // Unlike the list requests, null data is passed through here, so
                        // onSuccessMainData must cope with a null bean.
                        mView.onSuccessMainData(response.body().data);
                    }
                }
            }

            @Override
            public void onError(Response<LzyResponse<SalesVolumeMainBean>> response) {
                handleError(response);
                if(mView != null){
                }
            }
        });
    }

    /**
     * Same as getHistoryMainData but for the line data endpoint and SalesVolumeLineDataBean.
     */
    public void getHistoryLineData() {
        HttpParams params = new HttpParams();
        params.put("dimension", dimension);
        params.put("access_token", user.getAccess_token());
        GetRequest getRequest = OkGo.get(ElvatroSetting.HOST_PATH_HISTORYLineData);
        getRequest.params(params);
        getRequest.execute(new Callback<LzyResponse<SalesVolumeLineDataBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<SalesVolumeLineDataBean>> response) {
                if (handleUserError(response)) {
                    if (mView != null) {
                        // As with the main data, a null line data bean reaches the view unchanged.
                        mView.onSuccessLineData(response.body().data);
                    }
                }
            }

            @Override
            public void onError(Response<LzyResponse<SalesVolumeLineDataBean>> response) {
                handleError(response);
                if(mView != null){
                }
            }
        });
    }

}
