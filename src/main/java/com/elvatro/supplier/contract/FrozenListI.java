/*
 * Frozen-amount list contract: ItemsBean rows come through the list callbacks, and
 * onReplenOkSuccess carries a whole FrozenListBean.
 */
package com.elvatro.supplier.contract;

import com.elvatro.supplier.base.mvp.BaseMvpListView;
import com.elvatro.supplier.model.FrozenListBean;

/** View callbacks for the frozen-amount list screen. */
public interface FrozenListI extends BaseMvpListView<FrozenListBean.ItemsBean> {

    void onReplenOkSuccess(FrozenListBean listBean);
}
