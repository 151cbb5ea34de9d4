/*
 * Declares what the wallet presenter calls back with: the account activation status, the H5 URL
 * template and the inherited list results.
 */
package com.elvatro.supplier.activity.wallet;

import com.elvatro.supplier.base.mvp.BaseMvpListView;
import com.elvatro.supplier.model.PurseHomeListBean;

public interface WalletAccountHomeI extends BaseMvpListView<PurseHomeListBean> {
    void onSuccessWalletAccount(AccountActiveBean resultData);

    void onSuccessConfigH5(String resultData);
}
