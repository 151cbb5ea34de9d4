/*
 * Holds the withdraw number returned for one request, kept as text and set or read through plain
 * accessors.
 */
package com.elvatro.supplier.activity.wallet;

/**
 * Result of a withdraw request: the number used to confirm it.
 */
public class WithDrawBean {

    private String withdrawNo;

    public String getWithdrawNo() {
        return withdrawNo;
    }

    public void setWithdrawNo(String withdrawNo) {
        this.withdrawNo = withdrawNo;
    }
}
