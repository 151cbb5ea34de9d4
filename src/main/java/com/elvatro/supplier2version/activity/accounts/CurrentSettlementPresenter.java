/*
 * Sends the settlement requests for the current-settlement screen and reports each result to the
 * attached view. The settlement loads deliver their data to CurrentData, the confirm request
 * reports through showError and CompleteSettlementData, and the export request shows only a
 * message. Each request calls ShowLoading first, and each callback checks that mView is still
 * attached before using it. Load and confirm errors also call listError.
 */
package com.elvatro.supplier2version.activity.accounts;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.supplier2version.base.mvp.BasePresenter;
import com.elvatro.supplier2version.http.Callback;
import com.elvatro.supplier2version.http.LzyResponse;
import com.elvatro.supplier2version.model.CurrentSettlement;

import okhttp3.MediaType;

public class CurrentSettlementPresenter extends BasePresenter<ICurrentSettlement> {
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Loads the settlement of the supplier's current cycle; handleUserError must return true
     * before the body is passed to the view.
     */
    public void GetSettlement(String supId) {
        ShowLoading();
        OkGo.<LzyResponse<CurrentSettlement>>get("https://backend.example/snap/reconciliation/settlement/" + supId)
                .execute(new Callback<LzyResponse<CurrentSettlement>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<CurrentSettlement>> response) {
                        if (handleUserError(response)) {
                            if (null != mView) {
                                // The view is passed along with the data to match the CurrentData
                                // signature.
                                mView.CurrentData(response.body().data, mView);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<CurrentSettlement>> response) {
                        handleError(response);
                        if (null != mView) {
                            // Tells the list that loading failed so that its loading state can
                            // end.
                            mView.listError();
                        }
                    }
                });
    }

    /**
     * Same as the one-argument load, but adds cycleNumber as a query parameter to select a
     * specific cycle.
     */
    public void GetSettlement(String supId,String cyclenumber) {
        ShowLoading();
        HttpParams params=new HttpParams();
        params.put("cycleNumber",cyclenumber);
        OkGo.<LzyResponse<CurrentSettlement>>get("https://backend.example/snap/reconciliation/settlement/" + supId)
                .params(params)
                .execute(new Callback<LzyResponse<CurrentSettlement>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<CurrentSettlement>> response) {
                        if (handleUserError(response)) {
                            if (null != mView) {
                                mView.CurrentData(response.body().data, mView);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<CurrentSettlement>> response) {
                        handleError(response);
                        if (null != mView) {
                            mView.listError();
                        }
                    }
                });
    }

    /**
     * Marks the given cycle as finished with a PUT request that carries the supplier id and cycle
     * number as parameters.
     */
    public void GetCompleteSettlement(String supId, String cycleNumber) {
        ShowLoading();

        HttpParams params = new HttpParams();
        params.put("supId", supId);
        // A null cycle number is sent as an empty string.
        params.put("cycleNumber", cycleNumber == null ? "" : cycleNumber);

        OkGo.<LzyResponse<String>>put("https://backend.example/snap/reconciliation/settlement/finish")
                .params(params)
                .execute(new Callback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        if (handleUserError(response)) {
                            if (null != mView) {
                                // Shows the server's message first, then lets the view reload the
                                // settlement.
                                mView.showError(response.body().message);
                                mView.CompleteSettlementData();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        handleError(response);
                        if (null != mView) {
                            mView.listError();
                        }
                    }
                });
    }

    /**
     * Requests an export of the given cycle; on success the fixed text "导出成功" is shown.
     */
    public void Getexport(String supId, String cycleNumber) {
        ShowLoading();

        HttpParams params = new HttpParams();
        params.put("cycleNumber", cycleNumber);

        OkGo.<LzyResponse<String>>get("https://backend.example/snap/reconciliation/export/" + supId)
                .params(params)
                .execute(new Callback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        if (handleUserError(response) && null != mView) {
                            mView.showError("导出成功");
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        // Export failures go only to handleError and do not touch the list state.
                        handleError(response);
                    }
                });
    }

}
