/*
 * Fetches the full stock detail for one SKU and settle type with a GET request, and passes it to
 * the view's StockDetailData.
 */
package com.elvatro.supplier.activity.stock;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.elvatro.supplier.ElvatroSetting;
import com.elvatro.supplier.base.mvp.BasePresenter;
import com.elvatro.supplier.http.Callback;
import com.elvatro.supplier.http.LzyResponse;
import com.elvatro.supplier.model.StockDetailNewBean;

public class StockDetailPresenter extends BasePresenter<IStockDetail> {

    public void getSkuRepertoryDetail(String sku,String productSettleType) {
        // The loading indicator is shown before the request is sent.
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("sku", sku);
        params.put("productSettleType", productSettleType);
        GetRequest<LzyResponse<StockDetailNewBean>> getRequest = OkGo.<LzyResponse<StockDetailNewBean>>get(ElvatroSetting.HOST_PATH_SKUREPERTORYDETAIL).params(params);
        getRequest.execute(new Callback<LzyResponse<StockDetailNewBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<StockDetailNewBean>> response) {
                // Data is delivered only if handleUserError passes and a view is still attached.
                if (handleUserError(response) && mView != null) {
                    mView.StockDetailData(response.body().data);
                }
            }
            @Override
            public void onError(Response<LzyResponse<StockDetailNewBean>> response) {
                // On failure only handleError runs; the view gets no callback of its own.
                handleError(response);
            }
        });
    }
}
