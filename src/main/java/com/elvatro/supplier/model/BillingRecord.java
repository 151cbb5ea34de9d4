/*
 * Wraps a list of invoices under results. Each invoice carries server fields plus two screen-side
 * fields, beanNumberList and expandCollapse, which the list screen fills when a row is opened. The
 * nested rows reuse BillingRecordItem.ResultsBean, so an expanded invoice shows the same
 * settlement rows that BillingRecordItem holds.
 */
package com.elvatro.supplier.model;

import java.util.List;

/**
 * Invoice records: {"results": [ResultsBean...]}.
 */
public class BillingRecord {

    /**
     * Null until set; nothing here replaces a missing list with an empty one.
     */
    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }

    /**
     * One invoice. invoiceStatus: 0 waiting to be signed, 1 signed. beanNumberList and expandCollapse are
     * set by the list screen when a row is expanded; the server does not send them.
     */
    public static class ResultsBean {

        private String receiptId;
        private String receiptNo;
        private String billDate;
        /**
         * A primitive int that defaults to 0 when the value is absent.
         */
        private int quantity;
        /**
         * A plain double that defaults to 0.0, so a missing amount reads as zero.
         */
        private double invoiceAmount;
        /**
         * Kept apart from invoiceAmount; nothing here adds or subtracts the two amounts.
         */
        private double redFlushAmount;
        /**
         * Defaults to 0, which is the "waiting to be signed" code, so an unset status reads as
         * waiting.
         */
        private int invoiceStatus;
        /**
         * Null until the screen fills it, so a row that was never expanded has no rows to draw.
         */
        private List<BillingRecordItem.ResultsBean> beanNumberList;
        /**
         * Defaults to false, so every invoice starts collapsed.
         */
        private boolean expandCollapse;

        public String getReceiptId() {
            return receiptId;
        }

        public void setReceiptId(String receiptId) {
            this.receiptId = receiptId;
        }

        public String getReceiptNo() {
            return receiptNo;
        }

        public void setReceiptNo(String receiptNo) {
            this.receiptNo = receiptNo;
        }

        public String getBillDate() {
            return billDate;
        }

        public void setBillDate(String billDate) {
            this.billDate = billDate;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public double getInvoiceAmount() {
            return invoiceAmount;
        }

        public void setInvoiceAmount(double invoiceAmount) {
            this.invoiceAmount = invoiceAmount;
        }

        public double getRedFlushAmount() {
            return redFlushAmount;
        }

        public void setRedFlushAmount(double redFlushAmount) {
            this.redFlushAmount = redFlushAmount;
        }

        public int getInvoiceStatus() {
            return invoiceStatus;
        }

        public void setInvoiceStatus(int invoiceStatus) {
            this.invoiceStatus = invoiceStatus;
        }

        public List<BillingRecordItem.ResultsBean> getBeanNumberList() {
            return beanNumberList;
        }

        public void setBeanNumberList(List<BillingRecordItem.ResultsBean> beanNumberList) {
            this.beanNumberList = beanNumberList;
        }

        public boolean isExpandCollapse() {
            return expandCollapse;
        }

        public void setExpandCollapse(boolean expandCollapse) {
            this.expandCollapse = expandCollapse;
        }
    }
}
