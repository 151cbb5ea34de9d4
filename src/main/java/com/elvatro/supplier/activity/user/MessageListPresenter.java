/*
 * Fetches the message board's paged list and its group tabs, and marks groups as read, using OkGo
 * requests. Each call is asynchronous: a success response passes through handleUserError, and only
 * when that returns true is the data pushed to the IMessageList view, while transport errors go to
 * handleError. The public groupid field is shared state that getMessageList reads on every call,
 * so callers set it before requesting a page for a given tab.
 */
package com.elvatro.supplier.activity.user;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PutRequest;
import com.elvatro.supplier.ElvatroSetting;
import com.elvatro.supplier.base.mvp.BasePresenter;
import com.elvatro.supplier.http.Callback;
import com.elvatro.supplier.http.LzyResponse;
import com.elvatro.supplier.model.MessageListBean;
import com.elvatro.supplier.model.MessageTitleBean;

import java.util.List;

import org.json.JSONArray;

/**
 * 消息看板数据
 *
 */
public class MessageListPresenter extends BasePresenter<IMessageList> {
    /**
     * Sent as the group query parameter of each list request; it is read when the request is
     * built, so changing it affects the next page load.
     */
    public String groupid = "";

    //获取消息
    public void getMessageList(int page) {
        HttpParams params = new HttpParams();
        params.put("page", page);
        // Page size is fixed at 10 whatever page number is passed in.
        params.put("size", 10);
        params.put("group", groupid);
        OkGo.<LzyResponse<MessageListBean>>get(ElvatroSetting.HOST_PATH_Notice)
                .params(params)
                .execute(new Callback<LzyResponse<MessageListBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<MessageListBean>> response) {
                        //显示全部消息
                        if (handleUserError(response)) {
                            // Only the content list inside the page info reaches the view; the
                            // bean's other paging fields are not forwarded.
                            mView.listSuccess(response.body().data.getPageInfo().getContent());
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<MessageListBean>> response) {
                        handleError(response);
                    }
                });
    }

    //获取消息分组，刷新tab后重新加载列表
    public void getMessageTitleForList() {
        OkGo.<LzyResponse<MessageTitleBean>>get(ElvatroSetting.HOST_PATH_NoticeTitle)
                .execute(new Callback<LzyResponse<MessageTitleBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<MessageTitleBean>> response) {
                        //分组显示分组tab
                        if (handleUserError(response)) {
                            // Same endpoint as getMessageTitle; the two differ only in which view
                            // callback receives the result, letting the view decide whether to
                            // also reload the list.
                            mView.onSuccessMessageTitleList(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<MessageTitleBean>> response) {
                        handleError(response);
                    }
                });
    }

    //获取消息分组，只刷新tab
    public void getMessageTitle() {
        OkGo.<LzyResponse<MessageTitleBean>>get(ElvatroSetting.HOST_PATH_NoticeTitle)
                .execute(new Callback<LzyResponse<MessageTitleBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<MessageTitleBean>> response) {
                        //分组显示分组tab
                        if (handleUserError(response)) {
                            mView.onSuccessMessageTitle(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<MessageTitleBean>> response) {
                        handleError(response);
                    }
                });
    }

    //已读未读消息
    public void putMessageIsRead(List<Integer> isReadGroupId) {
        OkGo.<LzyResponse<String>>put(ElvatroSetting.HOST_PATH_MessageIsRead)
                .upJson(new JSONArray(isReadGroupId))
                .execute(new Callback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        // The result is checked but nothing is reported to the view, so callers
                        // get no confirmation that the groups were marked read.
                        handleUserError(response);
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        handleError(response);
                    }
                });
    }
}
