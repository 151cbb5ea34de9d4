/*
 * Bundles a code, a phone and a list of ReqListDTO entries, each holding a bank id, corp id,
 * purchase channel and withdraw amount, with JSON keys equal to the field names. Both classes
 * implement Serializable so the whole object graph can be serialized, provided the list object
 * itself is serializable.
 */
package com.elvatro.supplier.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PostWithdrawalBean implements Serializable {

    @SerializedName("code")
    private String code;
    @SerializedName("phone")
    private String phone;
    @SerializedName("reqList")
    private List<ReqListDTO> reqList;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public List<ReqListDTO> getReqList() {
        return reqList;
    }

    public void setReqList(List<ReqListDTO> reqList) {
        this.reqList = reqList;
    }

    public static class ReqListDTO implements Serializable{

        @SerializedName("bankId")
        private String bankId;
        @SerializedName("corpId")
        private String corpId;
        @SerializedName("purchaseChannel")
        private String purchaseChannel;
        /**
         * The amount is text, so it is kept exactly as set; for example, "100.00" keeps its two
         * decimals. There is no check here that it is numeric or positive.
         */
        @SerializedName("withdrawAmount")
        private String withdrawAmount;

        public String getBankId() {
            return bankId;
        }

        public void setBankId(String bankId) {
            this.bankId = bankId;
        }

        public String getCorpId() {
            return corpId;
        }

        public void setCorpId(String corpId) {
            this.corpId = corpId;
        }

        public String getPurchaseChannel() {
            return purchaseChannel;
        }

        public void setPurchaseChannel(String purchaseChannel) {
            this.purchaseChannel = purchaseChannel;
        }

        public String getWithdrawAmount() {
            return withdrawAmount;
        }

        public void setWithdrawAmount(String withdrawAmount) {
            this.withdrawAmount = withdrawAmount;
        }
    }
}
