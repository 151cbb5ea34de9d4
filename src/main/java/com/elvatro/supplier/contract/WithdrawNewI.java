/*
 * Withdraw screen contract that shares PurseHomeListBean rows with WithDrawalHomeI;
 * selectDefaultBank passes a BankInfo together with its position.
 */
package com.elvatro.supplier.contract;

import android.content.Intent;

import com.elvatro.supplier.base.mvp.BaseMvpListView;
import com.elvatro.supplier.model.BankInfo;
import com.elvatro.supplier.model.PurseHomeListBean;

/** View callbacks for the withdraw screen. */
public interface WithdrawNewI extends BaseMvpListView<PurseHomeListBean> {

    void selectDefaultBank(BankInfo bankInfo, int position);

    void sendBroadcastP(Intent intent);

    void onSuccessWithdraw();
}
