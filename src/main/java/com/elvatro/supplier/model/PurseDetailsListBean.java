/*
 * Models a listing in three levels. The outer object has two totals, each held both as a Double
 * and as a string, plus a list of date groups. Each group has a date string and a list of entries,
 * and each entry carries ids, an amount and an order number as text, a time, and several integer
 * codes. Every field is mapped by @SerializedName with keys equal to the field names, and the
 * accessors only store and return values.
 */
package com.elvatro.supplier.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PurseDetailsListBean {

    /**
     * The getter hands out this same list, so a caller that sorts or filters it changes what later
     * callers see.
     */
    @SerializedName("detailMapList")
    private List<DetailMapListDTO> detailMapList;
    /**
     * The Double and String forms of each total are set independently; nothing keeps inAmount and
     * inAmountStr in step, so code reading the text and code reading the number can see different
     * values.
     */
    @SerializedName("inAmount")
    private Double inAmount;
    /**
     * Boxed, so it stays null when the key is absent; unboxing it to a double in that case throws
     * NullPointerException.
     */
    @SerializedName("withdrawAmount")
    private Double withdrawAmount;
    @SerializedName("inAmountStr")
    private String inAmountStr;
    @SerializedName("withdrawAmountStr")
    private String withdrawAmountStr;

    public List<DetailMapListDTO> getDetailMapList() {
        return detailMapList;
    }

    public void setDetailMapList(List<DetailMapListDTO> detailMapList) {
        this.detailMapList = detailMapList;
    }

    public Double getInAmount() {
        return inAmount;
    }

    public void setInAmount(Double inAmount) {
        this.inAmount = inAmount;
    }

    public String getInAmountStr() {
        return inAmountStr;
    }

    public void setInAmountStr(String inAmountStr) {
        this.inAmountStr = inAmountStr;
    }

    public Double getWithdrawAmount() {
        return withdrawAmount;
    }

    public void setWithdrawAmount(Double withdrawAmount) {
        this.withdrawAmount = withdrawAmount;
    }

    public String getWithdrawAmountStr() {
        return withdrawAmountStr;
    }

    public void setWithdrawAmountStr(String withdrawAmountStr) {
        this.withdrawAmountStr = withdrawAmountStr;
    }

    public static class DetailMapListDTO {

        /**
         * The date is kept as text; grouping entries under it is done by whoever fills the list,
         * not by this class.
         */
        @SerializedName("dateResult")
        private String dateResult;
        @SerializedName("amountDetailList")
        private List<AmountDetailListDTO> amountDetailList;

        public String getDateResult() {
            return dateResult;
        }

        public void setDateResult(String dateResult) {
            this.dateResult = dateResult;
        }

        public List<AmountDetailListDTO> getAmountDetailList() {
            return amountDetailList;
        }

        public void setAmountDetailList(List<AmountDetailListDTO> amountDetailList) {
            this.amountDetailList = amountDetailList;
        }

        public static class AmountDetailListDTO {

            @SerializedName("corpId")
            private Integer corpId;
            /**
             * orderAmount is a string while the totals above are Doubles, so summing entries needs
             * parsing. For example, "12.50" gives 12.5 via Double.parseDouble, which throws
             * NumberFormatException on non-numeric text and NullPointerException on null.
             */
            @SerializedName("orderAmount")
            private String orderAmount;
            @SerializedName("orderNumber")
            private String orderNumber;
            @SerializedName("orderText")
            private String orderText;
            @SerializedName("orderTime")
            private String orderTime;
            /**
             * These Integer codes are stored as received; their meanings and allowed values are
             * not defined or checked here, and each may be null.
             */
            @SerializedName("purchaseChannel")
            private Integer purchaseChannel;
            @SerializedName("regId")
            private Integer regId;
            @SerializedName("tradeType")
            private Integer tradeType;
            @SerializedName("withdraw")
            private Integer withdraw;

            public Integer getWithdraw() {
                return withdraw;
            }

            public void setWithdraw(Integer withdraw) {
                this.withdraw = withdraw;
            }

            public Integer getCorpId() {
                return corpId;
            }

            public void setCorpId(Integer corpId) {
                this.corpId = corpId;
            }

            public String getOrderAmount() {
                return orderAmount;
            }

            public void setOrderAmount(String orderAmount) {
                this.orderAmount = orderAmount;
            }

            public String getOrderNumber() {
                return orderNumber;
            }

            public void setOrderNumber(String orderNumber) {
                this.orderNumber = orderNumber;
            }

            public String getOrderText() {
                return orderText;
            }

            public void setOrderText(String orderText) {
                this.orderText = orderText;
            }

            public String getOrderTime() {
                return orderTime;
            }

            public void setOrderTime(String orderTime) {
                this.orderTime = orderTime;
            }

            public Integer getPurchaseChannel() {
                return purchaseChannel;
            }

            public void setPurchaseChannel(Integer purchaseChannel) {
                this.purchaseChannel = purchaseChannel;
            }

            public Integer getRegId() {
                return regId;
            }

            public void setRegId(Integer regId) {
                this.regId = regId;
            }

            public Integer getTradeType() {
                return tradeType;
            }

            public void setTradeType(Integer tradeType) {
                this.tradeType = tradeType;
            }
        }
    }
}
