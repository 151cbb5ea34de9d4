/*
 * Loads the data for a supplier settlement screen and passes each result to a SettlementTranType
 * view. All four request methods follow one pattern. Each calls ShowLoading, builds HttpParams and
 * sends an OkGo GET to its own endpoint. In onSuccess, handleUserError decides whether data may
 * reach a result-specific listSuccess method. In onError, handleError runs and the view then gets
 * listErrorEr with the response message. Failures from the supplier list, pending details, settled
 * details and after-sales requests all arrive through that one error callback.
 */
package com.elvatro.supplier.activity.accounts;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.supplier.ElvatroSetting;
import com.elvatro.supplier.base.mvp.BasePresenter;
import com.elvatro.supplier.http.Callback;
import com.elvatro.supplier.http.LzyResponse;

import java.util.List;

public class SettlementTranPresenter extends BasePresenter<SettlementTranType> {
    /**
     * 供应商列表
     */
    public void getSupplierCorpList() {
        ShowLoading();
        HttpParams params = new HttpParams();

        // The params object stays empty, so this GET carries no query parameters.
        OkGo.<LzyResponse<SupplierCorpBean>>get(ElvatroSetting.HOST_PATH_SETTLEMENT_GET).params(params)
                .execute(new Callback<LzyResponse<SupplierCorpBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<SupplierCorpBean>> response) {
                        // A false result from handleUserError stops delivery, and
                        // listSuccessCorpList is not called.
                        if (!handleUserError(response)) {
                            return;
                        }
                        if (mView != null) {
                            mView.listSuccessCorpList(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<SupplierCorpBean>> response) {
                        handleError(response);

                        if (mView != null) {
                            // The response's message text is what the view receives to describe
                            // the failure.
                            mView.listErrorEr(response.message());
                        }
                    }
                });
    }

    /**
     * 待结算明细
     */
    public void GetPartsExporList(int tradeType) {
        ShowLoading();
        HttpParams params = new HttpParams();
        // The int tradeType is the only query parameter, and the whole list of PartExporBean is
        // handed to listSuccessExpor.
        params.put("tradeType", tradeType);
        OkGo.<LzyResponse<List<PartExporBean>>>get(ElvatroSetting.HOST_PATH_PARTS_CORP_LIST).params(params)
                .execute(new Callback<LzyResponse<List<PartExporBean>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<PartExporBean>>> response) {
                        if (!handleUserError(response)) {
                            return;
                        }
                        if (mView != null) {
                            mView.listSuccessExpor(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<PartExporBean>>> response) {
                        handleError(response);
                        if (mView != null) {
                            mView.listErrorEr(response.message());
                        }


                    }
                });
    }



    /**
     * 已结算明细
     */
    public void GetPartsSettlement(int corpId) {
        ShowLoading();
        HttpParams params = new HttpParams();
        // corpId is the only query parameter for the settled parts details.
        params.put("corpId", corpId);
        OkGo.<LzyResponse<PartsSettlementBean>>get(ElvatroSetting.HOST_PATH_PARTS_SETTLEMENT_PARTS).params(params)
                .execute(new Callback<LzyResponse<PartsSettlementBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<PartsSettlementBean>> response) {
                        if (!handleUserError(response)) {
                            return;
                        }
                        if (mView != null) {
                            mView.listSuccessPartSe(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<PartsSettlementBean>> response) {
                        handleError(response);
                        if (mView != null) {
                            mView.listErrorEr(response.message());
                        }
                    }
                });
    }
    /**
     * 售后结算
     */
    public void GetAfterSales(int corpId) {
        ShowLoading();
        HttpParams params = new HttpParams();
        // Same corpId-only query as GetPartsSettlement, sent to the after-sales endpoint, with the
        // result going to listSuccessAfter.
        params.put("corpId", corpId);
        OkGo.<LzyResponse<AfterSalesBean>>get(ElvatroSetting.HOST_PATH_PARTS_AFTER_SALES_SETTLE).params(params)
                .execute(new Callback<LzyResponse<AfterSalesBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<AfterSalesBean>> response) {
                        if (!handleUserError(response)) {
                            return;
                        }
                        if (mView != null) {
                            mView.listSuccessAfter(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<AfterSalesBean>> response) {
                        handleError(response);

                        if (mView != null) {
                            mView.listErrorEr(response.message());
                        }
                    }
                });
    }

}
