/*
 * Describes one SKU over a settlement cycle: its picture, name, code, date, cycle start and end,
 * and a list of FlowListBean stock movements. The outer fields identify the SKU and the period.
 * Each movement row carries its own date, document, warehouse, quota, price, number and two int
 * flags. It is a plain bean with no logic: times and amounts stay as text, and no rule ties a
 * row's date to the cycle bounds.
 */
package com.elvatro.supplier.model;

import java.util.List;

/**
 * Stock flow of one SKU in a settlement cycle.
 */
public class SkuDeatali {

    private String pic;
    private String productName;
    private String sku;
    private String date;
    /**
     * startTime and endTime are unchecked text, so an end before the start is accepted.
     */
    private String startTime;
    private String endTime;
    /**
     * Null until set; the setter keeps the caller's list reference.
     */
    private List<FlowListBean> flowList;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public List<FlowListBean> getFlowList() {
        return flowList;
    }

    public void setFlowList(List<FlowListBean> flowList) {
        this.flowList = flowList;
    }

    /**
     * One stock movement. type 1 is an outgoing amount; mark 1 shows the marker icon.
     */
    public static class FlowListBean {

        private String date;
        private String receipt;
        private String warehouse;
        private String quota;
        private String purchasePrice;
        private String number;
        /**
         * An int that defaults to 0 when absent, which is not the value 1 described above, so a
         * check for 1 does not treat such a row as outgoing.
         */
        private int type;
        /**
         * Also defaults to 0, so a missing mark reads as 0, not 1.
         */
        private int mark;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getReceipt() {
            return receipt;
        }

        public void setReceipt(String receipt) {
            this.receipt = receipt;
        }

        public String getWarehouse() {
            return warehouse;
        }

        public void setWarehouse(String warehouse) {
            this.warehouse = warehouse;
        }

        public String getQuota() {
            return quota;
        }

        public void setQuota(String quota) {
            this.quota = quota;
        }

        public String getPurchasePrice() {
            return purchasePrice;
        }

        public void setPurchasePrice(String purchasePrice) {
            this.purchasePrice = purchasePrice;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getMark() {
            return mark;
        }

        public void setMark(int mark) {
            this.mark = mark;
        }
    }
}
