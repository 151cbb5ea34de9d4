/*
 * Carries the order numbers, supplier id, email and optional order type as public fields, and the
 * form is built from them. The list is stored by reference, not copied, so any later change to the
 * caller's list shows up here.
 */
package com.elvatro.supplier.model;

import java.util.List;

/**
 * Request for an invoice export; the presenter reads the public fields into the form.
 */
public class ExportInvoice {

    public List<String> orderNumbers;
    public String supplierId;
    public String email;
    public String orderType;

    public ExportInvoice(List<String> orderNumbers, String supplierId, String email) {
        this.orderNumbers = orderNumbers;
        this.supplierId = supplierId;
        this.email = email;
    }

    /**
     * Delegates to the three-argument constructor so the shared fields are set in one place;
     * orderType stays null when the shorter constructor is used.
     */
    public ExportInvoice(List<String> orderNumbers, String supplierId, String email, String orderType) {
        this(orderNumbers, supplierId, email);
        this.orderType = orderType;
    }
}
