/*
 * Drives the wallet detail screens by loading filtered purse detail lists and building the local
 * type filter options. It also fetches available purses, per-corp purse pages, trade types,
 * fund-flow lines and purse channels, and passes each result to a callback on the attached view.
 * The view sets the public filter fields before calling getWalletDetailsData, and
 * getWalletCorpPurse also reads queryStart and queryEnd from the same fields. A result reaches the
 * view only when handleUserError returns true and a view is attached; errors go to handleError.
 * selectTypeList starts empty and only initSelectTypeShowList fills it.
 */
package com.elvatro.supplier.presenter;

import com.google.common.base.Strings;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.elvatro.supplier.ElvatroSetting;
import com.elvatro.supplier.base.mvp.BasePresenter;
import com.elvatro.supplier.contract.WithDrawalDetailsI;
import com.elvatro.supplier.http.Callback;
import com.elvatro.supplier.http.LzyResponse;
import com.elvatro.supplier.model.PurseDetailsListBean;
import com.elvatro.supplier.model.SelectTypeShowBean;

import java.util.ArrayList;
import java.util.List;

public class WithDrawalDetailsPresenter extends BasePresenter<WithDrawalDetailsI> {
    /**
     * Filters held as day strings and ids and set by the view; null or empty values are left out
     * of the detail list query.
     */
    public String queryStart;
    public String queryEnd;
    public String corpId;
    public String purchaseChannel;
    public String type;
    /**
     * Created in the constructor, so it is never null, only empty until initSelectTypeShowList
     * runs.
     */
    public List<SelectTypeShowBean> selectTypeList;

