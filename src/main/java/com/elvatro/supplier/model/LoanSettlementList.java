/*
 * Holds one node of a settlement list: a node name and an int node status, plus an item title,
 * payment and return order numbers, amount, status code and name, bank info and payment time, all
 * stored as given with plain accessors.
 */
package com.elvatro.supplier.model;

public class LoanSettlementList {

    private String nodeName;
    private int nodeStatus;
    private String itemTitle;
    private String paymentOrderNo;
    private String returnOrderNo;
    /**
     * Unlike LoanSettlement.ItemsBean, amount and poStatus here are strings, so values copied
     * between the two need converting; for example, the double 12.5 becomes the text "12.5" and
     * the int 3 becomes "3".
     */
    private String amount;
    private String poStatus;
    private String poStatusName;
    private String bankInfo;
    /**
     * Kept as text; no parsing or format check happens here.
     */
    private String paymentTime;

    public String getPoStatus() {
        return poStatus;
    }

    public void setPoStatus(String poStatus) {
        this.poStatus = poStatus;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public String getPaymentOrderNo() {
        return paymentOrderNo;
    }

    public void setPaymentOrderNo(String paymentOrderNo) {
        this.paymentOrderNo = paymentOrderNo;
    }

    public String getReturnOrderNo() {
        return returnOrderNo;
    }

    public void setReturnOrderNo(String returnOrderNo) {
        this.returnOrderNo = returnOrderNo;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPoStatusName() {
        return poStatusName;
    }

    public void setPoStatusName(String poStatusName) {
        this.poStatusName = poStatusName;
    }

    public String getBankInfo() {
        return bankInfo;
    }

    public void setBankInfo(String bankInfo) {
        this.bankInfo = bankInfo;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }

    public int getNodeStatus() {
        return nodeStatus;
    }

    public void setNodeStatus(int nodeStatus) {
        this.nodeStatus = nodeStatus;
    }
}
