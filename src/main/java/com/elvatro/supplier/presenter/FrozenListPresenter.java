/*
 * Requests frozen amount lists for a company, purchase channel and trade type from one of two
 * endpoints. Both methods build the same three parameters and show loading first. Each forwards
 * response data to the view's onReplenOkSuccess, and on error calls only handleError. The public
 * String fields are not read by these methods, because the int and String parameters shadow them.
 */
package com.elvatro.supplier.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.supplier.ElvatroSetting;
import com.elvatro.supplier.base.mvp.BasePresenter;
import com.elvatro.supplier.contract.FrozenListI;
import com.elvatro.supplier.http.Callback;
import com.elvatro.supplier.http.LzyResponse;
import com.elvatro.supplier.model.FrozenListBean;

public class FrozenListPresenter extends BasePresenter<FrozenListI> {


    /**
     * The int parameter named corpId in both methods shadows this String field, so a value set
     * here never reaches the request.
     */
    public String corpId;
    public String purchaseChannel="";
    public String freezeAmount="";
    public String tradeType="";
    boolean isShow;
    public String frozenAmount;

    /**
     * Builds its request only from its arguments, not from the presenter's fields. It differs from
     * getFrozenDetatlList only in the endpoint.
     */
    public void getFrozenList(int corpId, String purchaseChannel, int tradeType){
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("corpId", corpId);
        params.put("purchaseChannel", purchaseChannel);
        params.put("tradeType", tradeType);
        OkGo.<LzyResponse<FrozenListBean>>get(ElvatroSetting.PATH_FREED_CORP_DETAIL)
                .params(params)
                .execute(new Callback<LzyResponse<FrozenListBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<FrozenListBean>> response) {
                        // Only handleUserError and a detached view are checked, not handleError.
                        // The data is passed to the view as is, even when it is null.
                        if (!handleUserError(response) || mView == null ) return;
                        mView.onReplenOkSuccess(response.body().data); }

                    @Override
                    public void onError(Response<LzyResponse<FrozenListBean>> response) {
                        // The view is not told of the failure here; only handleError reacts.
                        handleError(response);
                    }
                });

    }

    /**
     * Takes the same parameters and callback shape as getFrozenList, but calls the
     * PATH_CORP_DETAIL endpoint instead, and both report to the same onReplenOkSuccess.
     */
    public void getFrozenDetatlList(int corpId, String purchaseChannel, int tradeType){

        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("corpId", corpId);
        params.put("purchaseChannel", purchaseChannel);
        params.put("tradeType", tradeType);
        OkGo.<LzyResponse<FrozenListBean>>get(ElvatroSetting.PATH_CORP_DETAIL)
                .params(params)
                .execute(new Callback<LzyResponse<FrozenListBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<FrozenListBean>> response) {
                        if (!handleUserError(response) || mView == null ) return;

                        mView.onReplenOkSuccess(response.body().data);


                    }

                    @Override
                    public void onError(Response<LzyResponse<FrozenListBean>> response) {
                        handleError(response);
                    }
                });


    }
}
