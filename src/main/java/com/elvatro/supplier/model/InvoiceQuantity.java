/*
 * Carries two int counts, invoiceQuantity and redInvoiceQuantity, each defaulting to 0; the class
 * does not relate them, so neither is derived from the other.
 */
package com.elvatro.supplier.model;

/**
 * 红冲发票数量
 **/
public class InvoiceQuantity {

    private int invoiceQuantity;
    private int redInvoiceQuantity;

    public int getInvoiceQuantity() {
        return invoiceQuantity;
    }

    public void setInvoiceQuantity(int invoiceQuantity) {
        this.invoiceQuantity = invoiceQuantity;
    }

    public int getRedInvoiceQuantity() {
        return redInvoiceQuantity;
    }

    public void setRedInvoiceQuantity(int redInvoiceQuantity) {
        this.redInvoiceQuantity = redInvoiceQuantity;
    }
}
