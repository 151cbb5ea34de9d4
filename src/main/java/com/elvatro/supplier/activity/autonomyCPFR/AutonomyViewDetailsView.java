package com.elvatro.supplier.activity.autonomyCPFR;

import com.elvatro.supplier.base.mvp.BaseMvpView;

import java.util.List;

// 查看更多 页面
public interface AutonomyViewDetailsView extends BaseMvpView {
    //查看更多入库
    void onSuccessReplenList(List<String> data);
    //查看更多退货退仓
    void onSuccessReturnList(List<String> data);
}
