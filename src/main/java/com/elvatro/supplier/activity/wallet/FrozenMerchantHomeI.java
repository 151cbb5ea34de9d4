/*
 * View callbacks through which a presenter delivers trade data, apply config, an H5 address and
 * wallet account state.
 */
package com.elvatro.supplier.activity.wallet;

import com.elvatro.supplier.base.mvp.BaseMvpView;

public interface FrozenMerchantHomeI extends BaseMvpView {

    void onSuccessTeadeTape(CorpClearAccoyntBean bean);

    void onSuccessConfigApply(ConfigApplyBean configApplyBean);

    void onSuccessConfigH5(String h5Url);

    void onSuccessWalletAccount(AccountActiveBean model);
}
