/*
 * Holds the header figures of one payment settlement for a purchase order: the order's identity,
 * the pay type, the in-stock ratio, the money totals and the invoice details. It is a plain bean
 * with getters and setters, and no field is derived from another. In particular, waitAmount is not
 * recomputed from totalAmount and receivedAmount here.
 */
package com.elvatro.supplier.model;

/**
 * Header of a spot-mining payment settlement. showGoInvoice 1 shows the invoice block.
 */
public class LoanSettlementDetail {

    private String purchaseOrderNo;
    private String purchaseOrderType;
    private String payTypeName;
    /**
     * Kept as text, so it is not range-checked as a ratio.
     */
    private String inStockRatio;
    /**
     * The three money amounts are doubles that default to 0.0 when absent. If a caller expects
     * waitAmount to equal totalAmount minus receivedAmount, for example 100.0 - 40.0 = 60.0, it
     * must check that itself.
     */
    private double totalAmount;
    private double receivedAmount;
    private double waitAmount;
    /**
     * An int that defaults to 0 when absent, which is not the value 1 described above.
     */
    private int showGoInvoice;
    private double invoiceAmount;
    private String invoiceTitle;

    public String getPurchaseOrderNo() {
        return purchaseOrderNo;
    }

    public void setPurchaseOrderNo(String purchaseOrderNo) {
        this.purchaseOrderNo = purchaseOrderNo;
    }

    public String getPurchaseOrderType() {
        return purchaseOrderType;
    }

    public void setPurchaseOrderType(String purchaseOrderType) {
        this.purchaseOrderType = purchaseOrderType;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public String getInStockRatio() {
        return inStockRatio;
    }

    public void setInStockRatio(String inStockRatio) {
        this.inStockRatio = inStockRatio;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getReceivedAmount() {
        return receivedAmount;
    }

    public void setReceivedAmount(double receivedAmount) {
        this.receivedAmount = receivedAmount;
    }

    public double getWaitAmount() {
        return waitAmount;
    }

    public void setWaitAmount(double waitAmount) {
        this.waitAmount = waitAmount;
    }

    public int getShowGoInvoice() {
        return showGoInvoice;
    }

    public void setShowGoInvoice(int showGoInvoice) {
        this.showGoInvoice = showGoInvoice;
    }

    public double getInvoiceAmount() {
        return invoiceAmount;
    }

    public void setInvoiceAmount(double invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }
}
