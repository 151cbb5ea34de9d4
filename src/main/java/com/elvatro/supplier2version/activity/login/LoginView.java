/*
 * Callback the login presenter uses to tell its screen that the credentials were accepted.
 */
package com.elvatro.supplier2version.activity.login;

import com.elvatro.supplier2version.base.mvp.BaseMvpView;

public interface LoginView extends BaseMvpView{
    void loginSuccess();
}
