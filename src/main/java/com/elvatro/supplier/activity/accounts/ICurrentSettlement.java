/*
 * View callbacks for a settlement screen whose list rows are SKU detail beans, plus
 * whole-settlement data and a completion signal.
 */
package com.elvatro.supplier.activity.accounts;

import com.elvatro.supplier.base.mvp.BaseMvpListView;
import com.elvatro.supplier.model.SettlementDetail;

public interface ICurrentSettlement extends BaseMvpListView <SettlementDetail.SkuDetailBean> {

    void CurrentData(SettlementDetail settlementDetail);

    void CompleteSettlementData();


}
