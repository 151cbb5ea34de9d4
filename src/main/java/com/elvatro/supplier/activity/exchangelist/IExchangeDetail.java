/*
 * View contract for the exchange detail screen: a list of Detail items, the loaded order detail
 * and the edit result.
 */
package com.elvatro.supplier.activity.exchangelist;

import com.elvatro.supplier.base.mvp.BaseMvpListView;
import com.elvatro.supplier2version.model.ChangeDetail;
import com.elvatro.supplier2version.model.Detail;

public interface IExchangeDetail extends BaseMvpListView<Detail> {
    void ChangeOrderDetailData(ChangeDetail changeDetail);
    void EditChangeOrderData();
}
