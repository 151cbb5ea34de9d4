/*
 * Sends the two GET requests behind the wallet account screen and passes each response's data
 * field to the attached view. Both requests follow one pattern: the view is called only when
 * handleUserError accepts the response and mView is not null, so a result that arrives with no
 * view is dropped. Request failures go to handleError.
 */
package com.elvatro.supplier.activity.wallet;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.supplier.ElvatroSetting;
import com.elvatro.supplier.base.mvp.BasePresenter;
import com.elvatro.supplier.http.Callback;
import com.elvatro.supplier.http.LzyResponse;

public class WalletAccountPresenter extends BasePresenter<WalletAccountHomeI> {

    /**
     * corpId is sent as a query parameter, and the returned AccountActiveBean carries the status
     * that decides row visibility.
     */
    public void getWalletAccountActive(int corpId){
        HttpParams param = new HttpParams();
        param.put("corpId",corpId);
        OkGo.<LzyResponse<AccountActiveBean>>get(ElvatroSetting.PATH_PURSE_CLEAR_ACTIVE).params(param).execute(new Callback<LzyResponse<AccountActiveBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<AccountActiveBean>> response) {
                if (handleUserError(response) && mView != null) {
                    mView.onSuccessWalletAccount(response.body().data);
                }
            }

            @Override
            public void onError(Response<LzyResponse<AccountActiveBean>> response) {
                handleError(response);
            }
        });
    }

    /**
     * type selects which H5 URL template the server returns. The activity requests 1 for
     * activation and 4 for password management.
     */
    public void getConfigH5(int type){
        HttpParams param = new HttpParams();
        param.put("type",type);
        OkGo.<LzyResponse<String>>get(ElvatroSetting.PATH_CORP_CONFIG_H5).params(param).execute(new Callback<LzyResponse<String>>() {
            @Override
            public void onSuccess(Response<LzyResponse<String>> response) {
                if (handleUserError(response) && mView != null) {
                    mView.onSuccessConfigH5(response.body().data);
                }
            }

            @Override
            public void onError(Response<LzyResponse<String>> response) {
                handleError(response);
            }
        });
    }
}
