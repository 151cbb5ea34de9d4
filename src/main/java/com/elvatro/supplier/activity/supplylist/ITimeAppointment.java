/*
 * View contract for time booking: list callbacks for TimeAppointmentAMPMBean rows, plus car-type
 * results and the success or failure of a check.
 */
package com.elvatro.supplier.activity.supplylist;

import com.elvatro.supplier.base.mvp.BaseMvpListView;
import com.elvatro.supplier.model.TimeAppointmentAMPMBean;
import com.elvatro.supplier.model.TimeAppointmentCarTypeBean;

import java.util.List;

public interface ITimeAppointment extends BaseMvpListView<TimeAppointmentAMPMBean> {
    void showCarType(List<TimeAppointmentCarTypeBean> returnView);
    void showCheck();
    void showCheckError();

}
