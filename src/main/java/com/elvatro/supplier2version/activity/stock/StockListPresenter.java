/*
 * Fetches one page of SKU stock for the current supplier and feeds both the summary header and the
 * list. GetStockList shows the loading state and sends a GET with the supplier id, market tab,
 * quantity-or-amount type, page and a fixed size of ten. On success the whole Stock goes to
 * getData and its SKU list goes to listSuccess. On error the callback runs handleError and then
 * listError.
 */
package com.elvatro.supplier2version.activity.stock;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.supplier2version.base.mvp.BasePresenter;
import com.elvatro.supplier2version.http.Callback;
import com.elvatro.supplier2version.http.LzyResponse;
import com.elvatro.supplier2version.model.Stock;

public class StockListPresenter extends BasePresenter<IStockView> {
    public void GetStockList(int tab, String type, int page) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("supplierId", user.getSupplier_id());
        params.put("tab", tab);
        params.put("type", type);
        params.put("page", page);
        params.put("size", "10");
        OkGo.<LzyResponse<Stock>>get("https://box.shop-backend.example/snap/repertory/info").params(params).execute(new Callback<LzyResponse<Stock>>() {
            @Override
            public void onSuccess(Response<LzyResponse<Stock>> response) {
                if (handleUserError(response)) {
                    if (mView != null) {
                        // getData has to run before listSuccess, because the activity's row
                        // binding divides by the summary totals that getData stores.
                        mView.getData(response.body().data);
                        mView.listSuccess(response.body().data.getSkuLists());
                    }
                }
            }

            @Override
            public void onError(Response<LzyResponse<Stock>> response) {
                // On failure the error goes through handleError and then listError, and the
                // summary is not updated.
                handleError(response);
                if (mView != null) {
                    mView.listError();
                }
            }
        });


    }
}
