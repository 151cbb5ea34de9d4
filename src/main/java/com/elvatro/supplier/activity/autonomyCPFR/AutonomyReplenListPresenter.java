/*
 * Loads the list of past distribution plans in the range set by startTime and endTime. A single
 * GET sends both values as query parameters. When handleUserError returns true, the items go to
 * listSuccess first and then the whole response goes to onSuccess. Failures go to handleError.
 */
package com.elvatro.supplier.activity.autonomyCPFR;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.elvatro.supplier.ElvatroSetting;
import com.elvatro.supplier.base.mvp.BasePresenter;
import com.elvatro.supplier.http.Callback;
import com.elvatro.supplier.http.LzyResponse;
import com.elvatro.supplier.model.AutonomyReplenListBean;

public class AutonomyReplenListPresenter extends BasePresenter<AutonomyReplenListView> {
        /**
         * Null by default; set this and endTime before calling getList.
         */
        public String startTime;
        public String endTime;
    public String planLotSn = ""; //参数Sn
    /*获取历史配货计划列表*/
    public void getList( ) {
        ShowLoading();
        HttpParams httpParams = new HttpParams();
        httpParams.put("startTime", startTime);
        httpParams.put("endTime", endTime);
        GetRequest<LzyResponse<AutonomyReplenListBean>> result = (GetRequest<LzyResponse<AutonomyReplenListBean>>)
                OkGo.<LzyResponse<AutonomyReplenListBean>>get(ElvatroSetting.HOST_PATH_HistoryPlanRecord).params(httpParams);
        result.execute(new Callback<LzyResponse<AutonomyReplenListBean>>() {
                           @Override
                           public void onSuccess(Response<LzyResponse<AutonomyReplenListBean>> response) {
                               if (handleUserError(response)) {
                                   // The items are sent before the full response, so list rows
                                   // exist when onSuccess runs.
                                   mView.listSuccess(response.body().data.getItems());
                                   mView.onSuccess(response.body().data);
                               }
                           }

                           @Override
                           public void onError(Response<LzyResponse<AutonomyReplenListBean>> response) {
                               handleError(response);
                           }
                       }
        );
    }
}
