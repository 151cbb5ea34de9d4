/*
 * Holds three integer counters with getters and setters and no logic; as primitives they start at
 * 0 and can't be null, so an unset count reads as zero.
 */
package com.elvatro.supplier.model;

public class HomeCount {

    private int noticeUnRead;
    private int deliveryPrediction;
    private int waitInvoice;

    public int getNoticeUnRead() {
        return noticeUnRead;
    }

    public void setNoticeUnRead(int noticeUnRead) {
        this.noticeUnRead = noticeUnRead;
    }

    public int getDeliveryPrediction() {
        return deliveryPrediction;
    }

    public void setDeliveryPrediction(int deliveryPrediction) {
        this.deliveryPrediction = deliveryPrediction;
    }

    public int getWaitInvoice() {
        return waitInvoice;
    }

    public void setWaitInvoice(int waitInvoice) {
        this.waitInvoice = waitInvoice;
    }
}
