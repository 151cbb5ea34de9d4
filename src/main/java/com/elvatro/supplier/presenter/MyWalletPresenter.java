/*
 * Loads the wallet screen through six independent GET requests, each reporting its own result to
 * the WithDrawalHomeI view. The home and frozen requests send the user's supplier ids plus
 * lastIndex as purchaseChannel, so lastIndex must be set before calling them. The home request
 * also recomputes allPrice from the returned balances. Every success callback first checks
 * handleUserError and stops if the view is detached. Failures go to handleError, and only the home
 * and balance requests also call listError.
 */
package com.elvatro.supplier.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.supplier.ElvatroSetting;
import com.elvatro.supplier.activity.accounts.PartExporBean;
import com.elvatro.supplier.activity.wallet.AccountActiveBean;
import com.elvatro.supplier.base.mvp.BasePresenter;
import com.elvatro.supplier.contract.WithDrawalHomeI;
import com.elvatro.supplier.http.Callback;
import com.elvatro.supplier.http.LzyResponse;
import com.elvatro.supplier.model.FrozenHomeBean;
import com.elvatro.supplier.model.PurseHomeListBean;

import java.util.ArrayList;
import java.util.List;

public class MyWalletPresenter extends BasePresenter<WithDrawalHomeI> {
    public boolean isShow1, isShow2, isShow3;
    /**
     * Sent as purchaseChannel by getWalletHomeData and getFrozenData; changing it affects only the
     * next call to either.
     */
    public int lastIndex;
    public List<FrozenHomeBean> frozenList = new ArrayList<>();
    /**
     * The running total of positive balances. It is reset and rebuilt on each non-empty home
     * response, and kept from the previous call when the response is empty.
     */
    public double allPrice = 0;

    public void getWalletHomeData() {
        HttpParams params = new HttpParams();
        // user comes from BasePresenter; the supplier id list is sent as one parameter value.
        params.put("supplierId", user.getSupplierInfo().getSupplier_id_list());
        params.put("purchaseChannel", lastIndex);



        OkGo.<LzyResponse<List<PurseHomeListBean>>>get(ElvatroSetting.PATH_PURSENEW)
                .params(params)
                .execute(new Callback<LzyResponse<List<PurseHomeListBean>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<PurseHomeListBean>>> response) {
                        if (!handleUserError(response) || mView == null) return;
                        // A non-empty list gets a fresh total and is sent to listSuccess; an empty
                        // list goes to listNoMore and leaves allPrice unchanged.
                        if(response.body().data.size()>0){
                            // 合计所有正余额
                            allPrice = 0;
                            for (PurseHomeListBean data :response.body().data){
                                // Only strictly positive balances count. For example, 120.5, -30,
                                // 0 and 80 give allPrice 200.5.
                                if(data.getBalanceAmount()>0){
                                    allPrice+=data.getBalanceAmount();
                                }
                            }
                            // allPrice is final before this call, so the view can read the new
                            // total from inside listSuccess.
                            mView.listSuccess(response.body().data);
                        }else {
                            mView.listNoMore();
                        }

                    }

                    @Override
                    public void onError(Response<LzyResponse<List<PurseHomeListBean>>> response) {
                        handleError(response);
                        // Guarded against a detached view, like onSuccess.
                        if (mView != null) {
                            mView.listError();
                        }
                    }
                });

    }

    /**
     * Uses the same two parameters as the home request. The list is forwarded with no empty check
     * and is not copied into frozenList.
     */
    public void getFrozenData() {
        HttpParams params = new HttpParams();
        params.put("supplierId", user.getSupplierInfo().getSupplier_id_list());
        params.put("purchaseChannel", lastIndex);
        OkGo.<LzyResponse<List<FrozenHomeBean>>>get(ElvatroSetting.PATH_CORP_AMOUNT)
                .params(params)
                .execute(new Callback<LzyResponse<List<FrozenHomeBean>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<FrozenHomeBean>>> response) {
                        if (!handleUserError(response) || mView == null) return;
                            // Data reaches the view even when it is empty or null.
                            mView.onSuccessFrozenList(response.body().data);
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<FrozenHomeBean>>> response) {
                        handleError(response);
                    }
                });

    }

    /**
     * 获取结算公司信息
     */

    public void getWalletPuresCorpList() {

        HttpParams params = new HttpParams();
        // The params object stays empty, so this request carries no supplier or channel filter.
        OkGo.<LzyResponse<List<PartExporBean>>>get(ElvatroSetting.PATH_PURSE_CORP_LIST)
                .params(params)
                .execute(new Callback<LzyResponse<List<PartExporBean>>>() {

                    @Override
                    public void onError(Response<LzyResponse<List<PartExporBean>>> response) {

                        handleError(response);

                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<List<PartExporBean>>> response) {
                        if (!handleUserError(response) || mView == null) return;
                        mView.onSuccessPuresCorp(response.body().data);


                    }
                });
    }

    /**
     * 获取账户余额
     */
    public void getWalletPuresBlanceInfo(int corpId,int purchaseChannel) {
        // Unlike the other requests here, this one shows loading first. Its error path also calls
        // listError.
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("purchaseChannel",purchaseChannel);
        // supplierId is taken from the user, like the other requests.
        params.put("supplierId", user.getSupplierInfo().getSupplier_id_list());
        // corpId and purchaseChannel come from the arguments, not from lastIndex.
        params.put("corpId",corpId);
        OkGo.<LzyResponse<WalletPuresBlanBean>>get(ElvatroSetting.PATH_PURSE_BLANCE_INFO)
                .params(params)
                .execute(new Callback<LzyResponse<WalletPuresBlanBean>>() {

                    @Override
                    public void onError(Response<LzyResponse<WalletPuresBlanBean>> response) {
                        handleError(response);
                        if (mView != null) {
                            mView.listError();
                        }
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<WalletPuresBlanBean>> response) {
                        if (!handleUserError(response) || mView == null) return;
                        mView.onSuccessPuresBlan(response.body().data);
                    }
                });
    }

    /**
     * 获取账户信息
     */
    public void getWalletAccountActive(int corpId) {
        HttpParams params = new HttpParams();

        // corpId is the only parameter, so the result does not depend on the user or purchase
        // channel.
        params.put("corpId",corpId);
        OkGo.<LzyResponse<AccountActiveBean>>get(ElvatroSetting.PATH_PURSE_CLEAR_ACTIVE)
                .params(params)
                .execute(new Callback<LzyResponse<AccountActiveBean>>() {

                    @Override
                    public void onError(Response<LzyResponse<AccountActiveBean>> response) {

                        handleError(response);

                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<AccountActiveBean>> response) {
                        if (!handleUserError(response) || mView == null) return;
                        mView.onSuccessWalletAccount(response.body().data);
                    }
                });
    }

    /**
     * 获取配置情况
     */
    public void getConfigH5(int type) {
        HttpParams params = new HttpParams();
        // type is forwarded unchanged. The response data is a plain String, which is passed
        // straight to onSuccessConfigH5.
        params.put("type",type);
        OkGo.<LzyResponse<String>>get(ElvatroSetting.PATH_CORP_CONFIG_H5)
                .params(params)
                .execute(new Callback<LzyResponse<String>>() {

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {

                        handleError(response);

                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        if (!handleUserError(response) || mView == null) return;
                        mView.onSuccessConfigH5(response.body().data);
                    }
                });
    }


}
