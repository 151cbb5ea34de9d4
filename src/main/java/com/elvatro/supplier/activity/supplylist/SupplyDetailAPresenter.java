/*
 * Runs the supply-detail screen's network calls: fetching a detail record, fetching a check value
 * for a transport type and warehouse, submitting a delivery, confirming a delivery, and uploading
 * an image. The first three show loading before their request, while confirm and upload do not.
 * Results reach the ISupplyDetail view only after handleUserError accepts the response. Both
 * delivery methods build the same products payload from the detail rows. Upload runs on its own
 * ArrivateUpload thread and reports through the caller's Handler, not the view.
 */
package com.elvatro.supplier.activity.supplylist;

import android.os.Handler;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.elvatro.supplier.ElvatroSetting;
import com.elvatro.supplier.base.mvp.BasePresenter;
import com.elvatro.supplier.http.ArrivateUpload;
import com.elvatro.supplier.http.Callback;
import com.elvatro.supplier.http.LzyResponse;
import com.elvatro.supplier2version.model.Detail;
import com.elvatro.supplier.model.Products;
import com.elvatro.supplier.model.SupplyDetail;
import com.elvatro.supplier.model.TimeAppointmentCheckBean;
import com.elvatro.supplier.model.User;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SupplyDetailAPresenter extends BasePresenter<ISupplyDetail> {
    TimeAppointmentCheckBean checkBean = new TimeAppointmentCheckBean();

    /**
     * POSTs the id and order number and passes the returned SupplyDetail to SupplyDetailData.
     */
    public void GetSupplyDetail(User user, String id, String order_number) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("order_number", order_number);
        PostRequest request = OkGo.post(ElvatroSetting.HOST_PATH_GETSUPPLYDETAIL).params(params);
        request.execute(new Callback<LzyResponse<SupplyDetail>>() {
            @Override
            public void onSuccess(Response<LzyResponse<SupplyDetail>> response) {
                if (handleUserError(response)) {
                    mView.SupplyDetailData(response.body().data);
                }
            }

            @Override
            public void onError(Response<LzyResponse<SupplyDetail>> response) {

                // On failure the view is told through ConfrimPurchasingOrderDeliveryError first,
                // and only then does handleError run.
                mView.ConfrimPurchasingOrderDeliveryError();
                handleError(response);
            }
        });
    }

    public void GetSupplyDetailCheck(String transportType,String warehouseCode) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("transportType", transportType);
        params.put("warehouseCode", warehouseCode);
        // This is the only call here sent as a GET; the others are POSTs.
        GetRequest request = OkGo.get(ElvatroSetting.HOST_PATH_GETSUPPLYDETAILCheck).params(params);
        request.execute(new Callback<LzyResponse<Integer>>() {
            @Override
            public void onSuccess(Response<LzyResponse<Integer>> response) {
                if (handleUserError(response)) {
                    // The Integer in data is unboxed for SupplyDetailDataCheck, so a response with
                    // null data throws at this point.
                    mView.SupplyDetailDataCheck(response.body().data);
                }
            }

            @Override
            public void onError(Response<LzyResponse<Integer>> response) {
                // A failure only goes through handleError, and the view receives no callback.
                handleError(response);
            }
        });
    }

    /**
     * Sends the order fields together with the appointment fields under "dr." keys, and the view
     * hears of success through PurchasingOrderDelivery.
     */
    public void SetPurchasingOrderDelivery(TimeAppointmentCheckBean checkBean, String id, String delivery_time, String delivery_remark, String bill_no, String img_ids, List<Detail> detail) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("delivery_time", delivery_time);
        params.put("delivery_remark", delivery_remark);
        params.put("bill_no", bill_no);
        params.put("img_ids", img_ids);
        params.put("dr.arriveDate", checkBean.getArriveDate());
        params.put("dr.arriveTimeAbbreviation", checkBean.getArriveTimeAbbreviation());
        params.put("dr.supplierName", checkBean.getSupplierName());
        params.put("dr.transportType", checkBean.getTransportType());
        params.put("dr.warehouseCode", checkBean.getWarehouseCode());
        params.put("dr.boxNum", checkBean.getBoxNum());
        params.put("dr.carInfoId", checkBean.getCarInfoId());


        List<Products> list = new ArrayList<>();
        for (int i = 0; i < detail.size(); i++) {
            // The filter checks getCount, but the payload takes getDelivery_count. For rows with
            // counts "0" and "5", only the second row is sent, carrying its delivery count. An
            // empty detail list sends "[]", and a null count throws.
            if (!detail.get(i).getCount().equals("0")) {
                Products product = new Products();
                product.setProduct_id(detail.get(i).getProduct_id());
                product.setCount(detail.get(i).getDelivery_count());
                list.add(product);
            }
        }
        params.put("products", new Gson().toJson(list));
        PostRequest request = OkGo.post(ElvatroSetting.HOST_PATH_SETPURCHASINGORDERDELIVERY).params(params);
        request.execute(new Callback<LzyResponse<String>>() {
            @Override
            public void onSuccess(Response<LzyResponse<String>> response) {
                if (handleUserError(response)) {

                    mView.PurchasingOrderDelivery();
                }
            }

            @Override
            public void onError(Response<LzyResponse<String>> response) {
                handleError(response);
            }
        });
    }

    /**
     * Unlike the submit method, this one sends user_id, tonnage and the subscribe order number. It
     * sends no delivery time, remark, bill number or image ids, and shows no loading indicator.
     */
    public void SetConfrimPurchasingOrderDelivery(TimeAppointmentCheckBean checkBean, String id, List<Detail> detail) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        // user is not a parameter here; it is the presenter's own inherited field, so it must be
        // set before this call.
        params.put("user_id", user.getSupplierInfo().getUser_id());
        params.put("dr.arriveDate", checkBean.getArriveDate());
        params.put("dr.arriveTimeAbbreviation", checkBean.getArriveTimeAbbreviation());
        params.put("dr.supplierName", checkBean.getSupplierName());
        params.put("dr.transportType", checkBean.getTransportType());
        params.put("dr.warehouseCode", checkBean.getWarehouseCode());
        params.put("dr.boxNum", checkBean.getBoxNum());
        params.put("dr.carInfoId", checkBean.getCarInfoId());
        params.put("dr.logisticsTonnage", checkBean.getLogisticsTonnage());
        params.put("dr.subscribeOrderNo", checkBean.getSubscribeOrderNo());

        List<Products> list = new ArrayList<>();
        for (int i = 0; i < detail.size(); i++) {
            if (!detail.get(i).getCount().equals("0")) {
                Products product = new Products();
                product.setProduct_id(detail.get(i).getProduct_id());
                product.setCount(detail.get(i).getDelivery_count());
                list.add(product);
            }
        }
        params.put("products", new Gson().toJson(list));
        PostRequest request = OkGo.post(ElvatroSetting.HOST_PATH_SETCONFRIMPURCHASINGORDERDELIVERY).params(params);
        request.execute(new Callback<LzyResponse<String>>() {
            @Override
            public void onSuccess(Response<LzyResponse<String>> response) {
                if (handleUserError(response)) {
                    mView.ConfrimPurchasingOrderDelivery();
                }
            }

            @Override
            public void onError(Response<LzyResponse<String>> response) {
                handleError(response);
            }
        });
    }

    /**
     * The text fields and the file go to the upload thread as separate maps. The user id is turned
     * into text by concatenation.
     */
    public void UploadImg(User user, String pic,Handler mHandler) {
        Map<String, String> mapStr = new HashMap<>();
        mapStr.put("user_id", "" + user.getSupplierInfo().getUser_id());
        mapStr.put("token", user.getAccess_token());
        mapStr.put("imgtype", "99");

        // The file goes under the "upfile" key, built from the pic path with no existence check
        // here. ArrivateUpload sends the result to mHandler.
        Map<String, File> mapFile = new HashMap<>();
        mapFile.put("upfile", new File(pic));
        //开始线程上传
        new ArrivateUpload(ElvatroSetting.HOST_PATH_UPLOADIMG, mapStr, mapFile, mHandler).start();
    }

}
