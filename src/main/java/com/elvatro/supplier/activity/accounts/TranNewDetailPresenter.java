/*
 * Sends GET requests for the parts settlement screens and hands the results to the attached
 * TranRecordType view. Every method follows the same path: it calls ShowLoading, puts its query
 * values into an HttpParams, sends them to a fixed ElvatroSetting address through OkGo, and
 * receives the reply in an anonymous Callback. On success the view is told only when
 * handleUserError returns true and mView is non-null. On failure handleError runs first, and then
 * listErrorEr gets the response message if a view is attached. The methods share no state, so
 * several requests can be in flight at once and their callbacks can arrive in any order.
 */
package com.elvatro.supplier.activity.accounts;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.elvatro.supplier.ElvatroSetting;
import com.elvatro.supplier.base.mvp.BasePresenter;
import com.elvatro.supplier.http.Callback;
import com.elvatro.supplier.http.LzyResponse;
import com.elvatro.supplier.model.SettlementBill;

import java.util.List;

public class TranNewDetailPresenter extends BasePresenter<TranRecordType> {
    /**
     * Paged, date-bounded request with pageSize fixed at 10; for pageIndex 3 the query carries
     * startDate, endDate, pageSize=10 and pageIndex=3. Only the envelope's message text reaches
     * the view, through listSuccessStr, not the list of bills.
     */
    public void GetPartsExporList(String startDate, String endDate, int pageIndex) {
        this.ShowLoading();
        HttpParams params = new HttpParams();
        params.put("startDate", startDate, new boolean[0]);
        params.put("endDate", endDate, new boolean[0]);
        params.put("pageSize", 10, new boolean[0]);
        params.put("pageIndex", pageIndex, new boolean[0]);
        OkGo.get(ElvatroSetting.HOST_PATH_PARTS_EXPOR_LIST)
                .params(params)
                .execute(new Callback<LzyResponse<List<SettlementBill>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<SettlementBill>>> response) {
                        // The null check covers a reply that arrives while no view is attached; in
                        // that case the result is dropped.
                        if (handleUserError(response) && (TranNewDetailPresenter.this.mView != null)) {
                            TranNewDetailPresenter.this.mView.listSuccessStr(response.body().message);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<SettlementBill>>> response) {
                        // handleError runs even when no view is attached, and always before the
                        // view's own error callback.
                        TranNewDetailPresenter.this.handleError(response);
                        if (TranNewDetailPresenter.this.mView != null) {
                            TranNewDetailPresenter.this.mView.listErrorEr(response.message());
                        }
                    }
                });

    }

    /**
     * @param corpId 服务商ID
     */

    public void GetPartsNotExporList(int corpId) {
        this.ShowLoading();
        HttpParams params = new HttpParams();
        params.put("corpId", corpId, new boolean[0]);
        OkGo.get(ElvatroSetting.HOST_PATH_PARTS_NOT_EXPOR_LIST)
                .params(params)
                .execute(new Callback<LzyResponse<List<SettlementBill>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<SettlementBill>>> response) {
                        if (handleUserError(response) && (TranNewDetailPresenter.this.mView != null)) {
                            TranNewDetailPresenter.this.mView.listSuccessStr(response.body().message);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<SettlementBill>>> response) {
                        TranNewDetailPresenter.this.handleError(response);
                        if (TranNewDetailPresenter.this.mView != null) {
                            TranNewDetailPresenter.this.mView.listErrorEr(response.message());
                        }
                    }
                });
    }

    /**
     * Overload on an int that fetches the corp list for a trade type rather than bills. Its data
     * list goes to listSuccessExpor, which is what opens the corp picker in UnTranDetailFragment.
     */
    public void GetPartsExporList(int tradeType) {
        this.ShowLoading();
        HttpParams params = new HttpParams();
        params.put("tradeType", tradeType, new boolean[0]);
        OkGo.get(ElvatroSetting.HOST_PATH_PARTS_CORP_LIST)
                .params(params)
                .execute(new Callback<LzyResponse<List<PartExporBean>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<PartExporBean>>> response) {
                        if (handleUserError(response) && (TranNewDetailPresenter.this.mView != null)) {
                            TranNewDetailPresenter.this.mView.listSuccessExpor(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<PartExporBean>>> response) {
                        TranNewDetailPresenter.this.handleError(response);
                        if (TranNewDetailPresenter.this.mView != null) {
                            TranNewDetailPresenter.this.mView.listErrorEr(response.message());
                        }
                    }
                });
    }

    /**
     * Same date and paging query as the first overload, but sent to the settled-list address.
     */
    public void GetSettleYesList(String startDate, String endDate, int pageIndex) {
        this.ShowLoading();
        HttpParams params = new HttpParams();
        params.put("startDate", startDate, new boolean[0]);
        params.put("endDate", endDate, new boolean[0]);
        params.put("pageSize", 10, new boolean[0]);
        params.put("pageIndex", pageIndex, new boolean[0]);
        OkGo.get(ElvatroSetting.HOST_PATH_PARTS_SETTLED_LIST)
                .params(params)
                .execute(new Callback<LzyResponse<PartSettleYesBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<PartSettleYesBean>> response) {
                        if (handleUserError(response) && (TranNewDetailPresenter.this.mView != null)) {
                            // The page wrapper is unwrapped here, so the view receives only
                            // data.getContent().
                            TranNewDetailPresenter.this.mView.listSuccessYesSettle(response.body().data.getContent());
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<PartSettleYesBean>> response) {
                        TranNewDetailPresenter.this.handleError(response);
                        if (TranNewDetailPresenter.this.mView != null) {
                            TranNewDetailPresenter.this.mView.listErrorEr(response.message());
                        }
                    }
                });

    }

    /**
     * Fetches the unsettled detail of one corp and forwards the whole PartSettledBean through
     * listSuccessSettked. UnTranDetailFragment calls this on each load and again whenever a corp
     * is picked.
     */
    public void GetSettledList(int corpId) {
        this.ShowLoading();
        HttpParams params = new HttpParams();
        params.put("corpId", corpId, new boolean[0]);
        OkGo.get(ElvatroSetting.HOST_PATH_PARTS_UN_SETTLED_LIST)
                .params(params)
                .execute(new Callback<LzyResponse<PartSettledBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<PartSettledBean>> response) {
                        if (handleUserError(response) && (TranNewDetailPresenter.this.mView != null)) {
                            TranNewDetailPresenter.this.mView.listSuccessSettked(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<PartSettledBean>> response) {
                        TranNewDetailPresenter.this.handleError(response);
                        if (TranNewDetailPresenter.this.mView != null) {
                            TranNewDetailPresenter.this.mView.listErrorEr(response.message());
                        }
                    }
                });

    }


}
