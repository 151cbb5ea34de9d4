/*
 * Talks to the backend about one purchasing order's delivery. It loads the order detail, submits a
 * delivery, submits a confirmed delivery, and uploads a delivery photo. Every request carries the
 * user id and token. Results reach the ISupplyDetail view only after handleUserError accepts the
 * response. The two submit methods send identical parameters, including a JSON array of product
 * ids and delivery counts. They differ only in endpoint, in the success callback, and in that only
 * the first shows loading.
 */
package com.elvatro.supplier2version.activity.supplylist;

import android.os.Handler;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.elvatro.supplier2version.base.mvp.BasePresenter;
import com.elvatro.supplier.http.ArrivateUpload;
import com.elvatro.supplier2version.http.Callback;
import com.elvatro.supplier2version.http.LzyResponse;
import com.elvatro.supplier2version.model.Detail;
import com.elvatro.supplier.model.Products;
import com.elvatro.supplier.model.SupplyDetail;
import com.elvatro.supplier2version.model.User;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SupplyDetailAPresenter extends BasePresenter<ISupplyDetail>{

    /**
     * id is the purchasing order id. On success the parsed SupplyDetail goes to SupplyDetailData.
     */
    public void GetSupplyDetail(User user, String id){

        ShowLoading();

        HttpParams params = new HttpParams();
        params.put("user_id",user.getId());
        params.put("token",user.getToken());
        params.put("id",id);

        final String url = "https://api.vendor-portal.example/v0.2/factory_entry/get_purchasing_order_detail";
        PostRequest<LzyResponse<SupplyDetail>> request = OkGo.post(url);
        request.params(params)
                .execute(new Callback<LzyResponse<SupplyDetail>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<SupplyDetail>> response) {
                        if (handleUserError(response)){
                            mView.SupplyDetailData(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<SupplyDetail>> response) {
                        // A failed detail load is reported through
                        // ConfrimPurchasingOrderDeliveryError, and then handleError runs.
                        mView.ConfrimPurchasingOrderDeliveryError();
                        handleError(response);
                    }
                });
    }


    /**
     * img_ids is sent as the single string given. sub supplies the product lines for the JSON
     * products field.
     */
    public void SetPurchasingOrderDelivery(User user,String id,String deliverytime,String deliveryremark,
                                           String bill_no,String img_ids,List<Detail> sub){

        ShowLoading();

        HttpParams params = new HttpParams();
        params.put("user_id",user.getId());
        params.put("token",user.getToken());
        params.put("id",id);
        params.put("delivery_time",deliverytime);
        params.put("delivery_remark",deliveryremark);
        params.put("bill_no",bill_no);
        params.put("img_ids",img_ids);

        // Lines whose getCount() is "0" are dropped, and each kept line sends getDelivery_count(),
        // not getCount(). Example: counts "5", "0", "3" keep the first and third lines only, each
        // with its own delivery count.
        List<Products> sub_List = new ArrayList<>();
        for (int i = 0; i < sub.size(); i++) {
            if(!sub.get(i).getCount().equals("0")){
                Products products = new Products();
                products.setProduct_id(sub.get(i).getProduct_id());
                products.setCount(sub.get(i).getDelivery_count());
                sub_List.add(products);
            }
        }

        Gson gson = new Gson();
        // Gson turns the list into one JSON array string sent as the form field "products". If
        // every line is filtered out it sends "[]".
        String products = gson.toJson(sub_List);

        params.put("products",products);


        final String url = "https://api.vendor-portal.example/v0.2/factory_entry/set_purchasing_order_delivery";
        PostRequest<LzyResponse<String>> request = OkGo.post(url);
        request.params(params)
                .execute(new Callback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        if (handleUserError(response)){
                            mView.PurchasingOrderDelivery();
                        }
                    }

                    // On failure only handleError runs; no ISupplyDetail callback fires.
                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        handleError(response);
                    }
                });
    }

    /**
     * Builds exactly the same parameters and product filter as SetPurchasingOrderDelivery, so a
     * change to one usually belongs in both. It differs in that it shows no loading indicator,
     * posts to the confirm endpoint, and reports success through ConfrimPurchasingOrderDelivery.
     */
    public void SetConfrimPurchasingOrderDelivery(User user,String id,String deliverytime,String deliveryremark,
                                           String bill_no,String img_ids,List<Detail> sub){

        HttpParams params = new HttpParams();
        params.put("user_id",user.getId());
        params.put("token",user.getToken());
        params.put("id",id);
        params.put("delivery_time",deliverytime);
        params.put("delivery_remark",deliveryremark);
        params.put("bill_no",bill_no);
        params.put("img_ids",img_ids);

        List<Products> sub_List = new ArrayList<>();
        for (int i = 0; i < sub.size(); i++) {
            if(!sub.get(i).getCount().equals("0")){
                Products products = new Products();
                products.setProduct_id(sub.get(i).getProduct_id());
                products.setCount(sub.get(i).getDelivery_count());
                sub_List.add(products);
            }
        }

        Gson gson = new Gson();
        String products = gson.toJson(sub_List);

        params.put("products",products);


        final String url = "https://api.vendor-portal.example/v0.2/factory_entry/confrim_purchasing_order_delivery";
        PostRequest<LzyResponse<String>> request = OkGo.post(url);
        request.params(params)
                .execute(new Callback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        if (handleUserError(response)){
                            mView.ConfrimPurchasingOrderDelivery();
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        // Failure only goes through handleError;
                        // ConfrimPurchasingOrderDeliveryError is not called here.
                        handleError(response);
                    }
                });
    }

    /**
     * Sends the file at imgPath under the multipart name "upfile" with a fixed imgtype of "99".
     * ArrivateUpload is given the Handler and started right away; this method returns at once and
     * never touches mView.
     */
    public void UploadImg(User user,String imgPath,Handler handler) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("imgtype", "99");

        Map<String, File> files = new HashMap<>();
        files.put("upfile", new File(imgPath));

        new ArrivateUpload("https://api.vendor-portal.example/v0.2/upload/uploadImg", params, files,handler).start();
    }
}
