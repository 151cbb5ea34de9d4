/*
 * Fetches loan settlement data over HTTP GET for an ILoanSettlement view: one call loads a page of
 * settlements for a date range, status and keyword, and the other loads the in-progress count.
 * Each call first shows loading, then forwards its result to the view only if handleUserError
 * accepts the response and a view is still attached. A failure goes through handleError, then the
 * view's listError, whichever request failed.
 */
package com.elvatro.supplier.activity.spotMining.loanSettlement;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.supplier.ElvatroSetting;
import com.elvatro.supplier.base.mvp.BasePresenter;
import com.elvatro.supplier.http.Callback;
import com.elvatro.supplier.http.LzyResponse;
import com.elvatro.supplier.model.LoanSettlement;

import java.util.ArrayList;
import java.util.List;

public class LoanSettlementPresenter extends BasePresenter<ILoanSettlement> {

    //获取贷款结算列表
    public void getPaymentSettles(int page, String startTime, String endTime, int status, String keyword) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("page", page);
        params.put("size", "10");
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("status", status);
        params.put("keyword", keyword);
        OkGo.<LzyResponse<List<LoanSettlement>>>get(ElvatroSetting.HOST_PATH_PAYMENTSETTLES)
                .params(params)
                .execute(new Callback<LzyResponse<List<LoanSettlement>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<LoanSettlement>>> response) {
                        // If the view has already detached, the response is dropped without
                        // touching any view.
                        if (handleUserError(response) && null != mView) {
                            // An empty or null page is passed to the view as an empty list, so
                            // the list is still updated and told the load ended.
                            if (response.body().data != null && response.body().data.size() > 0) {

                                mView.listSuccess(response.body().data);
                            } else {
                                mView.listSuccess(new ArrayList<LoanSettlement>());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<LoanSettlement>>> response) {
                        handleError(response);
                        if (null != mView) {
                            mView.listError();
                        }
                    }
                });

    }


    //获取进行中的贷款结算数量
    public void getListIngCount() {
        ShowLoading();
        OkGo.<LzyResponse<String>>get(ElvatroSetting.HOST_PATH_PAYMENTSETTLESLISTINGCOUNT)
                .execute(new Callback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        if (handleUserError(response) && null != mView) {
                            mView.numberInProgress(response.body().data);
                            mView.complete();
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        // A failed count request also triggers listError, so the list view handles
                        // the error even though no list was requested.
                        handleError(response);
                        if (null != mView) {
                            mView.listError();
                        }
                    }
                });

    }

}
