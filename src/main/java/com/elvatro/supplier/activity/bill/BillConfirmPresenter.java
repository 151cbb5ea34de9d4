/*
 * Sends the bill screens' network requests through OkGo. Each of the four public methods shows
 * loading, builds query parameters, sends a GET to a fixed ElvatroSetting path and passes the
 * outcome to inherited handlers: a successful response to handleUserError and a failed one to
 * handleError. The methods differ in endpoint, parameters and the LzyResponse payload type they
 * expect. Two of them share the name GetPartsExporList and are told apart by their parameter
 * lists.
 */
package com.elvatro.supplier.activity.bill;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.supplier.ElvatroSetting;
import com.elvatro.supplier.activity.accounts.PartExporBean;
import com.elvatro.supplier.activity.accounts.PartSettleYesBean;
import com.elvatro.supplier.base.mvp.BasePresenter;
import com.elvatro.supplier.http.Callback;
import com.elvatro.supplier.http.LzyResponse;
import com.elvatro.supplier.model.SettlementBill;

import java.util.List;

/**
 * 获取活动用户类
 */


public class BillConfirmPresenter extends BasePresenter<BillConfirmType> {


    /**
     * 出账配件列表
     */
    public void GetPartsExporList(final String startDate, final String endDate, final int pageIndex) {
        // The date strings go out as given, without checks or reformatting. pageSize is fixed at
        // 10, and pageIndex is sent exactly as the caller passes it.
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("pageSize", 10);
        params.put("pageIndex", pageIndex);

        // The type argument states which LzyResponse payload this call expects, here a list of
        // SettlementBill.
        OkGo.<LzyResponse<List<SettlementBill>>>get(ElvatroSetting.HOST_PATH_PARTS_EXPOR_LIST).params(params)
                .execute(new Callback<LzyResponse<List<SettlementBill>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<SettlementBill>>> response) {
                        handleUserError(response);
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<SettlementBill>>> response) {
                        handleError(response);
                    }
                });
    }


    /**
     * 获取 未出账 的配件列表
     */
    public void GetPartsNotExporList(int corpId) {
        // Only corpId is sent. Unlike the exported list, this request has no date or paging
        // parameters.
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("corpId", corpId);
        OkGo.<LzyResponse<List<SettlementBill>>>get(ElvatroSetting.HOST_PATH_PARTS_NOT_EXPOR_LIST).params(params)
                .execute(new Callback<LzyResponse<List<SettlementBill>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<SettlementBill>>> response) {
                        handleUserError(response);
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<SettlementBill>>> response) {
                        handleError(response);
                    }
                });
    }


    /**
     * 获取配件查询所有机构列表
     */
    public void GetPartsExporList(int tradeType) {
        // A call with a single int argument resolves to this overload, not to the three-argument
        // exported request. It targets the corp-list path and expects PartExporBean items.
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("tradeType", tradeType);
        OkGo.<LzyResponse<List<PartExporBean>>>get(ElvatroSetting.HOST_PATH_PARTS_CORP_LIST).params(params)
                .execute(new Callback<LzyResponse<List<PartExporBean>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<PartExporBean>>> response) {
                        handleUserError(response);
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<PartExporBean>>> response) {
                        handleError(response);
                    }
                });
    }


    /**
     * 查询已结算配件列表
     */
    public void GetSettleYesList(final String startDate, final String endDate, final int pageIndex) {
        // Uses the same date and paging parameters as the exported list, but the reply is typed as
        // a single PartSettleYesBean rather than a list.
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("pageSize", 10);
        params.put("pageIndex", pageIndex);

        OkGo.<LzyResponse<PartSettleYesBean>>get(ElvatroSetting.HOST_PATH_PARTS_SETTLED_LIST).params(params)
                .execute(new Callback<LzyResponse<PartSettleYesBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<PartSettleYesBean>> response) {
                        handleUserError(response);
                    }

                    @Override
                    public void onError(Response<LzyResponse<PartSettleYesBean>> response) {
                        handleError(response);
                    }
                });
    }

}
