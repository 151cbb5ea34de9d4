/*
 * Wallet home contract with PurseHomeListBean rows on the list callbacks, the same row type as
 * WithdrawNewI. Each other callback takes one result: a FrozenHomeBean list, a PartExporBean list,
 * a WalletPuresBlanBean, an AccountActiveBean or a plain String address.
 */
package com.elvatro.supplier.contract;

import com.elvatro.supplier.activity.accounts.PartExporBean;
import com.elvatro.supplier.activity.wallet.AccountActiveBean;
import com.elvatro.supplier.base.mvp.BaseMvpListView;
import com.elvatro.supplier.model.FrozenHomeBean;
import com.elvatro.supplier.model.PurseHomeListBean;
import com.elvatro.supplier.presenter.WalletPuresBlanBean;

import java.util.List;

/**
 * View callbacks for the wallet home screen: the purse list comes through the list callbacks,
 * frozen amounts, companies, balances, account state and the H5 address through the methods below.
 */
public interface WithDrawalHomeI extends BaseMvpListView<PurseHomeListBean> {

    void onSuccessFrozenList(List<FrozenHomeBean> list);

    void onSuccessPuresCorp(List<PartExporBean> list);

    void onSuccessPuresBlan(WalletPuresBlanBean bean);

    void onSuccessWalletAccount(AccountActiveBean bean);

    void onSuccessConfigH5(String h5Url);
}
