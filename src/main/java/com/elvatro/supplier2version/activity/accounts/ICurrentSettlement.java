/*
 * View contract for a current-settlement list of CurrentSettlement.ListBean rows, plus callbacks
 * for the full data object and for completing settlement.
 */
package com.elvatro.supplier2version.activity.accounts;

import com.elvatro.supplier2version.base.mvp.BaseMvpListView;
import com.elvatro.supplier2version.model.CurrentSettlement;

public interface ICurrentSettlement extends BaseMvpListView<CurrentSettlement.ListBean> {
    public void CurrentData(CurrentSettlement data,ICurrentSettlement v);

    void CompleteSettlementData();
}
