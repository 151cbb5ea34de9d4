/*
 * Runs the network calls behind a deliver-goods screen: loading the page data, saving the shipment
 * and uploading a photo. The two POST methods follow the same pattern. Each calls ShowLoading,
 * builds form params that start with user_id and token, sends an OkGo request and, on success,
 * checks handleUserError before passing the result to the attached view if one is still set. The
 * image upload instead hands a form and a file map to ArrivateUpload together with the caller's
 * Handler and starts it.
 */
package com.elvatro.supplier2version.activity.exchangelist;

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
import com.elvatro.supplier.model.DeliverGoods;
import com.elvatro.supplier2version.model.Detail;
import com.elvatro.supplier.model.Products;
import com.elvatro.supplier2version.model.User;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeliverGoodsPresenter extends BasePresenter<IDeliverGoods> {
    /**
     * 获取发货页面数据
     */
    public void GetChangeOrderShippingPage(User user, String id) {

        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("id", id);
        PostRequest<LzyResponse<DeliverGoods>> request = OkGo.<LzyResponse<DeliverGoods>>post("https://api.supplier.example/v0.2/factory_entry/change_order_shipping_page").params(params);

        request.execute(new Callback<LzyResponse<DeliverGoods>>() {
            @Override
            public void onSuccess(Response<LzyResponse<DeliverGoods>> response) {
                // The nested ifs update the view only when handleUserError returns true and mView
                // is non-null, so a view detached before the response arrives is not touched.
                if (handleUserError(response))
                    if (mView != null) {
                        mView.ChangeOrderShippingPageData(response.body().data);
                    }
            }

            @Override
            public void onError(Response<LzyResponse<DeliverGoods>> response) {
                // Besides the shared error handling, the view is told of the failure through
                // listError.
                handleError(response);
                if (mView != null) {
                    mView.listError();
                }
            }
        });
    }

    /**
     * 保存发货
     */
    public void GetSaveChangeOrder(User user, String id, String delivery_time, String delivery_remark, String bill_no, String img_ids, List<Detail> Datalist, String type) {

        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("id", id);
        params.put("delivery_time", delivery_time);
        params.put("delivery_remark", delivery_remark);
        params.put("bill_no", bill_no);
        params.put("img_ids", img_ids);
        params.put("type", type);

        // Each Detail becomes one Products entry carrying its product id, with my_return_num as
        // the count. Two details, for example, give a two-element JSON array in list order, sent
        // as the single "products" field. An empty list sends "[]", while a null Datalist throws
        // before any request is made.
        List<Products> products = new ArrayList<>();
        for (int i = 0; i < Datalist.size(); i++) {
            Products product = new Products();
            product.setProduct_id(Datalist.get(i).getProduct_id());
            product.setCount(Datalist.get(i).getMy_return_num());
            products.add(product);
        }
        String detail_json = new Gson().toJson(products);
        params.put("products", detail_json);

        PostRequest<LzyResponse<String>> request = OkGo.<LzyResponse<String>>post("https://api.supplier.example/v0.2/factory_entry/save_change_order").params(params);

        request.execute(new Callback<LzyResponse<String>>() {
            @Override
            public void onSuccess(Response<LzyResponse<String>> response) {
                if (handleUserError(response))
                    if (mView != null) {
                        // The success body is not read; the view is only told that the save went
                        // through.
                        mView.SaveChangeOrderData();
                    }
            }

            @Override
            public void onError(Response<LzyResponse<String>> response) {
                // Errors go only to handleError, so unlike the page load no view method is called.
                handleError(response);
            }
        });
    }

    /**
     * 上传图片方法
     */
    public void UploadImg(User user, String imgPath, Handler handler) {
        // This method neither shows loading nor checks mView, and it returns nothing. Any result
        // can only reach the caller through the Handler given to ArrivateUpload.
        Map<String, String> form = new HashMap<>();
        form.put("user_id", user.getId());
        form.put("token", user.getToken());
        form.put("imgtype", "99");
        Map<String, File> fileParams = new HashMap<>();
        // imgPath is wrapped as a File here without checking that it exists.
        fileParams.put("upfile", new File(imgPath));
        ArrivateUpload AUpload = new ArrivateUpload("https://api.supplier.example/v0.2/upload/uploadImg", form, fileParams, handler);
        AUpload.start();
    }
}
