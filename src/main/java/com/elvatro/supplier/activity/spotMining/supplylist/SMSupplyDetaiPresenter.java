/*
 * Loads one supply detail, asks the server to export delivery data to an email address, and
 * fetches a procurement email, all for the supply detail activity. Every method first calls
 * ShowLoading, then sends an OkGo request. The reply goes through the base presenter: a success
 * passes through handleUserError, while a failure goes to handleError. Data reaches the activity
 * only when handleUserError returns true and a view is still attached. The four POST requests all
 * add the supplier id list from the inherited user, and the calls share no state of their own, so
 * they can be made in any order.
 */
package com.elvatro.supplier.activity.spotMining.supplylist;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.supplier.ElvatroSetting;
import com.elvatro.supplier.base.mvp.BasePresenter;
import com.elvatro.supplier.http.Callback;
import com.elvatro.supplier.http.LzyResponse;
import com.elvatro.supplier.model.Email;
import com.elvatro.supplier.model.SMSupplyDetail;

/**
 * Bound to SMSupplyDetailActivity, which it reaches through the inherited mView.
 */
public class SMSupplyDetaiPresenter extends BasePresenter<SMSupplyDetailActivity> {

    /**
     * Both getPurchaseDetail overloads hit the same endpoint and deliver through the same view
     * callback; this one identifies the purchase by numeric "id".
     */
    public void getPurchaseDetail(int id) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("id", id);
        // Read from the inherited user on each call rather than cached, so every request carries
        // the supplier ids current at that moment.
        params.put("supplierId", user.getSupplierInfo().getSupplier_id_list());
        OkGo.<LzyResponse<SMSupplyDetail>>post(ElvatroSetting.HOST_PATH_PURCHASEDETAIL)
                .params(params)
                .execute(new Callback<LzyResponse<SMSupplyDetail>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<SMSupplyDetail>> response) {
                        // The reply arrives asynchronously, so mView can be gone by then; the null
                        // check keeps a late response from being delivered to a detached view.
                        if (handleUserError(response) && mView != null) {
                            mView.SupplyDetailData(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<SMSupplyDetail>> response) {
                        handleError(response);
                    }

                });

    }

    /**
     * Same lookup keyed by "orderNumber" instead of "id"; the rest of the request and the reply
     * handling match the int overload.
     */
    public void getPurchaseDetail(String orderNumber) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("supplierId", user.getSupplierInfo().getSupplier_id_list());
        params.put("orderNumber",orderNumber);
        OkGo.<LzyResponse<SMSupplyDetail>>post(ElvatroSetting.HOST_PATH_PURCHASEDETAIL)
                .params(params)
                .execute(new Callback<LzyResponse<SMSupplyDetail>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<SMSupplyDetail>> response) {
                        if (handleUserError(response) && mView != null) {
                            mView.SupplyDetailData(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<SMSupplyDetail>> response) {
                        handleError(response);
                    }

                });

    }

    /**
     * Sends one order id as an int; the String overload below sends whatever text the caller
     * passes under the same "orderIds" key.
     */
    public void getDeliveryExport(int orderIds, String email) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("orderIds", orderIds);
        params.put("supplierId", user.getSupplierInfo().getSupplier_id_list());
        params.put("email", email);
        OkGo.<LzyResponse<String>>post(ElvatroSetting.HOST_PATH_DELIVERYEXPORT)
                .params(params)
                .execute(new Callback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        // The boolean from handleUserError is ignored and no view method is
                        // called, so the screen receives no export result beyond what
                        // handleUserError does.
                        handleUserError(response);
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        handleError(response);
                    }

                });

    }

    /**
     * Identical to the int overload apart from the type of orderIds.
     */
    public void getDeliveryExport(String orderIds, String email) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("orderIds", orderIds);
        params.put("supplierId", user.getSupplierInfo().getSupplier_id_list());
        params.put("email", email);
        OkGo.<LzyResponse<String>>post(ElvatroSetting.HOST_PATH_DELIVERYEXPORT)
                .params(params)
                .execute(new Callback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        handleUserError(response);
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        handleError(response);
                    }

                });

    }

    /**
     * The only GET here, and the only request that sends no parameters, so no supplier id goes
     * with it.
     */
    public void getProcureEmail() {
        ShowLoading();
        OkGo.<LzyResponse<Email>>get(ElvatroSetting.HOST_PATH_PROCUREEMAIL)
                .execute(new Callback<LzyResponse<Email>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<Email>> response) {
                        if (handleUserError(response) && mView != null) {
                            // Hands the view only the address string taken from the Email object,
                            // not the object itself.
                            mView.EmailData(response.body().data.getEmail());
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<Email>> response) {
                        handleError(response);
                    }

                });

    }

}
