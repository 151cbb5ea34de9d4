/*
 * Loads the detail of one SKU within a settlement and passes it to an ISkuDetali view.
 * GetSkuDetali sends the cycle number and SKU as query parameters. On success the flow list goes
 * to listSuccess and then the whole record goes to SkuDetaliData, in that order. On failure
 * handleError runs before listError.
 */
package com.elvatro.supplier.activity.accounts;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.supplier.ElvatroSetting;
import com.elvatro.supplier.base.mvp.BasePresenter;
import com.elvatro.supplier.http.Callback;
import com.elvatro.supplier.http.LzyResponse;
import com.elvatro.supplier.model.SkuDeatali;

public class SkuDetaliListPresenter extends BasePresenter<ISkuDetali> {

    public void GetSkuDetali(String cycleNumber, String sku) {
        ShowLoading();
        HttpParams params = new HttpParams();
        // The caller's cycleNumber is sent under the name settleNo, and sku under skuCode.
        params.put("settleNo", cycleNumber);
        params.put("skuCode", sku);
        OkGo.<LzyResponse<SkuDeatali>>get(ElvatroSetting.HOST_PATH_SKUDETAIL).params(params)
                .execute(new Callback<LzyResponse<SkuDeatali>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<SkuDeatali>> response) {
                        if (!handleUserError(response)){
                            return;
                        }
                        if (mView != null){
                            // The rows are delivered before the header is filled, and both come
                            // from the same response body.
                            mView.listSuccess(response.body().data.getFlowList());
                            mView.SkuDetaliData(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<SkuDeatali>> response) {
                        handleError(response);
                        if (mView != null) {
                            mView.listError();
                        }
                    }
                });

    }
}
