/*
 * Sends each lifecycle call to every presenter that PresenterProviders created, in the order
 * @CreatePresenter lists them; with no annotation the list is empty and every call does nothing.
 * It keeps no state of its own. BaseMvpFragment calls attachView and then onCreatePresenter when
 * its view is first built, and detachView and then onDestroyPresenter in onDestroy.
 */
package com.elvatro.supplier.base.mvp;

import android.content.Context;
import android.os.Bundle;

/** Forwards the view's lifecycle to every presenter the providers hold. */
public class PresenterDispatch {
    private final PresenterProviders providers;

    public PresenterDispatch(PresenterProviders providers) {
        this.providers = providers;
    }

    /**
     * The raw BasePresenter type accepts any view, so a view that lacks a presenter's V interface
     * fails only when that presenter calls it.
     */
    @SuppressWarnings("unchecked")
    public <V extends BaseMvpView> void attachView(Context context, V view) {
        for (BasePresenter presenter : providers.getPresenters()) {
            presenter.attachView(context, view);
        }
    }

    public void onCreatePresenter(Bundle savedState) {
        for (BasePresenter presenter : providers.getPresenters()) {
            presenter.onCreatePresenter(savedState);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        for (BasePresenter presenter : providers.getPresenters()) {
            presenter.onSaveInstanceState(outState);
        }
    }

    public void detachView() {
        for (BasePresenter presenter : providers.getPresenters()) {
            presenter.detachView();
        }
    }

    public void onDestroyPresenter() {
        for (BasePresenter presenter : providers.getPresenters()) {
            presenter.onDestroyPresenter();
        }
    }
}
