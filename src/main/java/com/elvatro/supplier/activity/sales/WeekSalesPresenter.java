/*
 * Fetches the sales report with a GET carrying no parameters and, when the base class accepts the
 * response, passes its data to the attached IWeekSales view.
 */
package com.elvatro.supplier.activity.sales;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.elvatro.supplier.ElvatroSetting;
import com.elvatro.supplier.base.mvp.BasePresenter;
import com.elvatro.supplier.http.Callback;
import com.elvatro.supplier.http.LzyResponse;
import com.elvatro.supplier.model.WeekSales;

public class WeekSalesPresenter extends BasePresenter<IWeekSales> {


    /*
         获取销售报表
     */
    public void GetSalesRport(){

        ShowLoading();

        // The params object stays empty, so no query parameters are added.
        HttpParams params = new HttpParams();

        GetRequest getReq = OkGo.get(ElvatroSetting.HOST_PATH_GETSALESREPORT);
        getReq.params(params);
        getReq.execute(new Callback<LzyResponse<WeekSales>>() {
            @Override
            public void onSuccess(Response<LzyResponse<WeekSales>> response) {

                // Data reaches the view only when handleUserError returns true and a view is still
                // attached; failures go to handleError instead.
                if(handleUserError(response)) {
                    if (mView!=null)
                    mView.WeekSalesData(response.body().data);
                }
            }

            @Override
            public void onError(Response<LzyResponse<WeekSales>> response) {
                handleError(response);
            }
        });
    }

}
