/*
 * View callbacks that LoginPresenter uses to report the login result and the channel list.
 */
package com.elvatro.supplier.activity.login;

import com.elvatro.supplier.base.mvp.BaseMvpView;
import com.elvatro.supplier.model.ChannelScreening;

import java.util.List;

/**
 * 登录接口
 */
public interface LoginView extends BaseMvpView
{
    /**
     * LoginPresenter passes true after a v3 login and false after a v2 login.
     */
    void loginSuccess(boolean is3_0);
    //选择渠道
    void spotMiningSelect(List<ChannelScreening> lists);
}
