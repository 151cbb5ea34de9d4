/*
 * Makes the server calls for unsettled settlement bills. GetReconciliationPayableFlow shows
 * loading, sends a GET with the date range and type, and on success hands the bill list to the
 * view's listSuccess. On error it calls handleError and then listError. GetReconciliationDaoChu
 * posts a JSON body with the selected settle numbers for export and shows a toast when it
 * succeeds.
 */
package com.elvatro.supplier.activity.accounts;

import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.supplier.ElvatroSetting;
import com.elvatro.supplier.base.mvp.BaseMvpListView;
import com.elvatro.supplier.base.mvp.BasePresenter;
import com.elvatro.supplier.http.Callback;
import com.elvatro.supplier.http.LzyResponse;
import com.elvatro.supplier.model.SettlementBill;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UnsettlementPresenter extends BasePresenter<BaseMvpListView<SettlementBill>> {

    public void GetReconciliationPayableFlow(String startTime, String endTime, String productSettleType) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        // The query keys must match the server's names: startTime, endTime and productSettleType.
        params.put("productSettleType", productSettleType);
        OkGo.<LzyResponse<List<SettlementBill>>>get(ElvatroSetting.HOST_PATH_PAYABLEFLOW).params(params).execute(new Callback<LzyResponse<List<SettlementBill>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<SettlementBill>>> response) {
                // When handleUserError returns false, the view receives neither listSuccess nor
                // listError.
                if (!handleUserError(response)) {
                    return;
                }
                // The view may be detached by the time the response arrives, so it is checked
                // before use.
                if (mView != null) mView.listSuccess(response.body().data);
            }

            @Override
            public void onError(Response<LzyResponse<List<SettlementBill>>> response) {
                handleError(response);
                if (mView != null) mView.listError();
            }
        });
    }

    public void GetReconciliationDaoChu(List<String> supplierSettleIds) {
        ShowLoading();
        JSONObject jsonObject = new JSONObject();
        try {
            // The settle numbers become a JSON array sent as {"settleNo": [...]}.
            JSONArray array = new JSONArray(supplierSettleIds);
            jsonObject.put("settleNo", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkGo.<LzyResponse<String>>post(ElvatroSetting.HOST_PATH_EXPORTBATCH_list)
                .upJson(jsonObject).execute(new Callback<LzyResponse<String>>() {
            @Override
            public void onSuccess(Response<LzyResponse<String>> response) {
                if (!handleUserError(response)) {
                    return;
                }
                // Success only shows a toast, and no view method is called.
                Toast.makeText(mContext, "导出成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Response<LzyResponse<String>> response) {
                // Only the message is shown: the exporting AccountsActivity is no list view.
                handleError(response);
            }
        });

    }

}
