/*
 * Data holder for one page of past cycles. content has no initial value, so it stays null until
 * set, and callers must check it before iterating. The int and double fields default to zero,
 * which matters because zero carries a meaning for status and mark.
 */
package com.elvatro.supplier2version.model;

import java.util.List;

/**
 * A page of past settlement cycles: {"content": [ContentBean...]}.
 */
public class HistoricaSettlement {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * One past cycle. status 0 not reconciled, 3 paid; mark 0 goods, otherwise purchase.
     */
    public static class ContentBean {

        private String cycleNumber;
        private String startTime;
        private String endTime;
        /**
         * Unset reads as 0.0.
         */
        private double amount;
        /**
         * Both counts are kept as text, exactly as received.
         */
        private String skuNum;
        private String goodsNum;
        /**
         * An unset status reads as 0, the not-reconciled case in the comment above.
         */
        private int status;
        /**
         * An unset mark reads as 0, which is the goods case; any other value means purchase.
         */
        private int mark;

        public String getCycleNumber() {
            return cycleNumber;
        }

        public void setCycleNumber(String cycleNumber) {
            this.cycleNumber = cycleNumber;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public String getSkuNum() {
            return skuNum;
        }

        public void setSkuNum(String skuNum) {
            this.skuNum = skuNum;
        }

        public String getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(String goodsNum) {
            this.goodsNum = goodsNum;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getMark() {
            return mark;
        }

        public void setMark(int mark) {
            this.mark = mark;
        }
    }
}
