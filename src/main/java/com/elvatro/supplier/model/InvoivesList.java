/*
 * Serializable row of an invoice list. Each row holds a settlement number, amount and invoice
 * type, and can hold child rows of the same type, forming a tree. Besides its data, a row keeps
 * four boolean flags for selection and for its position among siblings, all false until a setter
 * or a deserializer sets them.
 */
package com.elvatro.supplier.model;

import java.io.Serializable;
import java.util.List;

public class InvoivesList implements Serializable {

    private String positive;
    private String settleNo;
    private String settleAmount;
    private String invoiceType;
    /**
     * May be null when there are no children, and a child may hold its own children, so walking
     * the tree needs a null check at each level.
     */
    private List<InvoivesList> children;
    private boolean  ischeck;
    private boolean  childItem;
    private boolean  firstChild;
    private boolean  lastChild;
    public String getPositive() {
        return positive;
    }

    public void setPositive(String positive) {
        this.positive = positive;
    }

    public String getSettleNo() {
        return settleNo;
    }

    public void setSettleNo(String settleNo) {
        this.settleNo = settleNo;
    }

    public String getSettleAmount() {
        return settleAmount;
    }

    public void setSettleAmount(String settleAmount) {
        this.settleAmount = settleAmount;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public List<InvoivesList> getChildren() {
        return children;
    }

    public void setChildren(List<InvoivesList> children) {
        this.children = children;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    /**
     * childItem, firstChild and lastChild are never derived from children in this class; whoever
     * builds the rows must set them to match.
     */
    public boolean isChildItem() {
        return childItem;
    }

    public void setChildItem(boolean childItem) {
        this.childItem = childItem;
    }

    public boolean isFirstChild() {
        return firstChild;
    }

    public void setFirstChild(boolean firstChild) {
        this.firstChild = firstChild;
    }

    public boolean isLastChild() {
        return lastChild;
    }

    public void setLastChild(boolean lastChild) {
        this.lastChild = lastChild;
    }
}