    public WithDrawalDetailsPresenter(){
        selectTypeList=new ArrayList<>();
    }
    /**
     * Each filter is optional: a null or empty value omits its parameter, so with nothing set the
     * request goes out with no filters. Dates become whole-day bounds, with queryStart D sent as
     * "D 00:00:00" and queryEnd E sent as "E 23:59:59".
     */
    public void getWalletDetailsData() {
        ShowLoading();
        HttpParams params = new HttpParams();
        if (!Strings.isNullOrEmpty(corpId)) {
            params.put("corpId", corpId);
        }
        if (!Strings.isNullOrEmpty(purchaseChannel)) {
            params.put("purchaseChannel", purchaseChannel);
        }
        if (!Strings.isNullOrEmpty(queryEnd)) {
            params.put("queryEnd", queryEnd+" 23:59:59");
        }
        if (!Strings.isNullOrEmpty(queryStart)) {
            params.put("queryStart", queryStart+" 00:00:00");
        }
        // "0" is the all-types option from initSelectTypeShowList, so it means no type filter; "1"
        // or "2" is sent as is.
        if (!Strings.isNullOrEmpty(type) && !type.equals("0")) {
            params.put("type", type);
        }
        OkGo.<LzyResponse<PurseDetailsListBean>>get(ElvatroSetting.PATH_PURSEDetails)
                .params(params)
                .execute(new Callback<LzyResponse<PurseDetailsListBean>>() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<LzyResponse<PurseDetailsListBean>> response) {
                        // Only a missing data body is reported, through listError; a non-null body
                        // triggers no view call here.
                        if (handleUserError(response) && mView != null) {
                            if (response.body().data == null) {
                                mView.listError();
                            }
                        }
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<LzyResponse<PurseDetailsListBean>> response) {
                        // listError runs after handleError, and only while a view is still
                        // attached, so the list screen hears of the failure as well as the shared
                        // error handling.
                        handleError(response);
                        if (mView != null) {
                            mView.listError();
                        }
                    }
                });
    }

    /**
     * Adds three options whose value is the loop index as a string: "0" labelled 全部 (all), "1"
     * labelled 入账 (credited) and "2" labelled 提现 (withdrawal). The list is appended to and never
     * cleared, so a second call leaves six entries.
     */
    public void initSelectTypeShowList() {
        for (int i = 0; i < 3; i++) {
            SelectTypeShowBean selectTypeShowBean = new SelectTypeShowBean();
            selectTypeShowBean.setValue(i + "");
            switch (i) {
                case 1:
                    selectTypeShowBean.setName("入账");
                    break;
                case 2:
                    selectTypeShowBean.setName("提现");
                    break;
                case 0:
                    selectTypeShowBean.setName("全部");
                    break;
                default:
                    break;
            }
            selectTypeList.add(selectTypeShowBean);
        }
    }

    /**
     * Unlike the list query, this method and the ones after it call no ShowLoading, and they
     * forward the data without a null check, so the view callback must accept null.
     */
    public void getWalletAvailable(int corpId,int purseType){
        HttpParams params = new HttpParams();
        params.put("corpId", corpId);
        params.put("purseType", purseType);
        OkGo.<LzyResponse<List<WalletAvailableBean>>>get(ElvatroSetting.PATH_PURSE_AVAILABLE_PURSE)
                .params(params)
                .execute(new Callback<LzyResponse<List<WalletAvailableBean>>>() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<LzyResponse<List<WalletAvailableBean>>> response) {
                        if (handleUserError(response) && mView != null) {
                            mView.onSuccessAvailable(response.body().data);
                        }
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<LzyResponse<List<WalletAvailableBean>>> response) {
                        handleError(response);
                    }
                });
    }

    /**
     * Sends a fixed page size of 10 with the caller's page number. queryStart and queryEnd go out
     * exactly as stored, without the time suffixes getWalletDetailsData adds, and tradeTypeList is
     * passed as one string.
     */
    public void getWalletCorpPurse(int corpId,int page,int purchaseChannel,int purseType,String tradeTypeList,int bizCategory){
        HttpParams params = new HttpParams();
        params.put("page", page);
        params.put("purchaseChannel",purchaseChannel);
        params.put("purseType", purseType);
        params.put("queryEnd", queryEnd);
        params.put("queryStart", queryStart);
        params.put("size",10);
        params.put("corpId",corpId);
        params.put("tradeTypeList",tradeTypeList);
        params.put("bizCategory", bizCategory);
        OkGo.<LzyResponse<WalletCorpPurseBean>>get(ElvatroSetting.PATH_PURSE_CORP_PURSE_DETAIL)
                .params(params)
                .execute(new Callback<LzyResponse<WalletCorpPurseBean>>() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<LzyResponse<WalletCorpPurseBean>> response) {
                        if (handleUserError(response) && mView != null) {
                            mView.onSuccessCorpPurse(response.body().data);
                        }
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<LzyResponse<WalletCorpPurseBean>> response) {
                        handleError(response);
                    }
                });
    }

    public void getWalletTeadeTape(int purseType,int purchaseChannel){
        HttpParams params = new HttpParams();
        params.put("purseType", purseType);
        params.put("purchaseChannel",purchaseChannel);
        OkGo.<LzyResponse<List<WalletTeadeTapeBean>>>get(ElvatroSetting.PATH_PURSE_TEADE_TAPE)
                .params(params)
                .execute(new Callback<LzyResponse<List<WalletTeadeTapeBean>>>() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<LzyResponse<List<WalletTeadeTapeBean>>> response) {
                        if (handleUserError(response) && mView != null) {
                            mView.onSuccessTeadeTape(response.body().data);
                        }
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<LzyResponse<List<WalletTeadeTapeBean>>> response) {
                        handleError(response);
                    }
                });
    }

    /**
     * The fund flow comes back as a list of strings for one order number within one corp and goes
     * straight to the view.
     */
    public void getWalletFundFlow(String orderNumber,int corpId){
        HttpParams params = new HttpParams();
        params.put("orderNumber", orderNumber);
        params.put("corpId", corpId);
        OkGo.<LzyResponse<List<String>>>get(ElvatroSetting.PATH_PURSE_FUN_FLOW)
                .params(params)
                .execute(new Callback<LzyResponse<List<String>>>() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<LzyResponse<List<String>>> response) {
                        if (handleUserError(response) && mView != null) {
                            mView.onSuccessFundFlow(response.body().data);
                        }
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<LzyResponse<List<String>>> response) {
                        handleError(response);
                    }
                });
    }

    /**
     * Sends an empty parameter set, so the channel list does not depend on any filter field.
     */
    public void getWalletPurseChannel(){
        HttpParams params = new HttpParams();
        OkGo.<LzyResponse<List<WalletPurseChannelBean>>>get(ElvatroSetting.PATH_PURSE_PURSE_CHANNEL)
                .params(params)
                .execute(new Callback<LzyResponse<List<WalletPurseChannelBean>>>() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<LzyResponse<List<WalletPurseChannelBean>>> response) {
                        if (handleUserError(response) && mView != null) {
                            mView.onSuccessPurseChannel(response.body().data);
                        }
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<LzyResponse<List<WalletPurseChannelBean>>> response) {
                        handleError(response);
                    }
                });
    }



}
