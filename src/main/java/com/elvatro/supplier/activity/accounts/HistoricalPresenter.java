/*
 * Loads and exports settlement history for a list view of SettlementBill.
 * GetReconciliationSettleFlow sends a GET with a time range and settle type and delivers the
 * returned bills to listSuccess; GetReconciliationDaoChu posts a batch export of several
 * settlement numbers as JSON and shows a toast on success. Failures in both go to handleError and
 * then to the view's listError.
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

public class HistoricalPresenter extends BasePresenter<BaseMvpListView<SettlementBill>> {

    public HistoricalPresenter() {
    }

    /**
     * The three values are sent unchanged as query parameters; any formatting of startTime and
     * endTime is up to the caller.
     */
    public void GetReconciliationSettleFlow(String startTime , String endTime, String productSettleType) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("productSettleType", productSettleType);
        OkGo.<LzyResponse<List<SettlementBill>>>get(ElvatroSetting.HOST_PATH_SETTLEFLOW)
                .params(params)
                .execute(new Callback<LzyResponse<List<SettlementBill>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<SettlementBill>>> response) {
                        // The bills reach the view only when handleUserError accepts the response
                        // and a view is still set.
                        if (handleUserError(response) && mView != null) {
                            List<SettlementBill> mData = response.body().data;
                            mView.listSuccess(mData);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<SettlementBill>>> response) {
                        handleError(response);
                        if (mView != null) {
                            mView.listError();
                        }
                    }
                });
    }

    /**
     * Builds a body of the form {"settleNo": [...]}, e.g. ["A1", "B2"] becomes
     * {"settleNo":["A1","B2"]}; if the put fails, the object stays empty and is still posted.
     */
    public void GetReconciliationDaoChu(List<String> inventory) {
        ShowLoading();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("settleNo", new JSONArray(inventory));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<LzyResponse<String>>post(ElvatroSetting.HOST_PATH_EXPORTBATCH_list)
                .upJson(jsonObject)
                .execute(new Callback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        // The toast uses the presenter's mContext and reads message() from the
                        // Response wrapper, not from the LzyResponse body that the other presenter
                        // uses.
                        if (handleUserError(response)) {
                            Toast.makeText(mContext, response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        handleError(response);
                        if (mView != null) {
                            mView.listError();
                        }
                    }
                });
    }
}
