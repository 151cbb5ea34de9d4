/*
 * Wallet details contract. The list callbacks carry ContentBean rows from the WalletCorpPurseBean
 * page. The other callbacks carry WalletAvailableBean, WalletCorpPurseBean, WalletTeadeTapeBean,
 * plain String and WalletPurseChannelBean results, one call per result.
 */
package com.elvatro.supplier.contract;

import com.elvatro.supplier.base.mvp.BaseMvpListView;
import com.elvatro.supplier.presenter.WalletAvailableBean;
import com.elvatro.supplier.presenter.WalletCorpPurseBean;
import com.elvatro.supplier.presenter.WalletPurseChannelBean;
import com.elvatro.supplier.presenter.WalletTeadeTapeBean;

import java.util.List;

/**
 * View callbacks for the wallet details screen: purse entries come through the list callbacks,
 * the filters and balances through the methods below.
 */
public interface WithDrawalDetailsI extends BaseMvpListView<WalletCorpPurseBean.PagePurseDetailBean.ContentBean> {

    void onSuccessAvailable(List<WalletAvailableBean> list);

    void onSuccessCorpPurse(WalletCorpPurseBean bean);

    void onSuccessTeadeTape(List<WalletTeadeTapeBean> list);

    void onSuccessFundFlow(List<String> list);

    void onSuccessPurseChannel(List<WalletPurseChannelBean> list);
}
