/*
 * Carries the detail of a settlement as two parts of one shape, goods and purchase. Each part is a
 * Bean with header values and its own list of per-SKU rows. Amounts are doubles and counts are
 * ints, unlike the String amounts in SettlementBill, so callers get numbers directly but also get
 * 0 rather than null for any value never set. SkuDetailBean is declared beside Bean rather than
 * inside it, and only Bean's skuDetail list links the two. No method derives one value from
 * another; each accessor only reads or writes its field.
 */
package com.elvatro.supplier.model;

import java.util.List;

/**
 * Both parts start null, and one can be set while the other is not, so a caller must check each
 * before reading from it.
 */
public class SettlementDetail {

    private Bean goods;
    private Bean purchase;

    public Bean getPurchase() {
        return purchase;
    }

    public void setPurchase(Bean purchase) {
        this.purchase = purchase;
    }

    public Bean getGoods() {
        return goods;
    }

    public void setGoods(Bean goods) {
        this.goods = goods;
    }

    /**
     * Header values for one part of the settlement.
     */
    public static class Bean {

        private int invoiceFlag;
        /**
         * amount, salesAmount and returnAmount are stored separately; nothing here computes amount
         * from the other two.
         */
        private double amount;
        private String createTime;
        private String settleNo;
        private String settleTime;
        private double salesAmount;
        private double returnAmount;
        /**
         * receivableTotal, activityTotal, receivableSku and activitySku are taken as given and are
         * not recomputed from skuDetail. They change only through their own setters, so editing
         * the rows leaves them as they were.
         */
        private int receivableTotal;
        private int activityTotal;
        private int receivableSku;
        private int activitySku;
        private String supplierName;
        /**
         * Null until set. getSkuDetail returns the stored list itself rather than a copy.
         */
        private List<SkuDetailBean> skuDetail;

        public String getSupplierName() {
            return supplierName;
        }

        public void setSupplierName(String supplierName) {
            this.supplierName = supplierName;
        }

        public int getInvoiceFlag() {
            return invoiceFlag;
        }

        public void setInvoiceFlag(int invoiceFlag) {
            this.invoiceFlag = invoiceFlag;
        }

        public String getSettleNo() {
            return settleNo;
        }

        public void setSettleNo(String settleNo) {
            this.settleNo = settleNo;
        }

        public String getSettleTime() {
            return settleTime;
        }

        public void setSettleTime(String settleTime) {
            this.settleTime = settleTime;
        }


        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }


        public double getSalesAmount() {
            return salesAmount;
        }

        public void setSalesAmount(double salesAmount) {
            this.salesAmount = salesAmount;
        }

        public double getReturnAmount() {
            return returnAmount;
        }

        public void setReturnAmount(double returnAmount) {
            this.returnAmount = returnAmount;
        }

        public int getReceivableTotal() {
            return receivableTotal;
        }

        public void setReceivableTotal(int receivableTotal) {
            this.receivableTotal = receivableTotal;
        }

        public int getActivityTotal() {
            return activityTotal;
        }

        public void setActivityTotal(int activityTotal) {
            this.activityTotal = activityTotal;
        }


        public int getReceivableSku() {
            return receivableSku;
        }

        public void setReceivableSku(int receivableSku) {
            this.receivableSku = receivableSku;
        }

        public int getActivitySku() {
            return activitySku;
        }

        public void setActivitySku(int activitySku) {
            this.activitySku = activitySku;
        }

        public List<SkuDetailBean> getSkuDetail() {
            return skuDetail;
        }

        public void setSkuDetail(List<SkuDetailBean> skuDetail) {
            this.skuDetail = skuDetail;
        }

    }

    /**
     * One SKU line of a part. It repeats receivableTotal and activityTotal at row level, and
     * nothing here sums these into Bean's fields of the same names.
     */
    public static class SkuDetailBean {

        private double deductAmount;
        private int activityTotal;
        private int receivableTotal;
        private String skuName;
        private String skuCode;
        /**
         * outQuantity and inQuantity are separate counts; no net quantity is derived from them
         * here.
         */
        private int outQuantity;
        private int inQuantity;
        private double settleAmount;

        public String getSkuName() {
            return skuName;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        public String getSkuCode() {
            return skuCode;
        }

        public void setSkuCode(String skuCode) {
            this.skuCode = skuCode;
        }

        public int getReceivableTotal() {
            return receivableTotal;
        }

        public void setReceivableTotal(int receivableTotal) {
            this.receivableTotal = receivableTotal;
        }

        public int getActivityTotal() {
            return activityTotal;
        }

        public void setActivityTotal(int activityTotal) {
            this.activityTotal = activityTotal;
        }

        public double getSettleAmount() {
            return settleAmount;
        }

        public void setSettleAmount(double settleAmount) {
            this.settleAmount = settleAmount;
        }


        public double getDeductAmount() {
            return deductAmount;
        }

        public void setDeductAmount(double deductAmount) {
            this.deductAmount = deductAmount;
        }

        public int getOutQuantity() {
            return outQuantity;
        }

        public void setOutQuantity(int outQuantity) {
            this.outQuantity = outQuantity;
        }

        public int getInQuantity() {
            return inQuantity;
        }

        public void setInQuantity(int inQuantity) {
            this.inQuantity = inQuantity;
        }
    }
}
