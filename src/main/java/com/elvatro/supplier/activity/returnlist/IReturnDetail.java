/*
 * View contract that ReturnDetailPresenter calls back with the fetched ReturnDetail, with the sign
 * request's status code, and with Detail list callbacks.
 */
package com.elvatro.supplier.activity.returnlist;

import com.elvatro.supplier.base.mvp.BaseMvpListView;
import com.elvatro.supplier2version.model.Detail;
import com.elvatro.supplier.model.ReturnDetail;

public interface IReturnDetail extends BaseMvpListView<Detail> {
	
	void ReturnDetailData(ReturnDetail returnDetail);
	
	void SignReturnOrderData(int code);
}
