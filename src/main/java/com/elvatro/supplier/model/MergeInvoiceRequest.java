/*
 * Immutable request body for mergeInvoice. Every field is fixed by the constructor and there are
 * no getters, so the values are read only through reflection during JSON serialization.
 */
package com.elvatro.supplier.model;

import java.util.List;

public class MergeInvoiceRequest {
    private final String billDate;
    private final String receiptNo;
    private final String settleNos;
    private final long corpId;
    private final long supplierId;
    private final String deliveryCompany;
    private final String trackingNumber;
    private final String images;
    private final List<String> imageUrl;
    private final String invoiceMethod;

    /**
     * Argument order differs from field order: settleNos is the ninth argument although it is
     * declared third, and images, a String, comes before imageUrl, a list.
     */
    public MergeInvoiceRequest(String billDate, String receiptNo, long corpId, long supplierId, String deliveryCompany, String trackingNumber, String images,List<String> imageUrl, String settleNos,String invoiceMethod) {
        this.billDate = billDate;
        this.receiptNo = receiptNo;
        this.corpId = corpId;
        this.supplierId = supplierId;
        this.deliveryCompany = deliveryCompany;
        this.trackingNumber = trackingNumber;
        this.images = images;
        this.imageUrl = imageUrl;
        this.settleNos = settleNos;
        this.invoiceMethod = invoiceMethod;
    }
}
