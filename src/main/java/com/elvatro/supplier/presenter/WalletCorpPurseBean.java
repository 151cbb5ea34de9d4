/*
 * Models one page of a company's purse movements. The outer bean carries the income and withdraw
 * totals as text, and pagePurseDetail wraps the content list of ContentBean rows. Data is reached
 * through outer bean, then PagePurseDetailBean, then List<ContentBean>, so a reader must check
 * each level for null before reaching a row. Amounts are Strings, so any arithmetic on them needs
 * parsing first.
 */
package com.elvatro.supplier.presenter;

import java.util.List;

/**
 * Purse movements of a company with the income and withdraw totals.
 */
public class WalletCorpPurseBean {

    /**
     * The totals are kept as text exactly as set, so they are shown in their written form without
     * number formatting.
     */
    private String inAmount;
    private String withdrawAmount;
    private PagePurseDetailBean pagePurseDetail;

    public String getInAmount() {
        return inAmount;
    }

    public void setInAmount(String inAmount) {
        this.inAmount = inAmount;
    }

    public String getWithdrawAmount() {
        return withdrawAmount;
    }

    public void setWithdrawAmount(String withdrawAmount) {
        this.withdrawAmount = withdrawAmount;
    }

    public PagePurseDetailBean getPagePurseDetail() {
        return pagePurseDetail;
    }

    public void setPagePurseDetail(PagePurseDetailBean pagePurseDetail) {
        this.pagePurseDetail = pagePurseDetail;
    }

    public static class PagePurseDetailBean {

        /**
         * Starts null until setContent is called, so iterating it without a null check fails on a
         * page that was never filled.
         */
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        /**
         * One purse movement. bizCategory "2", "4", "5", "7" or "10" picks the tag; hasRelateSettle with
         * purseType 2 makes the order number tappable.
         */
        public static class ContentBean {

            private String orderNumber;
            private String createTime;
            private String tradeTypeDesc;
            private String amount;
            private String withdrawFeeAmount;
            /**
             * Kept as text, so the tag choice compares strings such as "2" or "10", not numbers;
             * "02" would match none of them.
             */
            private String bizCategory;
            /**
             * Compared as an int with 2, together with hasRelateSettle, to decide whether the
             * order number is tappable; both conditions must hold.
             */
            private int purseType;
            /**
             * Defaults to false, so a row built without it never gets a tappable order number,
             * whatever its purseType.
             */
            private boolean hasRelateSettle;

            public String getOrderNumber() {
                return orderNumber;
            }

            public void setOrderNumber(String orderNumber) {
                this.orderNumber = orderNumber;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getTradeTypeDesc() {
                return tradeTypeDesc;
            }

            public void setTradeTypeDesc(String tradeTypeDesc) {
                this.tradeTypeDesc = tradeTypeDesc;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getWithdrawFeeAmount() {
                return withdrawFeeAmount;
            }

            public void setWithdrawFeeAmount(String withdrawFeeAmount) {
                this.withdrawFeeAmount = withdrawFeeAmount;
            }

            public String getBizCategory() {
                return bizCategory;
            }

            public void setBizCategory(String bizCategory) {
                this.bizCategory = bizCategory;
            }

            public int getPurseType() {
                return purseType;
            }

            public void setPurseType(int purseType) {
                this.purseType = purseType;
            }

            public boolean isHasRelateSettle() {
                return hasRelateSettle;
            }

            public void setHasRelateSettle(boolean hasRelateSettle) {
                this.hasRelateSettle = hasRelateSettle;
            }
        }
    }
}
