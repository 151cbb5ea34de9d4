/*
 * Receives MainPresenter's results: home amounts and version information.
 */
package com.elvatro.supplier2version.base.mvp;

import com.elvatro.supplier2version.model.HomeAmount;
import com.elvatro.supplier.model.Ver;

public interface MainView extends BaseMvpView {
    void onSuccess(HomeAmount data);

    void onVersionUpdate(Ver ver);
}
