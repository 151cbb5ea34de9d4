/*
 * Plain mutable holder for one company's withdrawal screen: company identity, the bank account
 * paid into, the balance and fee hint as display text, a contact phone and the trade type.
 */
package com.elvatro.supplier.activity.wallet;

/**
 * Withdraw page data of one company's purse. tradeType 1 purchase, otherwise goods.
 */
public class ApplyCorpBean {

    /**
     * Numeric id here, unlike the String corpId of other beans; an unset value reads as 0.
     */
    private int corpId;
    private String corpName;
    private String bankName;
    private String accountNumber;
    /**
     * Kept apart from accountNumber; both are plain strings and neither is format-checked here.
     */
    private String clearingAccountNo;
    /**
     * The amount is held as text, so any arithmetic needs the caller to parse it first.
     */
    private String balance;
    private String serviceFeeTips;
    private String phone;
    /**
     * An int defaults to 0 when unset, which falls in the goods case of the rule above.
     */
    private int tradeType;

    public int getCorpId() {
        return corpId;
    }

    public void setCorpId(int corpId) {
        this.corpId = corpId;
    }

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getClearingAccountNo() {
        return clearingAccountNo;
    }

    public void setClearingAccountNo(String clearingAccountNo) {
        this.clearingAccountNo = clearingAccountNo;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getServiceFeeTips() {
        return serviceFeeTips;
    }

    public void setServiceFeeTips(String serviceFeeTips) {
        this.serviceFeeTips = serviceFeeTips;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getTradeType() {
        return tradeType;
    }

    public void setTradeType(int tradeType) {
        this.tradeType = tradeType;
    }
}
