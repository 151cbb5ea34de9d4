/*
 * Fetches settlement data for a settlement screen and hands it to an ICurrentSettlement view.
 * Every public method first calls ShowLoading, then builds its query. Each method that sends a
 * request does an OkGo GET, and its onSuccess lets handleUserError decide whether the response may
 * reach the view. Failures go through handleError, and most also call the view's listError. The
 * public type field is state shared by the two flow-detail methods, so callers set it before
 * calling them.
 */
package com.elvatro.supplier.activity.accounts;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.supplier.ElvatroSetting;
import com.elvatro.supplier.base.mvp.BasePresenter;
import com.elvatro.supplier.http.Callback;
import com.elvatro.supplier.http.LzyResponse;
import com.elvatro.supplier.model.SettlementDetail;

import okhttp3.MediaType;

public class SettlementDetailPresenter extends BasePresenter<ICurrentSettlement> {
    /**
     * JSON content type with a UTF-8 charset, parsed once and kept as a shared constant.
     */
    public final static MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Any value other than 0 or 1 makes the flow methods send neither date nor settleDate.
     */
    public int type = 0;//0 按 date 查询  1 按 settleDate 查询
    /**
     * Requests the current settlement from HOST_PATH_CURRENT with no query parameters.
     */
    public void GetSettlement(String date){
        ShowLoading();
        OkGo.<LzyResponse<SettlementDetail>>get(ElvatroSetting.HOST_PATH_CURRENT).execute(new Callback<LzyResponse<SettlementDetail>>() {
            @Override
            public void onSuccess(Response<LzyResponse<SettlementDetail>> response) {
                // When handleUserError returns false, returning here means CurrentData is never
                // called for this response.
                if (!handleUserError(response)) {
                    return;
                }
                // mView may be null by the time the asynchronous callback runs, so it is checked
                // before every use.
                if (mView != null) {
                    mView.CurrentData(response.body().data);
                }
            }

            @Override
            public void onError(Response<LzyResponse<SettlementDetail>> response) {
                // handleError runs first, then the view is told the load failed through listError.
                handleError(response);
                if (mView != null) {
                    mView.listError();
                }
            }
        });
    }
    /**
     * Same endpoint and callbacks as the one-argument overload, but cycleNumber is sent as a query
     * parameter.
     */
    public void GetSettlement(String date,String cycleNumber){
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("cycleNumber",cycleNumber);
        OkGo.<LzyResponse<SettlementDetail>>get(ElvatroSetting.HOST_PATH_CURRENT).params(params)
                .execute(new Callback<LzyResponse<SettlementDetail>>() {
            @Override
            public void onSuccess(Response<LzyResponse<SettlementDetail>> response) {
                if (!handleUserError(response)) {
                    return;
                }
                if (mView != null) {
                    mView.CurrentData(response.body().data);
                }
            }

            @Override
            public void onError(Response<LzyResponse<SettlementDetail>> response) {
                handleError(response);
                if (mView != null) {
                    mView.listError();
                }
            }
        });
    }

    /**
     * 历史结算
     */
    public void GetCompleteSettlement(String date){
        ShowLoading();
        HttpParams params = new HttpParams();
        // A null date becomes an empty cycleNumber rather than a missing parameter.
        params.put("cycleNumber", date == null ? "" : date);
    }
    /**
     * 历史结算单的导出
     */
    public void Getexport(String date){
        ShowLoading();
        HttpParams params = new HttpParams();
        // The value of the date argument is sent under the name settleNo to the batch export
        // endpoint.
        params.put("settleNo", date);
        OkGo.<LzyResponse<String>>get(ElvatroSetting.HOST_PATH_EXPORTBATCH).params(params)
                .execute(new Callback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        if (!handleUserError(response)) {
                            return;
                        }
                        // As in the other callbacks, mView is checked before use, and the success
                        // text goes through showError.
                        if (mView != null) {
                            mView.showError("导出成功");
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        // On failure only handleError runs; this method makes no listError call on
                        // the view.
                        handleError(response);
                    }
                });
    }
    /**
     * 账户结算页的流水明细 根据结算类型
     */
    public void GetSettleFlowDetails(String date, String productSettleType, String settleNo){
        ShowLoading();
        HttpParams params = new HttpParams();
        // Example: with type 0 the date value is sent as date, with type 1 the same value is sent
        // as settleDate, and with type 2 neither key is added.
        if (type == 0){
            params.put("date", date);
        }else if (type == 1){
            params.put("settleDate", date);
        }
        // productSettleType and settleNo are added whatever the type is.
        params.put("productSettleType", productSettleType);
        params.put("settleNo", settleNo);
        OkGo.<LzyResponse<SettlementDetail>>get(ElvatroSetting.HOST_PATH_SETTLEFLOWDETAILS).params(params).execute(new Callback<LzyResponse<SettlementDetail>>() {
            @Override
            public void onSuccess(Response<LzyResponse<SettlementDetail>> response) {
                if (!handleUserError(response)){
                    return;
                }
                if (mView != null){
                    // The flow details reuse CurrentData, so the view gets them through the same
                    // callback as the current-settlement result.
                    mView.CurrentData(response.body().data);
                }
            }

            @Override
            public void onError(Response<LzyResponse<SettlementDetail>> response) {
                handleError(response);
                if (mView != null) {
                    mView.listError();
                }
            }
        });
    }
    /**
     * 账户结算页的流水明细
     */
    public void GetSettleFlow(String date, String settleNo){
        // Same endpoint, date/settleDate choice and callbacks as GetSettleFlowDetails, but without
        // a productSettleType parameter.
        ShowLoading();
        HttpParams params = new HttpParams();
        if (type == 0){
            params.put("date", date);
        }else if (type == 1){
            params.put("settleDate", date);
        }
        params.put("settleNo", settleNo);
        OkGo.<LzyResponse<SettlementDetail>>get(ElvatroSetting.HOST_PATH_SETTLEFLOWDETAILS).params(params).execute(new Callback<LzyResponse<SettlementDetail>>() {
            @Override
            public void onSuccess(Response<LzyResponse<SettlementDetail>> response) {
                if (!handleUserError(response)){
                    return;
                }
                if (mView != null){
                    mView.CurrentData(response.body().data);
                }
            }

            @Override
            public void onError(Response<LzyResponse<SettlementDetail>> response) {
                handleError(response);
                if (mView != null) {
                    mView.listError();
                }
            }
        });
    }
}
