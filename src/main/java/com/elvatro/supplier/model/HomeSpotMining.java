/*
 * Holds a supplier name, two double amounts, four integer counts and an unPayAmount double as
 * plain fields with accessors, computing nothing from them.
 */
package com.elvatro.supplier.model;

public class HomeSpotMining {

    private String supplierName;
    /**
     * The amounts are doubles, so decimal money values are stored in binary floating point; for
     * example 0.1 + 0.2 gives 0.30000000000000004, so round before display or comparison.
     */
    private double cumulativeAmount;
    private double dayAmount;
    /**
     * The int counters default to 0 and never hold null, so a missing count and a zero count look
     * alike.
     */
    private int pendingCount;
    private int storedCount;
    private int paymentCount;
    private int unInvoiceCount;
    private double unPayAmount;

    public int getUnInvoiceCount() {
        return unInvoiceCount;
    }

    public void setUnInvoiceCount(int unInvoiceCount) {
        this.unInvoiceCount = unInvoiceCount;
    }

    public int getPaymentCount() {
        return paymentCount;
    }

    public void setPaymentCount(int paymentCount) {
        this.paymentCount = paymentCount;
    }

    public double getCumulativeAmount() {
        return cumulativeAmount;
    }

    public void setCumulativeAmount(double cumulativeAmount) {
        this.cumulativeAmount = cumulativeAmount;
    }

    public double getDayAmount() {
        return dayAmount;
    }

    public void setDayAmount(double dayAmount) {
        this.dayAmount = dayAmount;
    }

    public int getPendingCount() {
        return pendingCount;
    }

    public void setPendingCount(int pendingCount) {
        this.pendingCount = pendingCount;
    }

    public int getStoredCount() {
        return storedCount;
    }

    public void setStoredCount(int storedCount) {
        this.storedCount = storedCount;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public double getUnPayAmount() {
        return unPayAmount;
    }

    public void setUnPayAmount(double unPayAmount) {
        this.unPayAmount = unPayAmount;
    }
}
