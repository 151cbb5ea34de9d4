/*
 * List view for one booking's SubscribeRecordDetailDTO rows, plus a callback that receives the
 * whole parent bean.
 */
package com.elvatro.supplier.activity.supplylist;

import com.elvatro.supplier.base.mvp.BaseMvpListView;
import com.elvatro.supplier.model.TimeAppointmentListBean;

public interface ITimeAppointmentListDetails extends BaseMvpListView<TimeAppointmentListBean.SubscribeRecordDetailDTO> {
    void onDataSucces(TimeAppointmentListBean bean);
}
