package com.elvatro.supplier.activity.autonomyCPFR;

import com.elvatro.supplier.base.mvp.BaseMvpListView;
import com.elvatro.supplier.model.AutonomyAddPlanBean;
import com.elvatro.supplier.model.AutonomyAddPlanTextBean;
import com.elvatro.supplier.model.AutonomyHeaderBean;

/**
 * (选择商品 配货计划)新增页面
 */
public interface AutonomyPlanAddView extends BaseMvpListView<AutonomyAddPlanTextBean> {
    // 商品库存
    void onSuccess(AutonomyAddPlanBean data);
    //计算所需的库存
    void onSuccessCanModify(AutonomyAddPlanBean data);
    // 获取上方信息
    void onSuccessHead(AutonomyHeaderBean data);
    //根据sku和仓库库存获取备货比例 备货 退货 预计销售天数
    void onSuccessSKURatio(AutonomyAddPlanBean data);
    //获取金额 备货退货数量
    void onSuccessSKUAmount(AutonomyHeaderBean data);
    // 取消配货
    void onSuccessCancelPlant();
    // 确认提交
    void onSuccessConfirmPlanSku();
}
