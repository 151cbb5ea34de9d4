/*
 * Loads the remark log for one smi_id with an OkGo POST and reports the result to a list view. The
 * loading indicator is shown before the request. A successful response hands its data list to
 * listSuccess, and an error ends the list through listNoMore.
 */
package com.elvatro.supplier.activity.sample;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.elvatro.supplier.ElvatroSetting;
import com.elvatro.supplier.base.mvp.BaseMvpListView;
import com.elvatro.supplier.base.mvp.BasePresenter;
import com.elvatro.supplier.http.Callback;
import com.elvatro.supplier.http.LzyResponse;
import com.elvatro.supplier.model.Remarklog;
import com.elvatro.supplier.model.User;

import java.util.List;

public class RemarkLogListPresenter extends BasePresenter<BaseMvpListView<Remarklog>> {

    /**
     * Builds form parameters with the single field smi_id and returns at once; the result arrives
     * later through the callback.
     */
    public void RemarkLogList(User user,String smiId){
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("smi_id", smiId);

        OkGo.<LzyResponse<List<Remarklog>>>post(ElvatroSetting.HOST_PATH_LOGIN)
                .params(params)
                .execute(new Callback<LzyResponse<List<Remarklog>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<Remarklog>>> response) {
                        // The view receives data only when handleUserError returns true; otherwise
                        // this callback passes nothing to the view.
                        if (handleUserError(response)) {
                            mView.listSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<Remarklog>>> response) {
                        // listNoMore is called only when handleError returns true for the failed
                        // response.
                        if (handleError(response)) {
                            mView.listNoMore();
                        }
                    }
                });

    }

}
