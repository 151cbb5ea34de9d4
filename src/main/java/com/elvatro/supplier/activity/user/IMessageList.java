package com.elvatro.supplier.activity.user;

import com.elvatro.supplier.base.mvp.BaseMvpListView;
import com.elvatro.supplier.model.MessageListBean;
import com.elvatro.supplier.model.MessageTitleBean;

/**
 * 消息看板数据
 *
 */
public interface IMessageList extends BaseMvpListView<MessageListBean.PageInfoDTO.ContentDTO> {

    //消息列表tab数据
    void onSuccessMessageTitleList(MessageTitleBean messageTitleList);
    //获取未读消息
    void onSuccessMessageTitle(MessageTitleBean messageTitleList);
}
