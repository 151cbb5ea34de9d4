/*
 * Sends the two GET requests behind the bill screen, each with a single month parameter.
 * GetOneClickBill passes the row list to the view's listSuccess when handleUserError accepts the
 * response, and calls listError on failure. GetExportSupplierRecord only routes its response
 * through handleUserError or handleError, and its returned string never reaches the view.
 */
package com.elvatro.supplier.activity.bill;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.supplier.ElvatroSetting;
import com.elvatro.supplier.base.mvp.BaseMvpListView;
import com.elvatro.supplier.base.mvp.BasePresenter;
import com.elvatro.supplier.http.Callback;
import com.elvatro.supplier.http.LzyResponse;
import com.elvatro.supplier.model.SupplierRecord;

import java.util.List;

public class OneClickBillPresenter extends BasePresenter<BaseMvpListView<SupplierRecord>>{

    public void GetOneClickBill(String month) {
        // ShowLoading is called before each request is sent.
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("month", month);
        OkGo.<LzyResponse<List<SupplierRecord>>>get(ElvatroSetting.HOST_PATH_GETSUPPLIERRECORD)
                .params(params)
                .execute(new Callback<LzyResponse<List<SupplierRecord>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<SupplierRecord>>> response) {
                        // The rows reach the view only when handleUserError returns true, and only
                        // while mView is not null.
                        if (handleUserError(response)) {
                            if (mView != null) {
                                mView.listSuccess(response.body().data);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<SupplierRecord>>> response) {
                        // handleError runs whether or not a view is attached; listError is called
                        // only when one is.
                        handleError(response);
                        if (mView != null) {
                            mView.listError();
                        }
                    }
                });
    }

    public void GetExportSupplierRecord(String month) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("month", month);
        OkGo.<LzyResponse<String>>get(ElvatroSetting.HOST_PATH_GETEXPORTSUPPLIERRECORD)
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
}
