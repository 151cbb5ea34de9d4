/*
 * Runs the two requests behind the email export: getProcureEmail fetches the address and passes it
 * to the view's onSuccessEmail, and outPutToEmail asks the server to send the export for a given
 * dimension. Both show loading first and route failures to handleError.
 */
package com.elvatro.supplier.activity.sales.salesvolume;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.elvatro.supplier.ElvatroSetting;
import com.elvatro.supplier.base.mvp.BasePresenter;
import com.elvatro.supplier.http.Callback;
import com.elvatro.supplier.http.LzyResponse;
import com.elvatro.supplier.model.Email;

public class SkuAllPriceListPresenter extends BasePresenter<ISkuAllPriceList> {
    /*
         获取导出用的邮箱
     */
    public void getProcureEmail(){

        ShowLoading();
        OkGo.<LzyResponse<Email>>get(ElvatroSetting.HOST_PATH_PROCUREEMAIL)
                .execute(new Callback<LzyResponse<Email>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<Email>> response) {
                        if(handleUserError(response)) {
                            if(mView != null){
                                // The view gets only the email string from the returned Email
                                // object.
                                mView.onSuccessEmail(response.body().data.getEmail());
                            }
                        }                    }

                    @Override
                    public void onError(Response<LzyResponse<Email>> response) {
                        handleError(response);
                        if(mView != null){
                        }
                    }
                });
    }

    /**
     * The dimension is the one the activity received through its intent. Only handleUserError and
     * handleError see the result; nothing is passed back to the view either way.
     */
    public void outPutToEmail(String dimension){
        ShowLoading();
        // Sends the dimension, as the history list requests do.
        OkGo.get(ElvatroSetting.HOST_PATH_HISTORYOutPutEmail)
                .params("dimension", dimension)
                .execute(new Callback<LzyResponse<String>>() {

                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        if(handleUserError(response)) {
                            if(mView != null){
                            }
                        }                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        handleError(response);
                        if (mView != null) {
                        }
                    }
                });
    }

}
