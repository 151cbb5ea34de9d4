/*
 * Read-only holder pairing a company id and name with a list of InvoivesList entries; with no
 * setters or constructor, every field starts null.
 */
package com.elvatro.supplier.activity.spotMining.smInvoice;

import com.elvatro.supplier.model.InvoivesList;

import java.util.List;

/**
 * One purchasing company with the settlements not yet invoiced to it (a row of procure/un-invoices).
 */
public class SMUnInvoice {
    private String corpId;
    private String corpName;
    /**
     * getItems hands back this same list reference, so a caller that changes the list changes this
     * object.
     */
    private List<InvoivesList> items;

    public String getCorpId() {
        return corpId;
    }

    public String getCorpName() {
        return corpName;
    }

    public List<InvoivesList> getItems() {
        return items;
    }
}
