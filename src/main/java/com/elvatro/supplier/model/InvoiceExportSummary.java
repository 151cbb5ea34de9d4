/*
 * Serializable holder for the reply to getInvoiceExportSummary, which the presenter passes whole
 * to exportSummarySuccess. Every amount is kept as the String received, so any arithmetic or
 * comparison needs parsing first. The blue and red totals each come with a list of Item entries.
 * Item implements Serializable as well, which Java serialization of the outer object requires
 * because it holds lists of Item.
 */
package com.elvatro.supplier.model;

import java.io.Serializable;
import java.util.List;

/**
 * 邮件发送汇总信息（与接口字段对应）。
 */
public class InvoiceExportSummary implements Serializable {
    /**
     * 供应商 ID
     */
    private String supplierId;
    /**
     * 采购公司
     */
    private String corpId;
    /**
     * 发票抬头
     */
    private String invoiceTitle;
    /**
     * 统一社会信用代码
     */
    private String creditCode;
    /**
     * 总销售金额
     */
    private String totalSalesAmount;
    /**
     * 总退货金额
     */
    private String totalReturnAmount;
    /**
     * 需要开具的蓝字金额
     */
    private String blueAmount;
    /**
     * 需要开具的红字金额
     */
    private String redAmount;
    /**
     * 发送邮箱
     */
    private String email;
    /**
     * 蓝字汇总列表
     */
    private List<Item> blueItems;
    /**
     * 红字汇总列表
     */
    private List<Item> redItems;

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    /**
     * Returned as a String, unlike the int corpId in InvoiceCompany.
     */
    public String getCorpId() {
        return corpId;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public String getTotalSalesAmount() {
        return totalSalesAmount;
    }

    public void setTotalSalesAmount(String totalSalesAmount) {
        this.totalSalesAmount = totalSalesAmount;
    }

    public String getTotalReturnAmount() {
        return totalReturnAmount;
    }

    public void setTotalReturnAmount(String totalReturnAmount) {
        this.totalReturnAmount = totalReturnAmount;
    }

    /**
     * Returned as received. It is not recomputed from blueItems, so the two are only as consistent
     * as the reply that filled them.
     */
    public String getBlueAmount() {
        return blueAmount;
    }

    public void setBlueAmount(String blueAmount) {
        this.blueAmount = blueAmount;
    }

    public String getRedAmount() {
        return redAmount;
    }

    public void setRedAmount(String redAmount) {
        this.redAmount = redAmount;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Null when the reply omits the list, because Gson leaves absent fields at their defaults;
     * callers should check before iterating. The same holds for redItems.
     */
    public List<Item> getBlueItems() {
        return blueItems;
    }

    public void setBlueItems(List<Item> blueItems) {
        this.blueItems = blueItems;
    }

    public List<Item> getRedItems() {
        return redItems;
    }

    public void setRedItems(List<Item> redItems) {
        this.redItems = redItems;
    }

    /**
     * 汇总条目（用于蓝字/红字列表）。
     */
    public static class Item implements Serializable {
        /**
         * 订单号
         */
        private String positive;
        /**
         * 供应商结算单号
         */
        private String settleNo;
        /**
         * 结算金额
         */
        private String amount;

        /**
         * Returns the field named positive, which its declaration describes as an order number;
         * InvoivesList has a field with the same name.
         */
        public String getPositive() {
            return positive;
        }

        public void setPositive(String positive) {
            this.positive = positive;
        }

        public String getSettleNo() {
            return settleNo;
        }

        public void setSettleNo(String settleNo) {
            this.settleNo = settleNo;
        }

        /**
         * Amount of a single entry, kept as a String like the totals.
         */
        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
