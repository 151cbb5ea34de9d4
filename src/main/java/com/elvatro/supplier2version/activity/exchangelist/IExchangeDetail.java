package com.elvatro.supplier2version.activity.exchangelist;

import com.elvatro.supplier2version.base.mvp.BaseMvpListView;
import com.elvatro.supplier2version.model.ChangeDetail;
import com.elvatro.supplier2version.model.Detail;

/**
 * 换货详情
 */
public interface IExchangeDetail extends BaseMvpListView<Detail> {
    /**
     * @param data 换货单详情数据
     */
    void ChangeOrderDetailData(ChangeDetail data);

    /**
     * 保存换货单
     */
    void EditChangeOrderData();
}
