/*
 * Holds one return record with its line items, carried as a list of Detail from the
 * supplier2version model package. No field has @SerializedName, so a field-name-based mapper such
 * as Gson in its default mode binds each key to the identically spelled field. Those keys mix
 * snake_case, like order_number, with camelCase, like modifiedOn and returnType. Every scalar,
 * including amounts, quantities and times, is a String, leaving parsing to callers, and the
 * accessors only read and write fields with no checks.
 */
package com.elvatro.supplier.model;

import com.elvatro.supplier2version.model.Detail;

import java.util.List;

public class ReturnDetail {

    /**
     * No annotation pins the JSON name, so renaming any of these fields changes the key it binds
     * to. For example, changing order_number to orderNumber stops it from picking up an
     * order_number key.
     */
    private String order_number;
    private String total_amount;
    /**
     * order_status and order_status_word are separate fields, and neither is set from the other
     * here. Updating one leaves the other unchanged.
     */
    private String order_status;
    private String dealer_id;
    private String order_time;
    private String return_time;
    private String consign_location;
    private String sponsor;
    private String return_reason;
    private String modifiedOn;

    /**
     * count, plan_quantity and outstocked_quantity are Strings. Comparing them, for instance
     * checking outstocked_quantity against plan_quantity, needs numeric parsing first, because
     * text comparison puts "10" before "9".
     */
    private String count;
    private String plan_quantity;
    private String outstocked_quantity;
    private String dealer_name;
    private String product_type;
    private String order_status_word;
    private String returnType;
    private String sponsor_name;
    private String way_bill;
    /**
     * The setter stores the list reference and the getter returns that same reference. Changes
     * made through getDetail() therefore show up in this object.
     */
    private List<Detail> detail;

    public String getProduct_type() {
        return product_type;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public String getReturnType() {
        return returnType;
    }

    public void setReturnType(String returnType) {
        this.returnType = returnType;
    }

    public String getWay_bill() {
        return way_bill;
    }

    public void setWay_bill(String way_bill) {
        this.way_bill = way_bill;
    }

    public String getOrder_status_word() {
        return order_status_word;
    }

    public void setOrder_status_word(String order_status_word) {
        this.order_status_word = order_status_word;
    }

    public String getSponsor_name() {
        return sponsor_name;
    }

    public void setSponsor_name(String sponsor_name) {
        this.sponsor_name = sponsor_name;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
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

    public String getDealer_name() {
        return dealer_name;
    }

    public void setDealer_name(String dealer_name) {
        this.dealer_name = dealer_name;
    }

    public List<Detail> getDetail() {
        return detail;
    }

    public void setDetail(List<Detail> detail) {
        this.detail = detail;
    }
}
