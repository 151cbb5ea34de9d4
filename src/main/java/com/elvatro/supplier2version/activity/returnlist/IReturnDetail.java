/*
 * View contract for the return-order detail screen. ReturnDetailData delivers the loaded order,
 * and SignReturnOrderData reports a successful signing; both come on top of the inherited Detail
 * list callbacks.
 */
package com.elvatro.supplier2version.activity.returnlist;

import com.elvatro.supplier2version.base.mvp.BaseMvpListView;
import com.elvatro.supplier2version.model.Detail;
import com.elvatro.supplier2version.model.ReturnDetail;

public interface IReturnDetail extends BaseMvpListView<Detail> {

    void ReturnDetailData(ReturnDetail r);

    void SignReturnOrderData();
}
