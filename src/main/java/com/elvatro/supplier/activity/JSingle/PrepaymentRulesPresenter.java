/*
 * Loads VMI prepayment data with two GET requests through OkGo, each showing a loading state
 * first. GetPrepaidRule fetches the rule, and GetPrepaidRuleList fetches one page of rule SKUs.
 * Replies reach the view only when handleUserError accepts them and a view is attached. Any
 * failure calls handleError and then the view's listError, even for the rule request.
 */
package com.elvatro.supplier.activity.JSingle;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.elvatro.supplier.ElvatroSetting;
import com.elvatro.supplier.base.mvp.BasePresenter;
import com.elvatro.supplier.http.Callback;
import com.elvatro.supplier.http.LzyResponse;
import com.elvatro.supplier.model.PrepaidRule;
import com.elvatro.supplier.model.RuleList;

/**
 * vmi
 */

public class PrepaymentRulesPresenter extends BasePresenter<IPrepaymentRules> {

    //1. 获取VMI预付规则
    public void GetPrepaidRule() {
        ShowLoading();
        // The rule request carries no parameters.
        HttpParams httpParams = new HttpParams();
        GetRequest getRequest = OkGo.get(ElvatroSetting.HOST_PATH_PREPAIDRULE).params(httpParams);
        getRequest.execute(new Callback<LzyResponse<PrepaidRule>>() {
            @Override
            public void onSuccess(Response<LzyResponse<PrepaidRule>> response) {
                if (handleUserError(response)) {
                    if (mView != null) {
                        // Catches exceptions such as a null body or data in the reply, or any
                        // thrown by the view, and prints them so the callback doesn't fail.
                        try {
                            mView.prepaidRuleData(response.body().data);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onError(Response<LzyResponse<PrepaidRule>> response) {
                handleError(response);
                if (mView != null) {
                    mView.listError();
                }
            }
        });


    }

    //2. 获取VMI预付列表
    public void GetPrepaidRuleList(int mpage) {
        ShowLoading();
        HttpParams httpParams = new HttpParams();
        // The page is sent as given and the page size is fixed at ten, sent as the string "10".
        httpParams.put("page", mpage);
        httpParams.put("size", "10");
        GetRequest getRequest = OkGo.get(ElvatroSetting.HOST_PATH_PREPAIDRULELIST).params(httpParams);
        getRequest.execute(new Callback<LzyResponse<RuleList>>() {
            @Override
            public void onSuccess(Response<LzyResponse<RuleList>> response) {
                if (handleUserError(response)) {
                    if (mView != null) {
                        try {
                            // Only the content list of the page reaches the view.
                            mView.listSuccess(response.body().data.getContent());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onError(Response<LzyResponse<RuleList>> response) {
                handleError(response);
                if (mView != null) {
                    mView.listError();
                }
            }
        });


    }
}
