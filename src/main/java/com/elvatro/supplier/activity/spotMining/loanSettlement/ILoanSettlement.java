/*
 * View contract for a loan settlement list that adds one callback, which receives a count of items
 * in progress as a string.
 */
package com.elvatro.supplier.activity.spotMining.loanSettlement;

import com.elvatro.supplier.base.mvp.BaseMvpListView;
import com.elvatro.supplier.model.LoanSettlement;

public interface ILoanSettlement extends BaseMvpListView<LoanSettlement> {

    void numberInProgress(String count);
}
