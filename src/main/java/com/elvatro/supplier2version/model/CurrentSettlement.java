/*
 * Plain data holder for a settlement response, with ListBean rows that each carry their own
 * receipt entries. purchaseList and goodsList have no initial value, so they are null until set.
 * list starts as an empty ArrayList, so a screen can add to it without a null check.
 */
package com.elvatro.supplier2version.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The current (or a given) settlement cycle. list is not sent by the server: the screen fills it from
 * purchaseList or goodsList for the selected tab. progressMark: 0, 1 or 2.
 */
public class CurrentSettlement {

    private String cycleNumber;
    private String startTime;
    private String endTime;
    /**
     * An unset amount reads as 0.0, because double fields default to zero.
     */
    private double totalReceived;
    private double sales;
    private double deduct;
    /**
     * Counts are kept as text, exactly as received.
     */
    private String totalGoods;
    private String totalSku;
    /**
     * An unset mark reads as 0.
     */
    private int progressMark;
    private List<ListBean> purchaseList;
    private List<ListBean> goodsList;
    /**
     * Starts empty rather than null; setList replaces the instance, so code still holding the old
     * list stops seeing changes.
     */
    private List<ListBean> list = new ArrayList<>();

    public String getCycleNumber() {
        return cycleNumber;
    }

    public void setCycleNumber(String cycleNumber) {
        this.cycleNumber = cycleNumber;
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

    public double getTotalReceived() {
        return totalReceived;
    }

    public void setTotalReceived(double totalReceived) {
        this.totalReceived = totalReceived;
    }

    public double getSales() {
        return sales;
    }

    public void setSales(double sales) {
        this.sales = sales;
    }

    public double getDeduct() {
        return deduct;
    }

    public void setDeduct(double deduct) {
        this.deduct = deduct;
    }

    public String getTotalGoods() {
        return totalGoods;
    }

    public void setTotalGoods(String totalGoods) {
        this.totalGoods = totalGoods;
    }

    public String getTotalSku() {
        return totalSku;
    }

    public void setTotalSku(String totalSku) {
        this.totalSku = totalSku;
    }

    public int getProgressMark() {
        return progressMark;
    }

    public void setProgressMark(int progressMark) {
        this.progressMark = progressMark;
    }

    /**
     * Returns the held list itself. If the screen puts these same ListBean objects into list,
     * setting type on one row changes it in both lists.
     */
    public List<ListBean> getPurchaseList() {
        return purchaseList;
    }

    public void setPurchaseList(List<ListBean> purchaseList) {
        this.purchaseList = purchaseList;
    }

    public List<ListBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<ListBean> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * Returns the live list, not a copy: adding to it changes this object.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * A null passed here makes getList return null, losing the empty-list start.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One SKU of the cycle. type is set by the screen: "1" purchase row, "2" goods row.
     */
    public static class ListBean {

        /**
         * Null until the screen sets it.
         */
        private String type;
        private String productName;
        private String sku;
        private String number;
        /**
         * Unset reads as 0.0.
         */
        private double settlementAmount;
        /**
         * Kept as text, unlike settlementAmount.
         */
        private String activityQuantity;
        private String activityAmount;
        /**
         * Null until set; the rows are JreceiptListBean.
         */
        private List<JreceiptListBean> jreceiptList;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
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

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public double getSettlementAmount() {
            return settlementAmount;
        }

        public void setSettlementAmount(double settlementAmount) {
            this.settlementAmount = settlementAmount;
        }

        public String getActivityQuantity() {
            return activityQuantity;
        }

        public void setActivityQuantity(String activityQuantity) {
            this.activityQuantity = activityQuantity;
        }

        public String getActivityAmount() {
            return activityAmount;
        }

        public void setActivityAmount(String activityAmount) {
            this.activityAmount = activityAmount;
        }

        public List<JreceiptListBean> getJreceiptList() {
            return jreceiptList;
        }

        public void setJreceiptList(List<JreceiptListBean> jreceiptList) {
            this.jreceiptList = jreceiptList;
        }

        /**
         * receiptNo and num, both kept as text; a distinct class from the receipt type in
         * UnsettlementSettlement.
         */
        public static class JreceiptListBean {

            private String receiptNo;
            private String num;

            public String getReceiptNo() {
                return receiptNo;
            }

            public void setReceiptNo(String receiptNo) {
                this.receiptNo = receiptNo;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }
        }
    }
}
