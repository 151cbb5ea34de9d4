/*
 * Callbacks shared by every view that a presenter reports to.
 */
package com.elvatro.supplier2version.base.mvp;

public interface BaseMvpView {
    void showError(String msg);

    void complete();

    void showProgressUI(boolean show);

    void userError();
}
