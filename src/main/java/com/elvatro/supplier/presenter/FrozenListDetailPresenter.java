/*
 * Fetches the detail of one freeze record, identified by the public freezeNumber field, through a
 * single GET request. On success the detail list goes to the view, or listError is called if the
 * list is empty. The whole bean is then passed to OnSuccessFrozenListDetail. On failure,
 * handleError runs and an attached view is told listError.
 */
package com.elvatro.supplier.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.supplier.ElvatroSetting;
import com.elvatro.supplier.base.mvp.BasePresenter;
import com.elvatro.supplier.contract.FrozenListDetailI;
import com.elvatro.supplier.http.Callback;
import com.elvatro.supplier.http.LzyResponse;
import com.elvatro.supplier.model.FrozenListDetailBean;

public class FrozenListDetailPresenter extends BasePresenter<FrozenListDetailI> {
    /**
     * Set this before calling getFrozenListDetail; the request sends whatever value it holds, null
     * included.
     */
    public String freezeNumber;
    public void getFrozenListDetail(){
        HttpParams params = new HttpParams();
        params.put("freezeNumber", freezeNumber);
        OkGo.<LzyResponse<FrozenListDetailBean>>get(ElvatroSetting.PATH_FROZENDetail)
                .params(params)
                .execute(new Callback<LzyResponse<FrozenListDetailBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<FrozenListDetailBean>> response) {
                        // The checks short-circuit in this order, so handleError runs only when
                        // the user check passes and the view is still attached. Any failing check
                        // stops the callback.
                        if (!handleUserError(response) || mView == null || !handleError(response)) return;
                        // With null data the callback returns silently, so the view gets neither
                        // list nor error.
                        if (response.body().data==null) return;

                        // An empty detail list gives listError rather than an empty list. In both
                        // branches execution then falls through to OnSuccessFrozenListDetail, so
                        // the view always receives the bean after data was present.
                        if(!response.body().data.getDetailList().isEmpty()){
                            mView.listSuccess(response.body().data.getDetailList());
                        }else {
                            mView.listError();
                        }

                        mView.OnSuccessFrozenListDetail(response.body().data);
                    }

                    @Override
                    public void onError(Response<LzyResponse<FrozenListDetailBean>> response) {
                        handleError(response);
                        // This call is skipped when the view is detached, like the guard in onSuccess.
                        if (mView != null) mView.listError();
                    }
                });

    }
}
