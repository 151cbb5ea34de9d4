/*
 * Loads one page of pre-settlement records with an OkGo GET request and hands the record list to
 * the attached list view. Callers pass page, time range and keyword; the loading indicator is
 * shown before the request is sent. Success goes to listSuccess, while failure goes to handleError
 * and then listError.
 */
package com.elvatro.supplier.activity.JSingle;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.elvatro.supplier.ElvatroSetting;
import com.elvatro.supplier.base.mvp.BaseMvpListView;
import com.elvatro.supplier.base.mvp.BasePresenter;
import com.elvatro.supplier.http.Callback;
import com.elvatro.supplier.http.LzyResponse;
import com.elvatro.supplier.model.JSingle;

import java.util.List;

public class JSinglePresenter extends BasePresenter<BaseMvpListView<JSingle>> {

    /**预结记录——列表
     * @param page
     * @param startTime
     * @param endTime
     * @param keyWord
     */
    public void GetPreSettle(int page, String startTime, String endTime, String keyWord) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("page", page);
        // Page size is fixed at 10 records per request; page is the number the list activity
        // passes in.
        params.put("size", "10");
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("keyword", keyWord);
        OkGo.<LzyResponse<List<JSingle>>>get(ElvatroSetting.HOST_PATH_PRESETTLE)
                .params(params)
                .execute(new Callback<LzyResponse<List<JSingle>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<JSingle>>> response) {
                        // The view is checked for null because the response can arrive after the
                        // view has been detached; records are delivered only when handleUserError
                        // also returns true.
                        if (handleUserError(response) && JSinglePresenter.this.mView != null) {
                            ((BaseMvpListView<JSingle>) JSinglePresenter.this.mView).listSuccess(response.body().data);
                        }
                    }
                    @Override
                    public void onError(Response<LzyResponse<List<JSingle>>> response) {
                        handleError(response);
                        // listError is called after handleError whenever a view is still attached,
                        // so the list learns about failed loads too.
                        if (JSinglePresenter.this.mView != null) {
                            ((BaseMvpListView<JSingle>) JSinglePresenter.this.mView).listError();
                        }
                    }
                });
    }
}
