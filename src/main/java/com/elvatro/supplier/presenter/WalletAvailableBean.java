/*
 * Holds one available wallet entry: a clearing account number, company id and name, default flag,
 * purse type, supplier id and trade type. It is made only of getter and setter pairs with no
 * validation or derived values. Unset ints read as 0, the boolean as false and Strings as null.
 */
package com.elvatro.supplier.presenter;

public class WalletAvailableBean {

    private String clearAccountNumber;
    /**
     * corpId is an int here, while supplierId is a String, so comparing them with other beans may
     * need conversion.
     */
    private int corpId;
    private String corpName;
    /**
     * Its accessors keep the whole field name after the prefix, giving isIsDefault and
     * setIsDefault.
     */
    private boolean isDefault;
    /**
     * With no range checked, any int is stored for purseType and tradeType.
     */
    private int purseType;
    private String supplierId;
    private int tradeType;

    public String getClearAccountNumber() {
        return clearAccountNumber;
    }

    public void setClearAccountNumber(String clearAccountNumber) {
        this.clearAccountNumber = clearAccountNumber;
    }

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

    public boolean isIsDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public int getPurseType() {
        return purseType;
    }

    public void setPurseType(int purseType) {
        this.purseType = purseType;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public int getTradeType() {
        return tradeType;
    }

    public void setTradeType(int tradeType) {
        this.tradeType = tradeType;
    }


}
