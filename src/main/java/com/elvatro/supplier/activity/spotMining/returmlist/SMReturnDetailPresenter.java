/*
 * Requests return-order data for a detail screen and passes the results to the attached
 * SMReturnDetailActivity. Detail lookups and exports each come in two overloads, one keyed by a
 * numeric id and one by an order number. Both versions post to the same endpoint with orderType
 * fixed at "2" and the logged-in user's supplier id list. Every request starts with ShowLoading.
 * On success, handleUserError decides whether the payload reaches the view, and on failure the
 * response goes to handleError. getProcureEmail reads an address through a GET request and passes
 * it to EmailData.
 */
package com.elvatro.supplier.activity.spotMining.returmlist;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.supplier.ElvatroSetting;
import com.elvatro.supplier.base.mvp.BasePresenter;
import com.elvatro.supplier.http.Callback;
import com.elvatro.supplier.http.LzyResponse;
import com.elvatro.supplier.model.Email;
import com.elvatro.supplier.model.SMSupplyDetail;

public class SMReturnDetailPresenter extends BasePresenter<SMReturnDetailActivity> {

    /**
     * Looks up one return order by its numeric id and sends the result to SupplyDetailData.
     */
    public void getPurchaseDetail(int id) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("orderType", "2");
        // The user and its supplier info must be set before any request here, since both are
        // dereferenced without a null check.
        params.put("supplierId", user.getSupplierInfo().getSupplier_id_list());

        OkGo.<LzyResponse<SMSupplyDetail>>post(ElvatroSetting.HOST_PATH_CHANGEDETAIL).params(params)
                .execute(new Callback<LzyResponse<SMSupplyDetail>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<SMSupplyDetail>> response) {
                        // The view is updated only when handleUserError returns true and a view is
                        // still attached; mView is checked because the reply comes back
                        // asynchronously and may arrive after the view is gone.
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
     * Same request as the id overload but keyed by orderNumber, so the server receives no id
     * field.
     */
    public void getPurchaseDetail(String orderNumber) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("orderNumber", orderNumber);
        params.put("orderType", "2");
        params.put("supplierId", user.getSupplierInfo().getSupplier_id_list());

        OkGo.<LzyResponse<SMSupplyDetail>>post(ElvatroSetting.HOST_PATH_CHANGEDETAIL).params(params)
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
     * Asks the server to export one return order, picked by id, to the given email address;
     * orderIds carries a single int here.
     */
    public void getChangeExport(int orderIds, String email) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("orderIds", orderIds);
        params.put("orderType", "2");
        params.put("supplierId", user.getSupplierInfo().getSupplier_id_list());
        params.put("email", email);

        OkGo.<LzyResponse<String>>post(ElvatroSetting.HOST_PATH_CHANGEEXPORT).params(params)
                .execute(new Callback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        // The export reply carries a String, but nothing is forwarded to the view,
                        // so success has no effect beyond what handleUserError does with the
                        // response.
                        handleUserError(response);
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        handleError(response);
                    }
                });
    }

    //订单编号
    public void getChangeExport(String orderNumber, String email) {

        // This is the order-number version of the export above; its fields differ only in
        // orderNumber taking the place of orderIds.
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("orderNumber", orderNumber);
        params.put("orderType", "2");
        params.put("supplierId", user.getSupplierInfo().getSupplier_id_list());
        params.put("email", email);

        OkGo.<LzyResponse<String>>post(ElvatroSetting.HOST_PATH_CHANGEEXPORT).params(params)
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
     * Unlike the other calls, this takes no parameters, sends none and uses GET rather than POST.
     */
    public void getProcureEmail() {
        ShowLoading();
        OkGo.<LzyResponse<Email>>get(ElvatroSetting.HOST_PATH_PROCUREEMAIL)
                .execute(new Callback<LzyResponse<Email>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<Email>> response) {
                        if (handleUserError(response) && mView != null) {
                            // data must be non-null here, since getEmail() is called on it
                            // directly once handleUserError passes.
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
