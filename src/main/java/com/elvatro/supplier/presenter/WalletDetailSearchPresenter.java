/*
 * Builds date-bounded GET queries for wallet transaction records and hands the result to the
 * attached search screen. It also looks up a purchase order and opens its loan settlement detail
 * screen. The caller sets the public fields type, amountType, startDate and endDate before calling
 * getTransactions or getPursedetails, which read them when the request is built. Each method shows
 * loading first. Each success path acts only when handleUserError returns true, a view is attached
 * and the response data is non-null, and failures go to handleError.
 */
package com.elvatro.supplier.presenter;

import android.content.Context;
import android.content.Intent;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.elvatro.supplier.ElvatroSetting;
import com.elvatro.supplier.activity.spotMining.loanSettlement.LoanSettlementDetailActivity;
import com.elvatro.supplier.activity.wallet.WalletDetailSearchActivity;
import com.elvatro.supplier.base.mvp.BasePresenter;
import com.elvatro.supplier.http.Callback;
import com.elvatro.supplier.http.LzyResponse;
import com.elvatro.supplier.model.LoanSettlement;
import com.elvatro.supplier.model.TransactionDetail;

public class WalletDetailSearchPresenter extends BasePresenter<WalletDetailSearchActivity> {
    /**
     * Filter fields read by both list queries; getTransactions sends amountType as set, while
     * getPursedetails ignores it.
     */
    public int type;
    public int amountType;
    public String startDate;
    public String endDate;

    /**
     * Turns the day strings into an inclusive whole-day range: a start day D becomes "D 00:00:00"
     * and an end day E becomes "E 23:59:59", so records on the end day are kept. If a date field
     * is null, string concatenation sends "null 00:00:00".
     */
    public void getTransactions(){
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("beginTime",startDate+" 00:00:00");
        params.put("endTime",endDate+" 23:59:59");
        params.put("type",type);
        params.put("amountType",amountType);
        OkGo.<LzyResponse<TransactionDetail>>get(ElvatroSetting.PATH_TRANSACTIONS)
                .params(params)
                .execute(new Callback<LzyResponse<TransactionDetail>>() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<LzyResponse<TransactionDetail>> response) {
                        if(handleUserError(response)&&mView!=null&&response.body().data!=null){
                            mView.showData(response.body().data);
                        }
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<LzyResponse<TransactionDetail>> response) {
                        handleError(response);
                    }
                });
    }

    public void getPursedetails(){
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("beginTime",startDate+" 00:00:00");
        params.put("endTime",endDate+" 23:59:59");
        params.put("type",type);
        // Always sends amountType 0 here, whatever the amountType field holds.
        params.put("amountType",0);
        OkGo.<LzyResponse<TransactionDetail>>get(ElvatroSetting.HOST_PATH_PURSEDETAILS)
                .params(params)
                .execute(new Callback<LzyResponse<TransactionDetail>>() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<LzyResponse<TransactionDetail>> response) {
                        if(handleUserError(response)&&mView!=null&&response.body().data!=null){
                            mView.showData(response.body().data);
                        }
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<LzyResponse<TransactionDetail>> response) {
                        handleError(response);
                    }
                });
    }

    /**
     * The detail screen is started from mContext, not from the view, and gets only the purchase
     * order number from the response, under the extra key purchaseOrderNo; poNo is sent as given.
     */
    public void getPO(Context mContext,String poNo){
        ShowLoading();
        HttpParams params=new HttpParams();
        params.put("poNo",poNo);
        OkGo.<LzyResponse<LoanSettlement>>get(ElvatroSetting.HOST_PATH_GETPO)
                .params(params)
                .execute(new Callback<LzyResponse<LoanSettlement>>() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<LzyResponse<LoanSettlement>> response) {
                        if(handleUserError(response)&&mView!=null&&response.body().data!=null){
                            Intent intent=new Intent(mContext,LoanSettlementDetailActivity.class);
                            intent.putExtra("purchaseOrderNo",response.body().data.getPurchaseOrderNo());
                            mContext.startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<LzyResponse<LoanSettlement>> response) {
                        handleError(response);
                    }
                });
    }
}
