/*
 * Carries a supplier's wallet figures and a list of deposit records. Every amount, date and id is
 * a String, so nothing here parses, sums or compares values. Any arithmetic a screen needs has to
 * convert these strings first. The nested DepositInfoListBean describes one deposit with its own
 * balances and freeze window. Both classes are plain getter and setter pairs with no validation,
 * and unset fields stay null.
 */
package com.elvatro.supplier.model;

import java.util.List;

public class WalletBean {

    /**
     * The withdrawal totals come in pairs, one including tax and one without, for the "his",
     * current and this-month figures. Each is a String, so a value like "1,200.00" and "1200" are
     * both accepted unchanged.
     */
    private String hisIncludedTaxWithdrawalAmount;
    private String hisNoTaxWithdrawalAmount;
    private String includedTaxWithdrawalAmount;
    private String noTaxWithdrawalAmount;
    private String thisMonthIncludedTaxWithdrawalAmount;
    private String thisMonthNoTaxWithdrawalAmount;
    /**
     * The setter stores the list reference and the getter returns it directly, so changes to the
     * returned list show up in this bean. It stays null until it is set, and is not an empty list.
     */
    private List<DepositInfoListBean> depositInfoList;

    public String getHisIncludedTaxWithdrawalAmount() {
        return hisIncludedTaxWithdrawalAmount;
    }

    public void setHisIncludedTaxWithdrawalAmount(String hisIncludedTaxWithdrawalAmount) {
        this.hisIncludedTaxWithdrawalAmount = hisIncludedTaxWithdrawalAmount;
    }

    public String getHisNoTaxWithdrawalAmount() {
        return hisNoTaxWithdrawalAmount;
    }

    public void setHisNoTaxWithdrawalAmount(String hisNoTaxWithdrawalAmount) {
        this.hisNoTaxWithdrawalAmount = hisNoTaxWithdrawalAmount;
    }

    public String getIncludedTaxWithdrawalAmount() {
        return includedTaxWithdrawalAmount;
    }

    public void setIncludedTaxWithdrawalAmount(String includedTaxWithdrawalAmount) {
        this.includedTaxWithdrawalAmount = includedTaxWithdrawalAmount;
    }

    public String getNoTaxWithdrawalAmount() {
        return noTaxWithdrawalAmount;
    }

    public void setNoTaxWithdrawalAmount(String noTaxWithdrawalAmount) {
        this.noTaxWithdrawalAmount = noTaxWithdrawalAmount;
    }

    public String getThisMonthIncludedTaxWithdrawalAmount() {
        return thisMonthIncludedTaxWithdrawalAmount;
    }

    public void setThisMonthIncludedTaxWithdrawalAmount(String thisMonthIncludedTaxWithdrawalAmount) {
        this.thisMonthIncludedTaxWithdrawalAmount = thisMonthIncludedTaxWithdrawalAmount;
    }

    public String getThisMonthNoTaxWithdrawalAmount() {
        return thisMonthNoTaxWithdrawalAmount;
    }

    public void setThisMonthNoTaxWithdrawalAmount(String thisMonthNoTaxWithdrawalAmount) {
        this.thisMonthNoTaxWithdrawalAmount = thisMonthNoTaxWithdrawalAmount;
    }

    public List<DepositInfoListBean> getDepositInfoList() {
        return depositInfoList;
    }

    public void setDepositInfoList(List<DepositInfoListBean> depositInfoList) {
        this.depositInfoList = depositInfoList;
    }

    /**
     * Credit and deposit figures form a second group of fields, declared after the first group's
     * accessors. Field order in the class has no effect on behaviour.
     */
    private String creditAmount;
    private String creditQuotaAmount;
    /**
     * The release date is held as text with no format enforced here.
     */
    private String creditReleaseDate;
    private String depositAmount;

    public String getCreditAmount() {
        return creditAmount;
    }

    public void setCreditAmount(String creditAmount) {
        this.creditAmount = creditAmount;
    }

    public String getCreditQuotaAmount() {
        return creditQuotaAmount;
    }

    public void setCreditQuotaAmount(String creditQuotaAmount) {
        this.creditQuotaAmount = creditQuotaAmount;
    }

    public String getCreditReleaseDate() {
        return creditReleaseDate;
    }

    public void setCreditReleaseDate(String creditReleaseDate) {
        this.creditReleaseDate = creditReleaseDate;
    }

    public String getDepositAmount() {
        return depositAmount;
    }

    public void setDepositAmount(String depositAmount) {
        this.depositAmount = depositAmount;
    }

    public String getShouldFreezeAmount() {
        return shouldFreezeAmount;
    }

    public void setShouldFreezeAmount(String shouldFreezeAmount) {
        this.shouldFreezeAmount = shouldFreezeAmount;
    }

    /**
     * Declared after its own accessors; Java resolves the field the same way wherever it sits in
     * the class body.
     */
    private String shouldFreezeAmount;

    /**
     * A static nested class, so a deposit record can be created and filled without any WalletBean
     * instance.
     */
    public static class DepositInfoListBean {

        /**
         * The amount, the two balances with and without tax, the return amount and the unfreeze
         * amount are all Strings. Working out a remaining amount, for example, means parsing each
         * one first.
         */
        private String amount;
        private String balanceNoTax;
        private String balanceTax;
        private String depositNumber;
        /**
         * The freeze window bounds are raw strings, so ordering or expiry checks need parsing by
         * the caller.
         */
        private String freezeBeginTime;
        private String freezeEndTime;
        /**
         * The record id is a String, distinct from depositNumber, and both are stored as given.
         */
        private String id;
        private String returnAmount;
        private String unfreezeAmount;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getBalanceNoTax() {
            return balanceNoTax;
        }

        public void setBalanceNoTax(String balanceNoTax) {
            this.balanceNoTax = balanceNoTax;
        }

        public String getBalanceTax() {
            return balanceTax;
        }

        public void setBalanceTax(String balanceTax) {
            this.balanceTax = balanceTax;
        }

        public String getDepositNumber() {
            return depositNumber;
        }

        public void setDepositNumber(String depositNumber) {
            this.depositNumber = depositNumber;
        }

        public String getFreezeBeginTime() {
            return freezeBeginTime;
        }

        public void setFreezeBeginTime(String freezeBeginTime) {
            this.freezeBeginTime = freezeBeginTime;
        }

        public String getFreezeEndTime() {
            return freezeEndTime;
        }

        public void setFreezeEndTime(String freezeEndTime) {
            this.freezeEndTime = freezeEndTime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getReturnAmount() {
            return returnAmount;
        }

        public void setReturnAmount(String returnAmount) {
            this.returnAmount = returnAmount;
        }

        public String getUnfreezeAmount() {
            return unfreezeAmount;
        }

        public void setUnfreezeAmount(String unfreezeAmount) {
            this.unfreezeAmount = unfreezeAmount;
        }
    }
}
