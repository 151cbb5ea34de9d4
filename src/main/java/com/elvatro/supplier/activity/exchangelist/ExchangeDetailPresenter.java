/*
 * Sends the two network calls for the exchange detail screen: loading one exchange order and
 * signing it. Both post the order id with OkGo, pass the reply through handleUserError, and call
 * the view only while mView is attached.
 */
package com.elvatro.supplier.activity.exchangelist;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.elvatro.supplier.ElvatroSetting;
import com.elvatro.supplier.base.mvp.BasePresenter;
import com.elvatro.supplier.http.Callback;
import com.elvatro.supplier.http.LzyResponse;
import com.elvatro.supplier2version.model.ChangeDetail;
import com.elvatro.supplier.model.User;

public class ExchangeDetailPresenter extends BasePresenter<IExchangeDetail> {

    /**
     * Shows loading, then posts the id; user is not added to the request.
     */
    public void GetChangeOrderDetail(User user, String id) {

        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("id",id);

        OkGo.<LzyResponse<ChangeDetail>>post(ElvatroSetting.HOST_PATH_GETCHANGEORDERDETAIL)
                .params(params)
                .execute(new Callback<LzyResponse<ChangeDetail>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<ChangeDetail>> response) {

                        // Only a reply that passes handleUserError reaches the view; the null
                        // check skips callbacks that come after the view has detached.
                        if (handleUserError(response)) {
                            if (null != mView) {
                                mView.ChangeOrderDetailData(response.body().data);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<ChangeDetail>> response) {
                        handleError(response);
                        if (null != mView) {
                            // listError lets the base list leave its loading state when the
                            // request fails.
                            mView.listError();
                        }
                    }
                });
    }

    /**
     * The sign request shows no loading; on success the view closes itself.
     */
    public void GetEditChangeOrder(User user, String id) {

        HttpParams params = new HttpParams();
        params.put("id",id);

        OkGo.<LzyResponse<String>>post(ElvatroSetting.HOST_PATH_EDITCHANGEORDER)
                .params(params)
                .execute(new Callback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {

                        if (handleUserError(response)) {
                            if (null != mView) {
                                mView.EditChangeOrderData();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        // The view is not told about a failure, so the screen stays open and the
                        // user can sign again.
                        handleError(response);
                    }
                });
    }
}
