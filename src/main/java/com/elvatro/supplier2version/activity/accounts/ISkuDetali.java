/*
 * View contract for a SKU flow-record list that also receives the full SkuDeatali record.
 */
package com.elvatro.supplier2version.activity.accounts;

import com.elvatro.supplier2version.base.mvp.BaseMvpListView;
import com.elvatro.supplier.model.SkuDeatali;

public interface ISkuDetali extends BaseMvpListView<SkuDeatali.FlowListBean> {
    public void SkuDetaliData(SkuDeatali data);
}
