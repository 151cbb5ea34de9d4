/*
 * Holds one purchase order of the supply list: its id, number, creation time, count, status,
 * product type and Detail items. All of these are plain fields behind getters and setters.
 */
package com.elvatro.supplier.model;

import com.elvatro.supplier2version.model.Detail;

import java.util.List;

/**
 * One purchase (supply) order in the supply list.
 */
public class Supply {

    /**
     * The id is text here, unlike the int id of SpotMiningForReturn.
     */
    private String id;
    private String order_number;
    private String createdOn;
    /**
     * count and order_status are text; count is not derived from detail, so the two may differ.
     */
    private String count;
    private String order_status;
    private String product_type;
    /**
     * Null until set; the setter stores the given list without copying it.
     */
    private List<Detail> detail;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getProduct_type() {
        return product_type;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public List<Detail> getDetail() {
        return detail;
    }

    public void setDetail(List<Detail> detail) {
        this.detail = detail;
    }
}
