/*
 * Holds one prepayment record made up of two order numbers, an amount as a double, a date kept as
 * a string and an int hasArrived flag, all with plain accessors.
 */
package com.elvatro.supplier.model;

public class JSingle {

    private String prepaidOrderNo;
    private double prepaymentAmount;
    /**
     * Stored as text with no parsing here, so its format is whatever the source sent; date
     * comparisons need the caller to parse it.
     */
    private String prepaymentDate;
    private String deliveryOrderNo;
    /**
     * An int rather than a boolean, so any value is accepted; the class puts no limit on which
     * values appear.
     */
    private int hasArrived;

    public String getDeliveryOrderNo() {
        return deliveryOrderNo;
    }

    public void setDeliveryOrderNo(String deliveryOrderNo) {
        this.deliveryOrderNo = deliveryOrderNo;
    }

    public int getHasArrived() {
        return hasArrived;
    }

    public void setHasArrived(int hasArrived) {
        this.hasArrived = hasArrived;
    }

    public String getPrepaidOrderNo() {
        return prepaidOrderNo;
    }

    public void setPrepaidOrderNo(String prepaidOrderNo) {
        this.prepaidOrderNo = prepaidOrderNo;
    }

    public double getPrepaymentAmount() {
        return prepaymentAmount;
    }

    public void setPrepaymentAmount(double prepaymentAmount) {
        this.prepaymentAmount = prepaymentAmount;
    }

    public String getPrepaymentDate() {
        return prepaymentDate;
    }

    public void setPrepaymentDate(String prepaymentDate) {
        this.prepaymentDate = prepaymentDate;
    }
}
