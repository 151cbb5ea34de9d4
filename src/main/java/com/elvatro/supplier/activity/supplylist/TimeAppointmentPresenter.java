/*
 * Drives the booking screen with three requests: a GET for car types, a POST of postListBean for
 * bookable slots, and a POST of checkBean to validate a booking. The two bean fields are
 * package-private state that same-package callers fill in before the matching POST. Each call
 * serializes its bean with Gson at the moment it is made. Slot results are regrouped so that each
 * day becomes one TimeAppointmentAMPMBean before the view gets the list. That bean holds the day's
 * morning and afternoon capacity, reservation flag and unload window.
 */
package com.elvatro.supplier.activity.supplylist;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.elvatro.supplier.ElvatroSetting;
import com.elvatro.supplier.base.mvp.BasePresenter;
import com.elvatro.supplier.http.Callback;
import com.elvatro.supplier.http.LzyResponse;
import com.elvatro.supplier.model.TimeAppointmentAMPMBean;
import com.elvatro.supplier.model.TimeAppointmentCarTypeBean;
import com.elvatro.supplier.model.TimeAppointmentCheckBean;
import com.elvatro.supplier.model.TimeAppointmentPostListBean;
import com.elvatro.supplier.model.TimeAppointmentTimeBean;

import java.util.ArrayList;
import java.util.List;

public class TimeAppointmentPresenter extends BasePresenter<ITimeAppointment> {

    String carTypeName = "";
    TimeAppointmentCheckBean checkBean = new TimeAppointmentCheckBean();
    TimeAppointmentPostListBean postListBean = new TimeAppointmentPostListBean();

    public void getTimeAppointmentCarType() {
        OkGo.<LzyResponse<List<TimeAppointmentCarTypeBean>>>get(ElvatroSetting.HOST_PATH_TimeAppointmentCarType).execute(new Callback<LzyResponse<List<TimeAppointmentCarTypeBean>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<TimeAppointmentCarTypeBean>>> response) {
                if (handleUserError(response)) {
                    if (mView != null && response.body().data != null) {
                        mView.showCarType(response.body().data);
                    }
                }
            }

            @Override
            public void onError(Response<LzyResponse<List<TimeAppointmentCarTypeBean>>> response) {
                handleError(response);
            }
        });
    }

    public void getTimeAppointmentTime() {
        // postListBean is turned into JSON at call time, so later edits to it affect only the next
        // request.
        OkGo.<LzyResponse<List<TimeAppointmentTimeBean>>>post(ElvatroSetting.HOST_PATH_TimeAppointmentTime).upJson(new Gson().toJson(postListBean)).execute(new Callback<LzyResponse<List<TimeAppointmentTimeBean>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<TimeAppointmentTimeBean>>> response) {
                if (handleUserError(response)) {
                    if (mView != null && response.body().data != null) {
                        List<TimeAppointmentAMPMBean> listData = new ArrayList<>();
                        // Consecutive entries are the morning and afternoon slots of one day
                        for (int i = 0; i < response.body().data.size() / 2; i++) {
                            TimeAppointmentAMPMBean bean = new TimeAppointmentAMPMBean();
                            bean.setDate(response.body().data.get(i + i).getArriveDate());

                            bean.setAm(response.body().data.get(i + i).getResidueCapacity());
                            bean.setReservationAm(response.body().data.get(i + i).isReservation());
                            // The window text joins start and end with a hyphen, so start 08:00
                            // and end 12:00 give "08:00-12:00".
                            bean.setAmTime(response.body().data.get(i + i).getUnloadStartTime() + "-" + response.body().data.get(i + i).getUnloadEndTime());

                            bean.setPm(response.body().data.get(i + i + 1).getResidueCapacity());
                            bean.setReservationPm(response.body().data.get(i + i + 1).isReservation());
                            bean.setPmTime(response.body().data.get(i + i + 1).getUnloadStartTime() + "-" + response.body().data.get(i + i + 1).getUnloadEndTime());

                            listData.add(bean);
                        }
                        // The view gets the list even when it is empty, as happens when the server
                        // returns zero or one slot.
                        mView.listSuccess(listData);
                    }
                }
            }

            @Override
            public void onError(Response<LzyResponse<List<TimeAppointmentTimeBean>>> response) {
                handleError(response);
            }
        });
    }

    public void postTimeAppointmentCheck() {
        OkGo.<LzyResponse<List<TimeAppointmentTimeBean>>>post(ElvatroSetting.HOST_PATH_TimeAppointmentCheck).upJson(new Gson().toJson(checkBean)).execute(new Callback<LzyResponse<List<TimeAppointmentTimeBean>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<TimeAppointmentTimeBean>>> response) {
                // Unlike the other two calls, a rejected response here also notifies the view,
                // through showCheckError. Transport failures go only through handleError, so the
                // view gets neither showCheck nor showCheckError.
                if (handleUserError(response)) {
                    if (mView != null) {
                        mView.showCheck();
                    }
                } else if (mView != null) {
                    mView.showCheckError();
                }
            }

            @Override
            public void onError(Response<LzyResponse<List<TimeAppointmentTimeBean>>> response) {
                handleError(response);
            }
        });
    }
}
