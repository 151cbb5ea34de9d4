/*
 * Loads the supplier's company info for SpotMiningUserInfoActivity with one POST request and
 * passes a successful result to its supplierBaseInfoData method.
 */
package com.elvatro.supplier.activity.user;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.elvatro.supplier.ElvatroSetting;
import com.elvatro.supplier.base.mvp.BasePresenter;
import com.elvatro.supplier.http.Callback;
import com.elvatro.supplier.http.LzyResponse;
import com.elvatro.supplier.model.CompanyInfo;

/**
 * Typed on the concrete activity rather than IUserInfo because the method it calls back,
 * supplierBaseInfoData, exists only on that class.
 */
public class SpotMiningUserInfoPresenter extends BasePresenter<SpotMiningUserInfoActivity> {
    public void GetUserInfo() {
        HttpParams params = new HttpParams();
        // The supplier id list is read from the base presenter's user field, so that field must be
        // set before this runs.
        params.put("supplierId", user.getSupplierInfo().getSupplier_id_list());
        OkGo.<LzyResponse<CompanyInfo>>post(ElvatroSetting.HOST_PATH_SUPPLIERBASEINFO)
                .params(params)
                .execute(new Callback<LzyResponse<CompanyInfo>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<CompanyInfo>> response) {
                        if (handleUserError(response)) {
                            mView.supplierBaseInfoData(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<CompanyInfo>> response) {
                        handleError(response);
                    }
                });

    }
}
