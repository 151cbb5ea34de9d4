/*
 * Describes one purchase order for settlement: its type, number, pay type name, total amount,
 * creation time, invoice type and invoice-readiness flag, plus a list of ItemsBean entries, each
 * with its own order numbers, amount, status code and status name. Both classes only store values
 * through accessors, and the codes listed in the notes are not checked, so any int can be set.
 */
package com.elvatro.supplier.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable so it can be passed whole between screens; ItemsBean also implements
 * Serializable, so a non-empty items list is serialized with it.
 */
public class LoanSettlement implements Serializable {
    /**
     * invoiceType : 1=普票；2=增票
     * showGoInvoice : 是否达到开票条件 0=未达到 1=已达到
     */

    private int invoiceType;
    private String purchaseOrderType;
    private String purchaseOrderNo;
    private String payTypeName;
    /**
     * totalAmount is a double held separately from the items; nothing here sums the item amounts,
     * so the two can disagree.
     */
    private double totalAmount;
    private String purchaseCreateOn;
    private int showGoInvoice;
    /**
     * The declared type is List, but Java serialization also needs the actual list object to be
     * serializable (ArrayList is); a list type that is not will throw NotSerializableException
     * when this object is written. A null list is written as null.
     */
    private List<ItemsBean> items;

    public int getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getPurchaseOrderType() {
        return purchaseOrderType;
    }

    public void setPurchaseOrderType(String purchaseOrderType) {
        this.purchaseOrderType = purchaseOrderType;
    }

    public String getPurchaseOrderNo() {
        return purchaseOrderNo;
    }

    public void setPurchaseOrderNo(String purchaseOrderNo) {
        this.purchaseOrderNo = purchaseOrderNo;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getPurchaseCreateOn() {
        return purchaseCreateOn;
    }

    public void setPurchaseCreateOn(String purchaseCreateOn) {
        this.purchaseCreateOn = purchaseCreateOn;
    }

    public int getShowGoInvoice() {
        return showGoInvoice;
    }

    public void setShowGoInvoice(int showGoInvoice) {
        this.showGoInvoice = showGoInvoice;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * Static nested, so it carries no hidden reference to an outer LoanSettlement and can be
     * created and serialized on its own.
     */
    public static class ItemsBean implements Serializable {
        /**
         * poStatus : 0=待请款、1=已请款 完成withdrawals工作流,2=待请款(工作流已终止，允许重新发起),
         * -1=已请款(工作流发起，待付款 -2=已请款(工作流已终止，允许重新发起) 3=部分付款 完成等待支付工作流 4=已付款 完成已支付工作流,5=取消)
         */

        private String title;
        private String paymentOrderNo;
        private String returnOrderNo;
        private double amount;
        /**
         * poStatus holds the numeric code and poStatusName a separate text; the class does not
         * derive one from the other, so setting only one leaves the other unchanged.
         */
        private int poStatus;
        private String poStatusName;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPaymentOrderNo() {
            return paymentOrderNo;
        }

        public void setPaymentOrderNo(String paymentOrderNo) {
            this.paymentOrderNo = paymentOrderNo;
        }

        public int getPoStatus() {
            return poStatus;
        }

        public void setPoStatus(int poStatus) {
            this.poStatus = poStatus;
        }

        public String getPoStatusName() {
            return poStatusName;
        }

        public void setPoStatusName(String poStatusName) {
            this.poStatusName = poStatusName;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public String getReturnOrderNo() {
            return returnOrderNo;
        }

        public void setReturnOrderNo(String returnOrderNo) {
            this.returnOrderNo = returnOrderNo;
        }
    }
}
