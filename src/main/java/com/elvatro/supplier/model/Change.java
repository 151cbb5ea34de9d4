/*
 * Holds one exchange order for the exchange list: identifiers, time, count and status as text,
 * plus product lines as Detail objects from the supplier2version model package. There are only
 * getters and setters. Every scalar is a String, so counts and status codes are parsed or compared
 * as text by whoever reads them.
 */
package com.elvatro.supplier.model;

import com.elvatro.supplier2version.model.Detail;

import java.util.List;

/**
 * One exchange order in the exchange list.
 */
public class Change {

    private String id;
    private String order_number;
    private String order_time;
    /**
     * The count is text, not a number, and is not parsed here; null means unset.
     */
    private String count;
    /**
     * The status code is text, so a test must compare strings; null matches no code.
     */
    private String order_status;
    /**
     * order_status_word and order_status_word_ch are two separate labels; setting one leaves the
     * other untouched.
     */
    private String order_status_word;
    private String order_status_word_ch;
    private String product_type;
    /**
     * Uses the Detail type from the supplier2version package, the same type that Confrim and
     * DeliverGoods use.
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

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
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

    public List<Detail> getDetail() {
        return detail;
    }

    public void setDetail(List<Detail> detail) {
        this.detail = detail;
    }
}
