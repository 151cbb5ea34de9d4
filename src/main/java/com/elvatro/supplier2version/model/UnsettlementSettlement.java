/*
 * Data holder for the totals that are not yet settled: a quota, a start time and per-SKU rows,
 * each row with its own receipt entries. SkuListBean repeats the core fields of
 * CurrentSettlement.ListBean but is a separate type, so rows cannot be passed between them without
 * copying.
 */
package com.elvatro.supplier2version.model;

import java.util.List;

/**
 * Amounts not yet in a settlement cycle, per SKU.
 */
public class UnsettlementSettlement {

    /**
     * Unset reads as 0.0.
     */
    private double unSettlementQuota;
    private String startTime;
    /**
     * Null until set; callers check it before iterating.
     */
    private List<SkuListBean> skuList;

    public double getUnSettlementQuota() {
        return unSettlementQuota;
    }

    public void setUnSettlementQuota(double unSettlementQuota) {
        this.unSettlementQuota = unSettlementQuota;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public List<SkuListBean> getSkuList() {
        return skuList;
    }

    public void setSkuList(List<SkuListBean> skuList) {
        this.skuList = skuList;
    }

    /**
     * One SKU still outside a cycle; it has no type or activity fields, unlike
     * CurrentSettlement.ListBean.
     */
    public static class SkuListBean {

        private String productName;
        private String sku;
        /**
         * Kept as text, while settlementAmount is a double.
         */
        private String number;
        private double settlementAmount;
        private List<JreceiptListBean> jreceiptList;

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getSku() {
            return sku;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public double getSettlementAmount() {
            return settlementAmount;
        }

        public void setSettlementAmount(double settlementAmount) {
            this.settlementAmount = settlementAmount;
        }

        /**
         * Returns the held list itself, or null when it was never set.
         */
        public List<JreceiptListBean> getJreceiptList() {
            return jreceiptList;
        }

        public void setJreceiptList(List<JreceiptListBean> jreceiptList) {
            this.jreceiptList = jreceiptList;
        }

        /**
         * The same two text fields as the CurrentSettlement receipt type, but a distinct class.
         */
        public static class JreceiptListBean {

            private String receiptNo;
            private String num;

            public String getReceiptNo() {
                return receiptNo;
            }

            public void setReceiptNo(String receiptNo) {
                this.receiptNo = receiptNo;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }
        }
    }
}
