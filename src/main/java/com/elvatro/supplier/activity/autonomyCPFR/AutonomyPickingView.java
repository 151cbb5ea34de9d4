/*
 * Lists the callbacks the picking screen implements so that AutonomyPickingPresenter can hand it
 * plan headers, replenish and return item lists, voucher figures, ship lists and confirmation
 * results.
 */
package com.elvatro.supplier.activity.autonomyCPFR;

import com.lzy.okgo.model.Response;
import com.elvatro.supplier.base.mvp.BaseMvpView;
import com.elvatro.supplier.http.LzyResponse;
import com.elvatro.supplier.model.AutonomyPickingListBean;
import com.elvatro.supplier.model.AutonomyPickingToDeliverBean;

import java.util.List;

/**
 * The presenter still calls the header and voucher callbacks when a section is missing, with
 * placeholder strings and status -2. onisDeliverSuccess may get an empty list, and onOKSuccess
 * serves both plan cancel and plan restore.
 */
public interface AutonomyPickingView extends BaseMvpView {
    // 查看 备货 退货操作确认
    void onOKSuccess();
    // 新版查看退货 新版入库
    void onOKNewSuccess();
    // 查看 备货 退货头部
    void onReplenDetailSuccess(String TotalAmount, String replenishSn, int status);
    // 查看 退货 头部
    void onReturnDetailSuccess(String TotalAmount, String replenishSn, int status);
    // 计划信息
    void onPlanDetailSuccess(AutonomyPickingListBean data);
    // 查看 待备货
    void onReplenSuccess(List<AutonomyPickingListBean.ReplenishDetailDTO.ItemsDTO> data);
    // 查看 待退货
    void onReturnSuccess(List<AutonomyPickingListBean.ReturnDetailDTO.ItemsDTO> data);
    // 获取配货凭证 生成备货
    void onReplenPickingSuccess(String OutOrInStockNo, String Quantity, String adjustedQuantity);
    // 获取配货凭证 生成退货
    void onReturnPickingSuccess(String OutOrInStockNo, String Quantity, String adjustedQuantity);
    // 待发货和发货凭证
    void onisDeliverSuccess( List<AutonomyPickingToDeliverBean.ReplenishInfoDTO> data);
    // 待发货和发货凭证数据
    void onisDeliverVoucherSuccess( AutonomyPickingToDeliverBean.ReplenishInfoDTO ReplenishInfoDTO,
                                    AutonomyPickingToDeliverBean.ReturnInfoDTO  ReturnInfoDTO);
    // 确认入库
    void onReplenOkSuccess();
    // 取
    void onReturnOkSuccess( Response<LzyResponse<String>> response);

}
