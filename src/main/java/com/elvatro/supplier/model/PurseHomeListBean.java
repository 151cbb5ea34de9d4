/*
 * Holds one record of a listing decoded from JSON, plus four fields that carry view state and user
 * input. The eleven annotated fields are bound to their JSON keys by Gson's @SerializedName, so a
 * Java field can be renamed without changing the wire format. The unannotated fields isShow,
 * inputPrice, bankId and bankName start with defaults and change only through their setters. The
 * class implements Serializable, so instances can travel whole through Java serialization.
 */
package com.elvatro.supplier.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes it, and forms serialized before the change will no longer read back.
 */
public class PurseHomeListBean implements Serializable {

    @SerializedName("balanceAmount")
    private Double balanceAmount;
    @SerializedName("balanceAmountChar")
    private String balanceAmountChar;
    @SerializedName("corpId")
    private String corpId;
    @SerializedName("corpName")
    private String corpName;
    @SerializedName("hisWithdrawAmount")
    private String hisWithdrawAmount;
    @SerializedName("hisWithdrawAmountChar")
    private String hisWithdrawAmountChar;
    @SerializedName("monthWithdrawAmount")
    private String monthWithdrawAmount;
    @SerializedName("monthWithdrawAmountChar")
    private String monthWithdrawAmountChar;
    @SerializedName("purchaseChannel")
    private String purchaseChannel;
    @SerializedName("regId")
    private String regId;
    @SerializedName("tradeType")
    private String tradeType;
    private Boolean isShow = true;
    private Double inputPrice = 0.00;
    private String bankId = "";
    private String bankName = "";

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public Double getInputPrice() {
        return inputPrice;
    }

    public void setInputPrice(Double inputPrice) {
        this.inputPrice = inputPrice;
    }

    /**
     * The getter and setter are named getShow and setShow, dropping the is prefix of the field.
     * Code that looks up the bean property by name therefore sees show, not isShow.
     */
    public Boolean getShow() {
        return isShow;
    }

    public void setShow(Boolean show) {
        isShow = show;
    }

    public String getHisWithdrawAmountChar() {
        return hisWithdrawAmountChar;
    }

    public void setHisWithdrawAmountChar(String hisWithdrawAmountChar) {
        this.hisWithdrawAmountChar = hisWithdrawAmountChar;
    }

    public Double getBalanceAmount() {
        return balanceAmount;
    }

    public void setBalanceAmount(Double balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public String getBalanceAmountChar() {
        return balanceAmountChar;
    }

    public void setBalanceAmountChar(String balanceAmountChar) {
        this.balanceAmountChar = balanceAmountChar;
    }

    public String getCorpId() {
        return corpId;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public String getHisWithdrawAmount() {
        return hisWithdrawAmount;
    }

    public void setHisWithdrawAmount(String hisWithdrawAmount) {
        this.hisWithdrawAmount = hisWithdrawAmount;
    }

    public String getMonthWithdrawAmount() {
        return monthWithdrawAmount;
    }

    public void setMonthWithdrawAmount(String monthWithdrawAmount) {
        this.monthWithdrawAmount = monthWithdrawAmount;
    }

    public String getMonthWithdrawAmountChar() {
        return monthWithdrawAmountChar;
    }

    public void setMonthWithdrawAmountChar(String monthWithdrawAmountChar) {
        this.monthWithdrawAmountChar = monthWithdrawAmountChar;
    }

    public String getPurchaseChannel() {
        return purchaseChannel;
    }

    public void setPurchaseChannel(String purchaseChannel) {
        this.purchaseChannel = purchaseChannel;
    }

    public String getRegId() {
        return regId;
    }

    public void setRegId(String regId) {
        this.regId = regId;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }
}
