/*
 * Fetches arrive-order appointments with a GET request filtered by the five public string fields
 * and passes the list to the view's listSuccess. Callers set the filter fields before calling
 * getTimeAppointmentCarType, which queries HOST_PATH_ArriveOrder. Results reach the view only when
 * handleUserError accepts the response, the view is still attached and data is non-null. Request
 * failures go to handleError.
 */
package com.elvatro.supplier.activity.supplylist;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.supplier.ElvatroSetting;
import com.elvatro.supplier.base.mvp.BasePresenter;
import com.elvatro.supplier.http.Callback;
import com.elvatro.supplier.http.LzyResponse;
import com.elvatro.supplier.model.TimeAppointmentListBean;

import java.util.List;

public class TimeAppointmentListPresenter  extends BasePresenter<ITimeAppointmentList> {

    /**
     * Every filter defaults to the empty string and is put into the params as it stands, so an
     * unset filter still goes out as an empty query parameter.
     */
    public String orderByType = "";
    public String supplierCode = "";
    public String supplierName = "";
    public String transportType = "";
    public String warehouseCode = "";

    public void getTimeAppointmentCarType() {
        HttpParams params = new HttpParams();
        params.put("orderByType", orderByType, new boolean[0]);
        params.put("supplierCode", supplierCode, new boolean[0]);
        params.put("supplierName", supplierName, new boolean[0]);
        params.put("transportType", transportType, new boolean[0]);
        params.put("warehouseCode", warehouseCode, new boolean[0]);
        OkGo.<LzyResponse<List<TimeAppointmentListBean>>>get(ElvatroSetting.HOST_PATH_ArriveOrder).params(params).execute(new Callback<LzyResponse<List<TimeAppointmentListBean>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<TimeAppointmentListBean>>> response) {
                if (handleUserError(response)) {
                    if (mView != null && response.body().data != null) {
                        mView.listSuccess(response.body().data);
                    }
                }
            }

            @Override
            public void onError(Response<LzyResponse<List<TimeAppointmentListBean>>> response) {
                handleError(response);
            }
        });
    }
}
