/*
 * View contract for AutonomyDetailsPresenter, adding nothing to BaseMvpView.
 */
package com.elvatro.supplier.activity.autonomyCPFR;

import com.elvatro.supplier.base.mvp.BaseMvpView;

public interface AutonomyDetailsView extends BaseMvpView {
}
