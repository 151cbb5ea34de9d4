/*
 * Drives the screen for adding a product to a distribution plan. Its public fields hold the
 * current warehouse, SKU, quantity and type, and every request reads them. getPlanAddData turns
 * one inventory response into three rows of sales figures for the list. The other methods fetch
 * the warehouse header amounts, work out the stock ratio and amount for a quantity, cancel the
 * warehouse's plan, and post the final confirmation. Each call shows loading first, sends failures
 * to handleError, and reaches the view only when handleUserError returns true.
 */
package com.elvatro.supplier.activity.autonomyCPFR;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.elvatro.supplier.ElvatroSetting;
import com.elvatro.supplier.base.mvp.BasePresenter;
import com.elvatro.supplier.http.Callback;
import com.elvatro.supplier.http.LzyResponse;
import com.elvatro.supplier.model.AutonomyAddPlanBean;
import com.elvatro.supplier.model.AutonomyAddPlanTextBean;
import com.elvatro.supplier.model.AutonomyHeaderBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AutonomyPlanAddPresenter extends BasePresenter<AutonomyPlanAddView> {
    /**
     * Sent in the inventory, ratio, amount and confirm requests, so it must be set before any of
     * them.
     */
    public String skuCode = "";
    /**
     * Used as a query parameter by getPlanAddData and getHeaderData, and appended to the path by
     * the ratio, amount and cancel requests.
     */
    public String warehouseId = "";
    /**
     * Kept as text and sent as it is, with no number check here.
     */
    public String quantity = "";
    /**
     * Starts as "1" and is sent unchanged by the ratio, amount and confirm requests unless the
     * caller sets it.
     */
    public String type = "1";
    public String planLotSn = ""; //参数Sn

    public void getPlanAddData(boolean isChange) {
        // isChange decides whether onSuccess runs, so a refresh can update the figures without
        // rebinding the base product data.
        ShowLoading();
        HttpParams httpParams = new HttpParams();
        httpParams.put("skuCode", skuCode);
        httpParams.put("warehouseId", warehouseId);
        GetRequest<LzyResponse<AutonomyAddPlanBean>> result = (GetRequest<LzyResponse<AutonomyAddPlanBean>>)
                OkGo.<LzyResponse<AutonomyAddPlanBean>>get(ElvatroSetting.HOST_PATH_InventoryProduct).params(httpParams);
        result.execute(new Callback<LzyResponse<AutonomyAddPlanBean>>() {
                           @Override
                           public void onSuccess(Response<LzyResponse<AutonomyAddPlanBean>> response) {
                               if (handleUserError(response)) {
                                   List<AutonomyAddPlanTextBean> list = new ArrayList<>();
                                   //配置数据
                                   for (int i = 0; i < 3; i++) {
                                       AutonomyAddPlanTextBean autonomyAddPlanTextBean = new AutonomyAddPlanTextBean();
                                       switch (i) {
                                           case 0:
                                               // The sold and average quantities are used without a
                                               // null check, so a null value would throw
                                               // NullPointerException inside the callback.
                                               autonomyAddPlanTextBean.setAllDay(response.body().data.getThreeDaysSoldQuantity().toString());
                                               autonomyAddPlanTextBean.setAverageDay(response.body().data.getThreeDaysAverageQuantity().toString());
                                               // A missing expected-days value is shown as "--".
                                               // For example, a null getThreeDaysExpectedDays gives
                                               // the first row a day of "--".
                                               if (response.body().data.getThreeDaysExpectedDays() != null) {
                                                   autonomyAddPlanTextBean.setDay(response.body().data.getThreeDaysExpectedDays());
                                               } else {
                                                   autonomyAddPlanTextBean.setDay("--");
                                               }
                                               break;
                                           case 1:
                                               autonomyAddPlanTextBean.setAllDay(response.body().data.getSevenDaysSoldQuantity().toString());
                                               autonomyAddPlanTextBean.setAverageDay(response.body().data.getSevenDaysAverageQuantity().toString());
                                               if (response.body().data.getSevenDaysExpectedDays() != null) {
                                                   autonomyAddPlanTextBean.setDay(response.body().data.getSevenDaysExpectedDays());
                                               } else {
                                                   autonomyAddPlanTextBean.setDay("--");
                                               }
                                               break;
                                           case 2:
                                               autonomyAddPlanTextBean.setAllDay(response.body().data.getFourteenDaysSoldQuantity().toString());
                                               autonomyAddPlanTextBean.setAverageDay(response.body().data.getFourteenDaysAverageQuantity().toString());
                                               if (response.body().data.getFourteenDaysExpectedDays() != null) {
                                                   autonomyAddPlanTextBean.setDay(response.body().data.getFourteenDaysExpectedDays());
                                               } else {
                                                   autonomyAddPlanTextBean.setDay("--");
                                               }
                                               break;
                                       }
                                       list.add(autonomyAddPlanTextBean);
                                   }
                                   // The rows are sent first. onSuccess runs only on a first load
                                   // (isChange false), and onSuccessCanModify runs every time.
                                   mView.listSuccess(list);
                                   if (!isChange) {
                                       mView.onSuccess(response.body().data);
                                   }
                                   mView.onSuccessCanModify(response.body().data);
                               }
                           }

                           @Override
                           public void onError(Response<LzyResponse<AutonomyAddPlanBean>> response) {
                               handleError(response);
                           }
                       }
        );
    }

    // 顶部数据
    public void getHeaderData() {
        // Asks for the header amounts of the current warehouseId only; no SKU is sent.
        ShowLoading();
        HttpParams httpParams = new HttpParams();
        httpParams.put("warehouseId", warehouseId);
        GetRequest<LzyResponse<AutonomyHeaderBean>> result = (GetRequest<LzyResponse<AutonomyHeaderBean>>)
                OkGo.<LzyResponse<AutonomyHeaderBean>>get(ElvatroSetting.HOST_PATH_InventoryAmount).params(httpParams);
        result.execute(new Callback<LzyResponse<AutonomyHeaderBean>>() {
                           @Override
                           public void onSuccess(Response<LzyResponse<AutonomyHeaderBean>> response) {
                               if (handleUserError(response)) {
                                   mView.onSuccessHead(response.body().data);
                               }
                           }

                           @Override
                           public void onError(Response<LzyResponse<AutonomyHeaderBean>> response) {
                               handleError(response);
                           }
                       }
        );
    }
/*库存Sku备货比例*/
    public void getInventorySKURatio() {
        // The warehouse goes in the path, while type, skuCode and quantity go as query parameters.
        // The resulting AutonomyAddPlanBean goes to onSuccessSKURatio.
        ShowLoading();
        HttpParams httpParams = new HttpParams();
        httpParams.put("type", type);
        httpParams.put("skuCode", skuCode);
        httpParams.put("quantity", quantity);
        GetRequest<LzyResponse<AutonomyAddPlanBean>> result = (GetRequest<LzyResponse<AutonomyAddPlanBean>>)
                OkGo.<LzyResponse<AutonomyAddPlanBean>>get(ElvatroSetting.HOST_PATH_InventorySKURatio + warehouseId).params(httpParams);
        result.execute(new Callback<LzyResponse<AutonomyAddPlanBean>>() {
                           @Override
                           public void onSuccess(Response<LzyResponse<AutonomyAddPlanBean>> response) {
                               if (handleUserError(response)) {
                                   mView.onSuccessSKURatio(response.body().data);
                               }
                           }

                           @Override
                           public void onError(Response<LzyResponse<AutonomyAddPlanBean>> response) {
                               handleError(response);
                           }
                       }
        );
    }
    // 库存sku备货金额 退货金额
    public void getInventorySKUAmount() {
        // Same parameters as getInventorySKURatio on a different path. It reads an
        // AutonomyHeaderBean and reports it through onSuccessSKUAmount.
        ShowLoading();
        HttpParams httpParams = new HttpParams();
        httpParams.put("quantity", quantity);
        httpParams.put("skuCode", skuCode);
        httpParams.put("type", type);
        GetRequest<LzyResponse<AutonomyHeaderBean>> result = (GetRequest<LzyResponse<AutonomyHeaderBean>>)
                OkGo.<LzyResponse<AutonomyHeaderBean>>get(ElvatroSetting.HOST_PATH_InventorySKUAmount + warehouseId).params(httpParams);
        result.execute(new Callback<LzyResponse<AutonomyHeaderBean>>() {
                           @Override
                           public void onSuccess(Response<LzyResponse<AutonomyHeaderBean>> response) {
                               if (handleUserError(response)) {
                                   mView.onSuccessSKUAmount(response.body().data);
                               }
                           }

                           @Override
                           public void onError(Response<LzyResponse<AutonomyHeaderBean>> response) {
                               handleError(response);
                           }
                       }
        );
    }
// 取消配货计划
    public void deleteCancelPlant() {
        ShowLoading();

        // The plan is cancelled by warehouseId appended to the path, not by planLotSn.
        OkGo.<LzyResponse<String>>delete(ElvatroSetting.HOST_PATH_CancelPlant + warehouseId)
                .execute(new Callback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        if (handleUserError(response)) {
                            mView.onSuccessCancelPlant();
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        handleError(response);
                    }
                });
    }
// 备货确认提交
    public void postConfirmPlanSku() {
        ShowLoading();

        // The four fields become the JSON body as the strings they are held as, so quantity and
        // type are sent as text.
        HashMap<String, Object> map = new HashMap<>();
        map.put("quantity", quantity);
        map.put("skuCode", skuCode);
        map.put("type", type);
        map.put("warehouseId", warehouseId);
        PostRequest<LzyResponse<String>> result = (PostRequest<LzyResponse<String>>) OkGo
                .<LzyResponse<String>>post(ElvatroSetting.HOST_PATH_ConfirmPlanSku)
                .upJson(map);

        // Success gives only onSuccessConfirmPlanSku; no data from the response reaches the view.
        result.execute(new Callback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        if (handleUserError(response)) {
                            mView.onSuccessConfirmPlanSku();
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        handleError(response);
                    }
                });
    }
}
