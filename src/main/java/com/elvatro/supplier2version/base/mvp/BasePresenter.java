/*
 * PresenterDispatch attaches and detaches presenters as the view's lifecycle runs. mView is null
 * whenever no view is attached, and both helpers check that before calling it. In MainPresenter
 * every request callback starts with one of them, so the progress UI is hidden on every outcome.
 */
package com.elvatro.supplier2version.base.mvp;

import android.content.Context;
import android.os.Bundle;

import com.lzy.okgo.model.Response;
import com.elvatro.supplier2version.http.LzyResponse;
import com.elvatro.supplier2version.model.User;
import com.elvatro.supplier2version.utils.MyTool;

/**
 * Base of every presenter: holds the attached view, its context and the saved user, and gives the
 * request callbacks their shared checks.
 */
public class BasePresenter<V extends BaseMvpView> {
    protected V mView;
    protected Context mContext;
    protected User user;

    public void attachView(Context context, V view) {
        mContext = context;
        mView = view;
        // Read again on every attach, so the user saved last is the one seen after the next
        // attach.
        user = (User) MyTool.read(context, "UserV2");
    }

    public void detachView() {
        // Only the view is dropped; mContext stays until onDestroyPresenter. Callbacks arriving
        // after this see mView as null and do nothing.
        mView = null;
    }

    public void onCreatePresenter(Bundle savedState) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroyPresenter() {
        mContext = null;
    }

    protected void ShowLoading() {
        if (mView != null) {
            mView.showProgressUI(true);
        }
    }

    /**
     * Hides the spinner; true when the body can be used. Code 40101 (the login is no longer valid)
     * goes to the view's userError.
     */
    protected <T> boolean handleUserError(Response<T> response) {
        if (mView == null) {
            return false;
        }
        mView.showProgressUI(false);
        // A null response, or any body that is not an LzyResponse, is rejected after the spinner
        // is hidden.
        if (response == null || !(response.body() instanceof LzyResponse)) {
            return false;
        }
        if (((LzyResponse<?>) response.body()).code == 40101) {
            mView.userError();
            return false;
        }
        return true;
    }

    /** Hides the spinner and shows the failure's message; false when no view is attached. */
    protected <T> boolean handleError(Response<T> response) {
        if (mView == null) {
            return false;
        }
        mView.showProgressUI(false);
        if (response != null && response.getException() != null
                && response.getException().getMessage() != null) {
            mView.showError(response.getException().getMessage());
        }
        // True whenever a view is attached, even when there was no message to show.
        return true;
    }
}
