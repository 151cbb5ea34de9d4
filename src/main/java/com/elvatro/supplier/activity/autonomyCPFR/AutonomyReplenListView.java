/*
 * Callbacks for the plan history screen: list rows come as ItemsDTO, and the whole response comes
 * separately.
 */
package com.elvatro.supplier.activity.autonomyCPFR;

import com.elvatro.supplier.base.mvp.BaseMvpListView;
import com.elvatro.supplier.model.AutonomyReplenListBean;

// 历史配货单 模块
public interface AutonomyReplenListView extends BaseMvpListView<AutonomyReplenListBean.ItemsDTO> {
   void onSuccess(AutonomyReplenListBean data);
}
