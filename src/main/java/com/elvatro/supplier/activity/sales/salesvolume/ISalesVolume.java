/*
 * Callbacks for the sales volume presenter, one per request, with list results and single summary
 * beans delivered through separate methods.
 */
package com.elvatro.supplier.activity.sales.salesvolume;

import com.elvatro.supplier.base.mvp.BaseMvpView;
import com.elvatro.supplier.model.SalesVolumeBarChartBean;
import com.elvatro.supplier.model.SalesVolumeCityListBean;
import com.elvatro.supplier.model.SalesVolumeLineDataBean;
import com.elvatro.supplier.model.SalesVolumeMainBean;
import com.elvatro.supplier.model.SalesVolumeSKUBean;

import java.util.List;

public interface ISalesVolume extends BaseMvpView {
    /**
     * Receives either real-time chart bean type, so the implementer must check which one arrived.
     */
    void onSuccess(Object object);
    void onSuccessSKUList(List<SalesVolumeSKUBean> list);
    void onSuccessBarChart(List<SalesVolumeBarChartBean> list);
    void onSuccessCityList(List<SalesVolumeCityListBean> list);
    /**
     * Pie chart data reuses the city list bean type.
     */
    void onSuccessPicChart(List<SalesVolumeCityListBean> list);
    void onSuccessMainData(SalesVolumeMainBean bean);
    void onSuccessLineData(SalesVolumeLineDataBean bean);
}
