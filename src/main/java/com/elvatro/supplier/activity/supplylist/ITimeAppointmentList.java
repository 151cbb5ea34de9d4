/*
 * List view for TimeAppointmentListBean rows, adding nothing to the base list callbacks.
 */
package com.elvatro.supplier.activity.supplylist;

import com.elvatro.supplier.base.mvp.BaseMvpListView;
import com.elvatro.supplier.model.TimeAppointmentListBean;

public interface ITimeAppointmentList extends BaseMvpListView<TimeAppointmentListBean> {
}
