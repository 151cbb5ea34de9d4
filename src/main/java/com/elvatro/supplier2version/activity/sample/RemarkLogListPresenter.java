/*
 * Loads the operation log entries for one smi_id and passes them to the list view. RemarkLogList
 * shows the loading state and posts the user's token together with the id. On success,
 * handleUserError gates the call to listSuccess. On error, listNoMore is called only when
 * handleError returns true.
 */
package com.elvatro.supplier2version.activity.sample;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.supplier2version.base.mvp.BaseMvpListView;
import com.elvatro.supplier2version.base.mvp.BasePresenter;
import com.elvatro.supplier2version.http.Callback;
import com.elvatro.supplier2version.http.LzyResponse;
import com.elvatro.supplier.model.Remarklog;
import com.elvatro.supplier2version.model.User;

import java.util.List;

public class RemarkLogListPresenter extends BasePresenter<BaseMvpListView<Remarklog>> {
    public void RemarkLogList(User user, String smiId){
        ShowLoading();
        HttpParams params=new HttpParams();
        params.put("token",user.getToken());
        params.put("smi_id",smiId);
        OkGo.<LzyResponse<List<Remarklog>>>post("https://api.shop-backend.example/v0.2/factory_entry/login").params(params).execute(new Callback<LzyResponse<List<Remarklog>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<Remarklog>>> response) {
                if(handleUserError(response)) {
                    mView.listSuccess(response.body().data);
                }

            }

            @Override
            public void onError(Response<LzyResponse<List<Remarklog>>> response) {
                // When handleError returns false, the view gets no list callback at all.
                if(handleError(response)) {
                    mView.listNoMore();
                }
            }
        });
    }
}
