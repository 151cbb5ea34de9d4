/*
 * Groups settlement records under one time value, split into two lists that share the ListBean row
 * type. Nothing here moves a row between the lists or checks where it belongs; each list holds
 * whatever the source put in it. ListBean keeps its status and flag values as ints and its
 * amounts, counts and dates as Strings. Every accessor reads or writes its field directly, with no
 * validation.
 */
package com.elvatro.supplier.model;

import java.util.List;

public class SettlementBill {

    /**
     * Plain text with no parsing; its format is whatever the source supplied.
     */
    private String time;
    /**
     * Both lists are null until set. The getters return the stored list object itself, so any
     * change a caller makes to it is seen by everyone else holding this bill.
     */
    private List<ListBean> settleList;
    private List<ListBean> unSettleList;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<ListBean> getSettleList() {
        return settleList;
    }

    public void setSettleList(List<ListBean> settleList) {
        this.settleList = settleList;
    }

    public List<ListBean> getUnSettleList() {
        return unSettleList;
    }

    public void setUnSettleList(List<ListBean> unSettleList) {
        this.unSettleList = unSettleList;
    }

    /**
     * One settlement row, used for both lists above.
     */
    public static class ListBean {

        /**
         * The four int fields (statusMark, invoiceFlag, settleStatus, taxFlag) default to 0 when
         * never set, so 0 cannot be told apart from a missing value. The String fields default to
         * null instead.
         */
        private int statusMark;
        private String settleNo;
        private String createOn;
        /**
         * The amounts are Strings, so no arithmetic ties them together. Nothing here checks that
         * settleAmount or totalSettleAmount agrees with salesAmount, returnAmount or
         * forwardAmount.
         */
        private String salesAmount;
        private String returnAmount;
        private String quantity;
        private String settleAmount;
        private int invoiceFlag;
        private String totalSku;
        private int settleStatus;
        private String settleOn;
        private int taxFlag;
        private String orderNumber;
        private String settleDate;
        private String forwardAmount;
        private String totalSettleAmount;

        /**
         * Accessor order differs from field order; each pair only copies the one field it names.
         */
        public int getSettleStatus() {
            return settleStatus;
        }

        public void setSettleStatus(int settleStatus) {
            this.settleStatus = settleStatus;
        }

        public int getStatusMark() {
            return statusMark;
        }

        public void setStatusMark(int statusMark) {
            this.statusMark = statusMark;
        }

        public String getSettleNo() {
            return settleNo;
        }

        public void setSettleNo(String settleNo) {
            this.settleNo = settleNo;
        }

        public String getCreateOn() {
            return createOn;
        }

        public void setCreateOn(String createOn) {
            this.createOn = createOn;
        }

        public String getSalesAmount() {
            return salesAmount;
        }

        public void setSalesAmount(String salesAmount) {
            this.salesAmount = salesAmount;
        }

        public String getReturnAmount() {
            return returnAmount;
        }

        public void setReturnAmount(String returnAmount) {
            this.returnAmount = returnAmount;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getSettleAmount() {
            return settleAmount;
        }

        public void setSettleAmount(String settleAmount) {
            this.settleAmount = settleAmount;
        }

        public int getInvoiceFlag() {
            return invoiceFlag;
        }

        public void setInvoiceFlag(int invoiceFlag) {
            this.invoiceFlag = invoiceFlag;
        }

        public String getTotalSku() {
            return totalSku;
        }

        public void setTotalSku(String totalSku) {
            this.totalSku = totalSku;
        }

        public String getSettleOn() {
            return settleOn;
        }

        public void setSettleOn(String settleOn) {
            this.settleOn = settleOn;
        }

        public int getTaxFlag() {
            return taxFlag;
        }

        public void setTaxFlag(int taxFlag) {
            this.taxFlag = taxFlag;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getSettleDate() {
            return settleDate;
        }

        public void setSettleDate(String settleDate) {
            this.settleDate = settleDate;
        }

        public String getForwardAmount() {
            return forwardAmount;
        }

        public void setForwardAmount(String forwardAmount) {
            this.forwardAmount = forwardAmount;
        }

        public String getTotalSettleAmount() {
            return totalSettleAmount;
        }

        public void setTotalSettleAmount(String totalSettleAmount) {
            this.totalSettleAmount = totalSettleAmount;
        }
    }
}
