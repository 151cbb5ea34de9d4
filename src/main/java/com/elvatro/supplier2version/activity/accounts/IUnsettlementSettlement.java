/*
 * View contract for the unsettled SKU list. UnsettlementData delivers the whole
 * UnsettlementSettlement object, and the view takes both header values and rows from it.
 */
package com.elvatro.supplier2version.activity.accounts;

import com.elvatro.supplier2version.base.mvp.BaseMvpListView;
import com.elvatro.supplier2version.model.UnsettlementSettlement;

public interface IUnsettlementSettlement extends BaseMvpListView<UnsettlementSettlement.SkuListBean> {
    public void UnsettlementData(UnsettlementSettlement data);
}
