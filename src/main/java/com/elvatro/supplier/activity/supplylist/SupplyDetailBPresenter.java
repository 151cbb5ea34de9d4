/*
 * Loads one supply order for the detail screen: GetSupplyDetail shows loading, posts id and
 * order_number, and passes the decoded SupplyDetail to the view or reports an error. Both
 * callbacks check mView for null first.
 */
package com.elvatro.supplier.activity.supplylist;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.elvatro.supplier.ElvatroSetting;
import com.elvatro.supplier.base.mvp.BasePresenter;
import com.elvatro.supplier.http.Callback;
import com.elvatro.supplier.http.LzyResponse;
import com.elvatro.supplier.model.SupplyDetail;
import com.elvatro.supplier.model.User;

public class SupplyDetailBPresenter extends BasePresenter<ISupplyDetail> {


    //获取供货详情
    public void GetSupplyDetail(User user, String id, String order_number) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("order_number", order_number);
        // The user argument is not sent with the request.
        OkGo.<LzyResponse<SupplyDetail>>post(ElvatroSetting.HOST_PATH_GETSUPPLYDETAIL)
                .params(params)
                .execute(new Callback<LzyResponse<SupplyDetail>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<SupplyDetail>> response) {
                        // Data is forwarded only when handleUserError returns true; a null data
                        // field reaches SupplyDetailData, which ignores it.
                        if (handleUserError(response))
                            if(mView!=null)
                                mView.SupplyDetailData(response.body().data);
                    }

                    @Override
                    public void onError(Response<LzyResponse<SupplyDetail>> response) {
                        // The error is handled first, then the view is told that the list failed
                        // to load.
                        handleError(response);
                        if(mView!=null)
                            mView.listError();
                    }
                });
    }

}
