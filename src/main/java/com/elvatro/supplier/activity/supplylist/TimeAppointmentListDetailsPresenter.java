/*
 * Presenter for the appointment details screen, adding nothing to BasePresenter.
 */
package com.elvatro.supplier.activity.supplylist;

import com.elvatro.supplier.base.mvp.BasePresenter;

public class TimeAppointmentListDetailsPresenter  extends BasePresenter<ITimeAppointmentListDetails> {


}
