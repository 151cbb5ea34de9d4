/*
 * View contract that receives a whole HistoricaSettlement result through HistoricalData, on top of
 * the base list view.
 */
package com.elvatro.supplier2version.activity.accounts;

import com.elvatro.supplier2version.base.mvp.BaseMvpListView;
import com.elvatro.supplier2version.model.HistoricaSettlement;

public interface IHistoricalSettlement extends BaseMvpListView {
    public void HistoricalData(HistoricaSettlement data);
}
