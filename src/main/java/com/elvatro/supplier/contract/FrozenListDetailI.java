/*
 * Contract between the frozen-amount detail screen and its presenter; DetailListDTO rows use the
 * list callbacks, so paging follows BaseMvpListView.
 */
package com.elvatro.supplier.contract;

import com.elvatro.supplier.base.mvp.BaseMvpListView;
import com.elvatro.supplier.model.FrozenListDetailBean;

/**
 * View callbacks for the frozen-amount detail screen: the detail rows come through the list
 * callbacks, the whole bean through OnSuccessFrozenListDetail.
 */
public interface FrozenListDetailI extends BaseMvpListView<FrozenListDetailBean.DetailListDTO> {

    void OnSuccessFrozenListDetail(FrozenListDetailBean bean);
}
