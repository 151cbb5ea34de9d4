/*
 * Holds one invoice for its detail view: header fields, company and bank data, shipping fields and
 * a list of settlement rows. Every member is a plain getter/setter pair with no derived values, so
 * codes such as invoiceType and invoiceMethod are compared as text by whoever reads them, and
 * images must be split by the reader.
 */
package com.elvatro.supplier.model;

import java.util.List;

/**
 * One invoice with its settlement rows. invoiceType "1" is a blue invoice, "2" a red one; images is a
 * comma-separated list of URLs; invoiceMethod is "PAPER" or "ELECTRONIC".
 */
public class BillingRecordDetail {

    private String receiptNo;
    private String billDate;
    /**
     * A String, not an int, so a test must compare against the text "1" or "2"; a null value
     * matches neither.
     */
    private String invoiceType;
    private String taxIdentification;
    private String bank;
    private String account;
    /**
     * A plain double that defaults to 0.0 when absent.
     */
    private double invoiceAmount;
    /**
     * Stored separately from invoiceAmount; nothing here combines the two amounts.
     */
    private double redFlushAmount;
    /**
     * Stored as one String and never split here; a null value means no images were set.
     */
    private String images;
    /**
     * Kept beside corpName; the two are not checked against each other.
     */
    private String corpId;
    private String corpName;
    /**
     * Compared as text; a null or any other value matches neither "PAPER" nor "ELECTRONIC".
     */
    private String invoiceMethod;
    /**
     * deliveryCompany and trackingNumber are plain text, set on their own and not checked against
     * invoiceMethod.
     */
    private String deliveryCompany;
    private String trackingNumber;
    /**
     * Null until set; an empty list and null are not told apart here.
     */
    private List<ItemsBean> items;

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

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getTaxIdentification() {
        return taxIdentification;
    }

    public void setTaxIdentification(String taxIdentification) {
        this.taxIdentification = taxIdentification;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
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

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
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

    public String getInvoiceMethod() {
        return invoiceMethod;
    }

    public void setInvoiceMethod(String invoiceMethod) {
        this.invoiceMethod = invoiceMethod;
    }

    public String getDeliveryCompany() {
        return deliveryCompany;
    }

    public void setDeliveryCompany(String deliveryCompany) {
        this.deliveryCompany = deliveryCompany;
    }

    public String getTrackingNumber() {
        return trackingNumber;
    }

    public void setTrackingNumber(String trackingNumber) {
        this.trackingNumber = trackingNumber;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * One settlement row of the invoice. It is a fuller form of BillingRecordItem.ResultsBean,
     * adding a date and the three original* references.
     */
    public static class ItemsBean {

        private String settleNo;
        private String settleDate;
        /**
         * settleAmount and redFlushAmount are plain doubles that default to 0.0; nothing here nets
         * one against the other.
         */
        private double settleAmount;
        private double redFlushAmount;
        /**
         * The original* fields are kept as text; nothing here resolves them to other objects.
         */
        private String originalOrderNumber;
        private String originalReceiptNo;
        private String originalId;

        public String getSettleNo() {
            return settleNo;
        }

        public void setSettleNo(String settleNo) {
            this.settleNo = settleNo;
        }

        public String getSettleDate() {
            return settleDate;
        }

        public void setSettleDate(String settleDate) {
            this.settleDate = settleDate;
        }

        public double getSettleAmount() {
            return settleAmount;
        }

        public void setSettleAmount(double settleAmount) {
            this.settleAmount = settleAmount;
        }

        public double getRedFlushAmount() {
            return redFlushAmount;
        }

        public void setRedFlushAmount(double redFlushAmount) {
            this.redFlushAmount = redFlushAmount;
        }

        public String getOriginalOrderNumber() {
            return originalOrderNumber;
        }

        public void setOriginalOrderNumber(String originalOrderNumber) {
            this.originalOrderNumber = originalOrderNumber;
        }

        public String getOriginalReceiptNo() {
            return originalReceiptNo;
        }

        public void setOriginalReceiptNo(String originalReceiptNo) {
            this.originalReceiptNo = originalReceiptNo;
        }

        public String getOriginalId() {
            return originalId;
        }

        public void setOriginalId(String originalId) {
            this.originalId = originalId;
        }
    }
}
