/*
 * Fetches stock data for StockListActivity from one endpoint, ten items per page, with tab, type,
 * page and productSettleType as query parameters. Both methods show loading and send the same
 * request; they differ only in what they hand the view. GetInfoDynamic takes the first bean's
 * repertory detail for the header totals and SKU rows, while getTabString passes the whole bean
 * list for building tabs. Both error paths report through handleError and then listError.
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
import com.elvatro.supplier.model.StockNewBean;

import java.util.List;

public class StockListPresenter extends BasePresenter<IStockView> {
    /**
     * Results reach the view only when handleUserError passes, the view is still attached and data
     * holds at least one bean; an empty list calls neither getData nor listSuccess. getData comes
     * first so the activity has its totals before rows bind.
     */
    public void GetInfoDynamic(int tab, String type, int page, String productSettleType) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("tab", tab, new boolean[0]);
        params.put("type", type, new boolean[0]);
        params.put("page", page, new boolean[0]);
        // The page size is fixed at 10 in both requests.
        params.put("size", "10", new boolean[0]);
        params.put("productSettleType", productSettleType, new boolean[0]);
        ((GetRequest) OkGo.get(ElvatroSetting.HOST_PATH_infoDynamic).params(params)).execute(new Callback<LzyResponse<List<StockNewBean>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<StockNewBean>>> response) {
                if (handleUserError(response) && mView != null && response.body().data.size() > 0) {
                    ((IStockView) mView).getData(response.body().data.get(0).getRepertoryDetail());
                    ((IStockView) mView).listSuccess(response.body().data.get(0).getRepertoryDetail().getSkuLists());
                }
            }

            @Override
            public void onError(Response<LzyResponse<List<StockNewBean>>> response) {
                handleError(response);
                if (mView != null) {
                    ((IStockView) mView).listError();
                }
            }
        });
    }

    /**
     * Unlike GetInfoDynamic, there is no emptiness check here: an empty list is passed on, and
     * getTabData then skips setTabData.
     */
    public void getTabString(int tab, String type, int page, String productSettleType) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("tab", tab, new boolean[0]);
        params.put("type", type, new boolean[0]);
        params.put("page", page, new boolean[0]);
        params.put("size", "10", new boolean[0]);
        params.put("productSettleType", productSettleType, new boolean[0]);
        ((GetRequest) OkGo.get(ElvatroSetting.HOST_PATH_infoDynamic).params(params)).execute(new Callback<LzyResponse<List<StockNewBean>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<StockNewBean>>> response) {
                if (handleUserError(response) && mView != null) {
                    ((IStockView) mView).getTabData(response.body().data);
                }
            }

            @Override
            public void onError(Response<LzyResponse<List<StockNewBean>>> response) {
                handleError(response);
                if (mView != null) {
                    ((IStockView) mView).listError();
                }
            }
        });
    }
}
