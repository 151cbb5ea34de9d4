/*
 * Plain data holder for one corporation entry. The view interface delivers a list of these through
 * listSuccessExpor. Each field is only stored and returned by its accessors, with no checks or
 * derived values.
 */
package com.elvatro.supplier.activity.accounts;

public class PartExporBean {

    private String corpName;
    private String supplierId;
    private int corpId;
    private int tradeType;
    /**
     * isEnable and isHistory are ints rather than booleans, so they carry whatever numbers the
     * source supplies. active and isDefault are true booleans, and all four default to 0 or false
     * until set.
     */
    private int isEnable;
    private int isHistory;
    private boolean active;
    private boolean isDefault;

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public int getCorpId() {
        return corpId;
    }

    public void setCorpId(int corpId) {
        this.corpId = corpId;
    }

    public int getTradeType() {
        return tradeType;
    }

    public void setTradeType(int tradeType) {
        this.tradeType = tradeType;
    }

    public int getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(int isEnable) {
        this.isEnable = isEnable;
    }

    public int getIsHistory() {
        return isHistory;
    }

    public void setIsHistory(int isHistory) {
        this.isHistory = isHistory;
    }

    public boolean isIsDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

}
