/*
 * Posts the confirmed invoice as one JSON body to HOST_PATH_CONFIRMINVOICES. It reports back to
 * ConfirmInvoiceActivity only when handleUserError accepts the response and the view is still
 * attached.
 */
package com.elvatro.supplier.activity.invoice;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.elvatro.supplier.ElvatroSetting;
import com.elvatro.supplier.base.mvp.BasePresenter;
import com.elvatro.supplier.http.Callback;
import com.elvatro.supplier.http.LzyResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Submits the invoice for the settlements chosen on the invoice list.
 */
public class ConfirmInvoicePresenter extends BasePresenter<ConfirmInvoiceActivity> {

    public void confirmInvoice(List<String> settleNos, String receiptNo, String billDate,
                               String deliveryCompany, String trackingNumber, String type) {
        ShowLoading();
        // The keys are the field names of the request body. Gson writes settleNos as a JSON array
        // and by default leaves out entries whose value is null.
        Map<String, Object> map = new HashMap<>();
        map.put("settleNos", settleNos);
        map.put("receiptNo", receiptNo);
        map.put("billDate", billDate);
        map.put("deliveryCompany", deliveryCompany);
        map.put("trackingNumber", trackingNumber);
        map.put("type", type);
        OkGo.<LzyResponse<Object>>post(ElvatroSetting.HOST_PATH_CONFIRMINVOICES)
                .upJson(new Gson().toJson(map))
                .execute(new Callback<LzyResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<Object>> response) {
                        // mView can be null once the activity is gone; in that case the success is
                        // dropped.
                        if (handleUserError(response) && mView != null) {
                            mView.confirmInvoiceSuccess();
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<Object>> response) {
                        // Only the error handling runs, so the activity stays open with its form
                        // filled and can submit again.
                        handleError(response);
                    }
                });
    }
}
