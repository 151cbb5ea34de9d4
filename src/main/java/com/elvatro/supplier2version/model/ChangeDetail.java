/*
 * Carries one order record with its change and return information as plain text fields, plus a
 * list of Detail line items for the goods on it. Every scalar value, including amounts, quantities
 * and times, is a String, so reading code must parse it and cope with null for anything never set.
 * Getters and setters only read and write the matching field, with no checks, conversion or links
 * between fields, so all state lives in the fields and the order of calls does not change the
 * result.
 */
package com.elvatro.supplier2version.model;

import java.util.List;

public class ChangeDetail {
    private String historical;
    private String changes_num;
    private String dealer_name;
    private String order_number;
    private String way_bill;
    private String consign_time;
    private String excepted_consign_time;
    /**
     * The field name keeps its capital C, so a mapper that binds by field name uses the key
     * CompanyName, while one that binds through the getter sees the bean property companyName.
     */
    private String CompanyName;
    /**
     * Total amount as text; for example "12.50" must go through a decimal parse before it can be
     * summed, and an unset value reads as null.
     */
    private String total_amount;
    private String order_status;
    private String dealer_id;
    private String order_time;
    private String return_time;
    private String consign_location;
    private String sponsor;
    private String return_reason;
    private String modifiedOn;
    /**
     * Count and quantity fields are held as text; arithmetic needs a parse first, and nothing here
     * keeps plan_quantity and outstocked_quantity consistent with each other or with the detail
     * lines.
     */
    private String count;
    private String plan_quantity;
    private String outstocked_quantity;
    private String sponsor_name;
    /**
     * Line items of the order; null until setDetail is called, and stored as the very list passed
     * in.
     */
    private List<Detail> detail;
    private String resnum;
    /**
     * The two status words are set separately from order_status; changing order_status updates
     * neither of them, so a caller that changes one must set the others itself.
     */
    private String order_status_word;
    private String order_status_word_ch;
    private String product_type;

    public String getHistorical() {
        return historical;
    }

    public void setHistorical(String historical) {
        this.historical = historical;
    }

    public String getChanges_num() {
        return changes_num;
    }

    public void setChanges_num(String changes_num) {
        this.changes_num = changes_num;
    }

    /**
     * Returns the stored list itself, so adding or removing items through the result changes this
     * object's contents.
     */
    public List<Detail> getDetail() {
        return detail;
    }

    /**
     * Keeps the caller's list reference without copying; later changes to that list by the caller
     * show up here, and passing null clears the items.
     */
    public void setDetail(List<Detail> detail) {
        this.detail = detail;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public String getWay_bill() {
        return way_bill;
    }

    public void setWay_bill(String way_bill) {
        this.way_bill = way_bill;
    }

    public String getConsign_time() {
        return consign_time;
    }

    public void setConsign_time(String consign_time) {
        this.consign_time = consign_time;
    }

    public String getExcepted_consign_time() {
        return excepted_consign_time;
    }

    public void setExcepted_consign_time(String excepted_consign_time) {
        this.excepted_consign_time = excepted_consign_time;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getDealer_id() {
        return dealer_id;
    }

    public void setDealer_id(String dealer_id) {
        this.dealer_id = dealer_id;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public String getReturn_time() {
        return return_time;
    }

    public void setReturn_time(String return_time) {
        this.return_time = return_time;
    }

    public String getConsign_location() {
        return consign_location;
    }

    public void setConsign_location(String consign_location) {
        this.consign_location = consign_location;
    }

    public String getSponsor() {
        return sponsor;
    }

    public void setSponsor(String sponsor) {
        this.sponsor = sponsor;
    }

    public String getReturn_reason() {
        return return_reason;
    }

    public void setReturn_reason(String return_reason) {
        this.return_reason = return_reason;
    }

    public String getModifiedOn() {
        return modifiedOn;
    }

    public void setModifiedOn(String modifiedOn) {
        this.modifiedOn = modifiedOn;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getPlan_quantity() {
        return plan_quantity;
    }

    public void setPlan_quantity(String plan_quantity) {
        this.plan_quantity = plan_quantity;
    }

    public String getOutstocked_quantity() {
        return outstocked_quantity;
    }

    public void setOutstocked_quantity(String outstocked_quantity) {
        this.outstocked_quantity = outstocked_quantity;
    }

    public String getSponsor_name() {
        return sponsor_name;
    }

    public void setSponsor_name(String sponsor_name) {
        this.sponsor_name = sponsor_name;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String CompanyName) {
        this.CompanyName = CompanyName;
    }

    public String getDealer_name() {
        return dealer_name;
    }

    public void setDealer_name(String dealer_name) {
        this.dealer_name = dealer_name;
    }

    public String getResnum() {
        return resnum;
    }

    public void setResnum(String resnum) {
        this.resnum = resnum;
    }

    public String getOrder_status_word() {
        return order_status_word;
    }

    public void setOrder_status_word(String order_status_word) {
        this.order_status_word = order_status_word;
    }

    public String getOrder_status_word_ch() {
        return order_status_word_ch;
    }

    public void setOrder_status_word_ch(String order_status_word_ch) {
        this.order_status_word_ch = order_status_word_ch;
    }

    public String getProduct_type() {
        return product_type;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }
}
