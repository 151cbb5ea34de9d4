/*
 * Callbacks that the presenter uses to give header and tab data to the screen; list rows arrive
 * through the inherited list-view contract.
 */
package com.elvatro.supplier.activity.autonomyCPFR;

import com.elvatro.supplier.base.mvp.BaseMvpListView;
import com.elvatro.supplier.model.AutonomyHeaderBean;
import com.elvatro.supplier.model.AutonomyHomeListBean;
import com.elvatro.supplier.model.AutonomyTagTypeBean;

public interface AutonomyCPFRView extends BaseMvpListView<AutonomyHomeListBean.ContentDTO> {

    void onSuccessHead(AutonomyHeaderBean data);

    void onSuccessTagType(AutonomyTagTypeBean data);
}
