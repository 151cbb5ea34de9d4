/*
 * Drives the exchange-order shipping screen with three operations: load shipping details, save the
 * shipment with its product counts, and upload an image. The first two send OkGo POST form
 * requests and report to an IDeliverGoods view. Each first calls ShowLoading and on success passes
 * the response through handleUserError before touching mView. The upload takes a different path:
 * it builds an ArrivateUpload with a Handler and never uses mView.
 */
package com.elvatro.supplier.activity.exchangelist;

import android.os.Handler;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.elvatro.supplier.ElvatroSetting;
import com.elvatro.supplier.base.mvp.BasePresenter;
import com.elvatro.supplier.http.ArrivateUpload;
import com.elvatro.supplier.http.Callback;
import com.elvatro.supplier.http.LzyResponse;
import com.elvatro.supplier.model.DeliverGoods;
import com.elvatro.supplier2version.model.Detail;
import com.elvatro.supplier.model.Products;
import com.elvatro.supplier.model.User;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeliverGoodsPresenter extends BasePresenter<IDeliverGoods> {



    /**
     * 获取发货详情
     */
    public void GetChangeOrderShippingPage(User user, String bill_no) {
        ShowLoading();
        HttpParams params = new HttpParams();
        // The bill_no argument is sent under the "id" key.
        params.put("id", bill_no);
        String url = ElvatroSetting.HOST_PATH_CHANGEORDERSHIPPINGPAGE;
        OkGo.<LzyResponse<DeliverGoods>>post(url)
                .params(params)
                .execute(new Callback<LzyResponse<DeliverGoods>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<DeliverGoods>> response) {
                        // The parsed DeliverGoods is delivered only when handleUserError returns
                        // true and the view is still attached.
                        if (handleUserError(response) && mView != null) {
                            mView.ChangeOrderShippingPageData(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<DeliverGoods>> response) {
                        handleError(response);
                        if (mView != null) {
                            // A load failure also tells the view through listError, while the save
                            // below does not.
                            mView.listError();
                        }
                    }
                });
    }

    /**
     * 保存换货发货数据
     */
    public void GetSaveChangeOrder
            (User user, String id,
             String delivery_time,
             String delivery_remark,
             String changeOdId,
             String img_id,
             List<Detail> data,
             String type) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("delivery_time", delivery_time);
        params.put("delivery_remark", delivery_remark);
        // The changeOdId argument is sent as "bill_no", and the id argument as "id".
        params.put("bill_no", changeOdId);
        params.put("img_ids", img_id);
        params.put("type", type);
        // Each Detail becomes a Products entry carrying its product id, with my_return_num as the
        // count. For example, two details (product 5 returning 3, product 8 returning 1) give a
        // two-element list. An empty data list gives an empty list, which Gson writes as "[]".
        List<Products> list = new ArrayList();
        for (int i = 0; i < data.size(); i++) {
            Products products = new Products();
            products.setProduct_id(data.get(i).getProduct_id());
            products.setCount(data.get(i).getMy_return_num());
            list.add(products);
        }
        // The product list travels as one JSON string in the "products" form field, not as
        // separate fields.
        params.put("products",new Gson().toJson(list));
        String url = ElvatroSetting.HOST_PATH_SAVECHANGEORDER;
        OkGo.<LzyResponse<String>>post(url)
                .params(params)
                .execute(new Callback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        if (handleUserError(response) && mView != null) {
                            // The String in the response body is not used; the view is only told
                            // that saving finished.
                            mView.SaveChangeOrderData();
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        // On failure only handleError runs, and the view gets no callback of its
                        // own.
                        handleError(response);
                    }
                });
    }

    /**
     * 上传图片
     */
    public void UploadImg(User user,String path,Handler mHandler) {
        Map<String, String> params = new HashMap<>();
        // User id and access token travel as ordinary form fields. The user's supplier info and
        // token must be present before this is called.
        params.put("user_id", "" + user.getSupplierInfo().getUser_id());
        params.put("token", user.getAccess_token());
        params.put("imgtype", "99");

        Map<String, File> files = new HashMap<>();
        File file = new File(path);
        // The file at the given path is sent under the multipart field "upfile". This method does
        // not check that the file exists.
        files.put("upfile", file);

        ArrivateUpload httpUpload = new ArrivateUpload(ElvatroSetting.HOST_PATH_UPLOADIMG, params, files, mHandler);
        // No loading indicator is shown and mView is not touched here. The handler given to
        // ArrivateUpload is the only link back to the caller.
        httpUpload.start();
    }
}
