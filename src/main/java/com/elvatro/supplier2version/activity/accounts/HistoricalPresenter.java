/*
 * Loads one page of a supplier's past settlements within a start and end time, ten per page, and
 * hands the page content to a list view.
 */
package com.elvatro.supplier2version.activity.accounts;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.supplier2version.base.mvp.BaseMvpListView;
import com.elvatro.supplier2version.base.mvp.BasePresenter;
import com.elvatro.supplier2version.http.Callback;
import com.elvatro.supplier2version.http.LzyResponse;
import com.elvatro.supplier2version.model.HistoricaSettlement;

public class HistoricalPresenter extends BasePresenter<BaseMvpListView<HistoricaSettlement.ContentBean>> {

    /**
     * The page argument is sent as pageIndex with a fixed size of 10, so the rows for page 2 would
     * start at entry 11 or entry 21, depending on whether the server counts pages from 0 or from
     * 1.
     */
    public void GetHistoricalSettlement(String supId, String startTime, String endTime, int page) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("start", startTime);
        params.put("end", endTime);
        params.put("pageIndex", page);
        params.put("size", "10");
        OkGo.<LzyResponse<HistoricaSettlement>>get("https://backend.example/snap/reconciliation/settlementHistory/" + supId)
                .params(params)
                .execute(new Callback<LzyResponse<HistoricaSettlement>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<HistoricaSettlement>> response) {
                        if (handleUserError(response)) {
                            if (null != mView) {
                                // Only the content of the page reaches the view. On error,
                                // listError lets the list leave its loading state.
                                mView.listSuccess(response.body().data.getContent());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<HistoricaSettlement>> response) {
                        handleError(response);
                        if (null != mView) {
                            mView.listError();
                        }
                    }
                });
    }

}
