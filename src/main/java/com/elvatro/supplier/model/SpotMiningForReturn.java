/*
 * Represents one spot-mining order in a list: its id, number, creation time, status code, in-stock
 * rate, change count, invoice flag and Detail items. The status and the flag are ints and the rest
 * is mostly text. The class has plain getters and setters and no logic.
 */
package com.elvatro.supplier.model;

import com.elvatro.supplier2version.model.Detail;

import java.util.List;

/**
 * One spot-mining purchase, exchange or return order.
 */
public class SpotMiningForReturn {

    private int id;
    private String orderNumber;
    private String createdOn;
    /**
     * An int that defaults to 0 when absent; its codes are not defined in this class.
     */
    private int orderStatus;
    private String instockedRate;
    private String changeCount;
    /**
     * Also an int that defaults to 0, and nothing here ties it to any invoice data.
     */
    private int invoiceFlag;
    /**
     * Null until set; the setter keeps the caller's list reference.
     */
    private List<Detail> details;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getInstockedRate() {
        return instockedRate;
    }

    public void setInstockedRate(String instockedRate) {
        this.instockedRate = instockedRate;
    }

    public String getChangeCount() {
        return changeCount;
    }

    public void setChangeCount(String changeCount) {
        this.changeCount = changeCount;
    }

    public int getInvoiceFlag() {
        return invoiceFlag;
    }

    public void setInvoiceFlag(int invoiceFlag) {
        this.invoiceFlag = invoiceFlag;
    }

    public List<Detail> getDetails() {
        return details;
    }

    public void setDetails(List<Detail> details) {
        this.details = details;
    }
}
