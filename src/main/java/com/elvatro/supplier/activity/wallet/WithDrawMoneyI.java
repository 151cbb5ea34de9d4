/*
 * Callback contract through which the presenter hands withdrawal results to the screen: account
 * details, the actual amount, code-dialog data, the final post status and errors.
 */
package com.elvatro.supplier.activity.wallet;

import com.elvatro.supplier.base.mvp.BaseMvpListView;

public interface WithDrawMoneyI extends BaseMvpListView<String> {

    void onSuccessWithDraw(WithDrawBean withDrawBean);

    void onSuccessApplyActual(ApplyActualBean applyActualBean);

    void onSuccessApplyActual(String applyActualBean);


    void onSuccessApplyCorp(ApplyCorpBean applyCorpBean);

    void onSuccessWithdrawPost(int c,String s);

    void onErrorWithdraw(String error);
}
