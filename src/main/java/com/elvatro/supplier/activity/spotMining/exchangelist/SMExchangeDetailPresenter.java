/*
 * Issues the network requests for the exchange detail screen. Every call first shows a loading
 * indicator and then sends an OkGo request. A successful response reaches the view only when
 * handleUserError accepts it and the view is still attached. Failures go to handleError. The
 * detail and export posts both send orderType "1" and the current user's supplier id list.
 */
package com.elvatro.supplier.activity.spotMining.exchangelist;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.elvatro.supplier.ElvatroSetting;
import com.elvatro.supplier.base.mvp.BasePresenter;
import com.elvatro.supplier.http.Callback;
import com.elvatro.supplier.http.LzyResponse;
import com.elvatro.supplier.model.Email;
import com.elvatro.supplier.model.SMSupplyDetail;

public class SMExchangeDetailPresenter extends BasePresenter<SMExchangeDetailActivity> {

    //详情列表
    public void getPurchaseDetail(int id) {
        // Shown before the request. Hiding it is left to the base callbacks handleUserError and
        // handleError.
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("id", id);
        // Sent as the fixed value "1" by both the detail and the export requests.
        params.put("orderType", "1");
        params.put("supplierId", user.getSupplierInfo().getSupplier_id_list());
        PostRequest<LzyResponse<SMSupplyDetail>> request = OkGo.<LzyResponse<SMSupplyDetail>>post(ElvatroSetting.HOST_PATH_CHANGEDETAIL).params(params);
        request.execute(new Callback<LzyResponse<SMSupplyDetail>>() {
            @Override
            public void onSuccess(Response<LzyResponse<SMSupplyDetail>> response) {
                // mView is checked because the response can arrive after the activity has gone.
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

    //供应商导出明细
    public void getChangeExport(int orderIds, String email) {
        ShowLoading();
        HttpParams params = new HttpParams();
        // The single exchange order id is sent under the "orderIds" key.
        params.put("orderIds", orderIds);
        params.put("orderType", "1");
        params.put("supplierId", user.getSupplierInfo().getSupplier_id_list());
        params.put("email", email);
        PostRequest<LzyResponse<String>> request = OkGo.<LzyResponse<String>>post(ElvatroSetting.HOST_PATH_CHANGEEXPORT).params(params);
        request.execute(new Callback<LzyResponse<String>>() {
            @Override
            public void onSuccess(Response<LzyResponse<String>> response) {
                // The export result is only checked for errors, and nothing is passed back to the
                // view.
                handleUserError(response);
            }

            @Override
            public void onError(Response<LzyResponse<String>> response) {
                handleError(response);
            }
        });
    }

    //供应商导出明细查询邮箱
    public void getProcureEmail() {
        ShowLoading();

        // A GET with no parameters. The returned email may be null or empty, and EmailData handles
        // both cases with a different dialog.
        OkGo.<LzyResponse<Email>>get(ElvatroSetting.HOST_PATH_PROCUREEMAIL).
                execute(new Callback<LzyResponse<Email>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<Email>> response) {
                        if (handleUserError(response) && mView != null) {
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
