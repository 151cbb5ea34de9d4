/*
 * Loads one supplier's unsettled data with a GET request whose path ends in the supplier id,
 * showing the loading state first. On success, once handleUserError accepts the response and a
 * view is attached, the whole object goes to UnsettlementData, and the view decides what to list.
 * Unlike SkuDetaliListPresenter, it never calls listSuccess itself. On failure, handleError runs
 * and an attached view gets listError.
 */
package com.elvatro.supplier2version.activity.accounts;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.elvatro.supplier2version.base.mvp.BasePresenter;
import com.elvatro.supplier2version.http.Callback;
import com.elvatro.supplier2version.http.LzyResponse;
import com.elvatro.supplier2version.model.UnsettlementSettlement;

public class UnsettlementPresenter extends BasePresenter<IUnsettlementSettlement> {

    public void GetUnsettlementSettlement(String supplier_id) {
        ShowLoading();
        OkGo.<LzyResponse<UnsettlementSettlement>>get("https://api.supplier.example/snap/reconciliation/unSettlement/"+supplier_id)
                .execute(new Callback<LzyResponse<UnsettlementSettlement>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<UnsettlementSettlement>> response) {
                        // A response rejected by handleUserError stops here without updating the
                        // view.
                        if (!handleUserError(response)) {
                            return;
                        }
                        if (mView != null) {
                            mView.UnsettlementData(response.body().data);
                            return;
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<UnsettlementSettlement>> response) {
                        handleError(response);
                        if (mView != null) {
                            mView.listError();
                        }
                    }
                });

    }
}
