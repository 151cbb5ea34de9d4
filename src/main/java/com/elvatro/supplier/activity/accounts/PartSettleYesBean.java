/*
 * Data holder for one page of settled bills: a content list of ContentBean entries, each a
 * settlement summary. The trade type is an int and every other value is text, and the class has
 * nothing beyond getters and setters.
 */
package com.elvatro.supplier.activity.accounts;

import java.util.List;

/**
 * A page of settled bills: {"content": [ContentBean...]}.
 */
public class PartSettleYesBean {

    /**
     * Null until set, and the getter returns the stored list itself, not a copy.
     */
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * One settled bill. tradeType 1 purchase, otherwise goods.
     */
    public static class ContentBean {

        private String settleNo;
        /**
         * The only int field, unlike the text fields around it, so a bean that was never filled
         * reads 0 here.
         */
        private int tradeType;
        private String settleOn;
        private String settleStatus;
        /**
         * The amount and the quantities are strings, so sorting or summing them needs parsing
         * first.
         */
        private String settleAmount;
        private String settleQuantity;
        private String skuQuantity;

        public String getSettleNo() {
            return settleNo;
        }

        public void setSettleNo(String settleNo) {
            this.settleNo = settleNo;
        }

        public int getTradeType() {
            return tradeType;
        }

        public void setTradeType(int tradeType) {
            this.tradeType = tradeType;
        }

        public String getSettleOn() {
            return settleOn;
        }

        public void setSettleOn(String settleOn) {
            this.settleOn = settleOn;
        }

        public String getSettleStatus() {
            return settleStatus;
        }

        public void setSettleStatus(String settleStatus) {
            this.settleStatus = settleStatus;
        }

        public String getSettleAmount() {
            return settleAmount;
        }

        public void setSettleAmount(String settleAmount) {
            this.settleAmount = settleAmount;
        }

        public String getSettleQuantity() {
            return settleQuantity;
        }

        public void setSettleQuantity(String settleQuantity) {
            this.settleQuantity = settleQuantity;
        }

        public String getSkuQuantity() {
            return skuQuantity;
        }

        public void setSkuQuantity(String skuQuantity) {
            this.skuQuantity = skuQuantity;
        }
    }
}
