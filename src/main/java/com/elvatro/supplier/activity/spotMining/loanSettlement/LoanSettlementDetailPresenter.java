/*
 * Fetches the two parts of the loan settlement detail screen with GET requests, building each URL
 * by appending the purchase order number to a fixed path. The header request shows loading and
 * sends its result to the activity's LoanSettlementDetailHeadData. The list request sends its
 * result to listSuccess. Both requests drop the result when handleUserError returns false, and
 * skip the callback when the view has been detached. On failure each request only calls
 * handleError and sends nothing to the view, so the screen keeps whatever it already shows.
 */
package com.elvatro.supplier.activity.spotMining.loanSettlement;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.supplier.ElvatroSetting;
import com.elvatro.supplier.base.mvp.BasePresenter;
import com.elvatro.supplier.http.Callback;
import com.elvatro.supplier.http.LzyResponse;
import com.elvatro.supplier.model.LoanSettlementDetail;
import com.elvatro.supplier.model.LoanSettlementList;

import java.util.List;

public class LoanSettlementDetailPresenter extends BasePresenter<LoanSettlementDetailActivity> {
    public void getLoanSettlementDetailHead(String purchaseOrderNo) {
        ShowLoading();
        HttpParams params = new HttpParams();

        // The order number becomes part of the path and the params are empty, so a null number
        // would be appended as the text "null".
        OkGo.<LzyResponse<LoanSettlementDetail>>get(ElvatroSetting.HOST_PATH_PAYMENTSETTLESDETAIL+purchaseOrderNo)
                .params(params)
                .execute(new Callback< LzyResponse<LoanSettlementDetail>>() {
                    @Override
                    public void onSuccess(Response< LzyResponse< LoanSettlementDetail>> response) {
                        if (!handleUserError(response)) {
                            return;
                        }
                        if (mView != null) {
                            // The view is typed as the concrete activity, so this can call its
                            // header method directly.
                            mView.LoanSettlementDetailHeadData(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response< LzyResponse< LoanSettlementDetail>> response) {
                        // No view callback on error, so the header views and the stored header
                        // stay as they were.
                        handleError(response);
                    }
                });
    }

    /**
     * Unlike the header request, this request does not call ShowLoading.
     */
    public void getLoanSettlementDetailList(String purchaseOrderNo) {
        HttpParams params = new HttpParams();

        OkGo.<LzyResponse<List<LoanSettlementList>>>get(ElvatroSetting.HOST_PATH_PAYMENTSETTLESDETAILSLIST+purchaseOrderNo)
                .params(params)
                .execute(new Callback< LzyResponse< List< LoanSettlementList>>>() {
                    @Override
                    public void onSuccess(Response< LzyResponse<List< LoanSettlementList>>> response) {

                        if (!handleUserError(response)) {
                            return;
                        }
                        if (mView != null) {
                            mView.listSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response< LzyResponse< List< LoanSettlementList>>> response) {
                        // Unlike the exchange list presenter, this does not call listError, so the
                        // list view is not told that the load failed.
                        handleError(response);
                    }
                });


    }
}
