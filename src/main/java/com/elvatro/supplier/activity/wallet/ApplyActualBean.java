/*
 * Carries a withdrawal's actual amount and its service-fee tip text, both kept as strings rather
 * than numbers, with plain getters and setters.
 */
package com.elvatro.supplier.activity.wallet;

public class ApplyActualBean {

    private String actualWithdrawAmount;
    private String serviceFeeTips;

    public String getActualWithdrawAmount() {
        return actualWithdrawAmount;
    }

    public void setActualWithdrawAmount(String actualWithdrawAmount) {
        this.actualWithdrawAmount = actualWithdrawAmount;
    }

    public String getServiceFeeTips() {
        return serviceFeeTips;
    }

    public void setServiceFeeTips(String serviceFeeTips) {
        this.serviceFeeTips = serviceFeeTips;
    }
}
