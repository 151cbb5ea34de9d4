/*
 * Holds the shipping page of an exchange order: remark, counts, time, bill number, the images
 * already uploaded and the product lines. Each image is a DeliveryImgs object that carries an id
 * beside its URL. This differs from Confrim, which keeps bare URL strings.
 */
package com.elvatro.supplier.model;

import com.elvatro.supplier2version.model.Detail;

import java.util.List;

/**
 * Shipping page of an exchange order.
 */
public class DeliverGoods {

    private String delivery_remark;
    /**
     * count and resnum are both text; nothing here compares or parses them.
     */
    private String count;
    private String resnum;
    private String delivery_time;
    private String bill_no;
    private String historical;
    /**
     * Null until set; each entry pairs an image id with its URL.
     */
    private List<DeliveryImgs> delivery_imgs;
    private List<Detail> detail;

    public String getDelivery_remark() {
        return delivery_remark;
    }

    public void setDelivery_remark(String delivery_remark) {
        this.delivery_remark = delivery_remark;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getResnum() {
        return resnum;
    }

    public void setResnum(String resnum) {
        this.resnum = resnum;
    }

    public String getDelivery_time() {
        return delivery_time;
    }

    public void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
    }

    public String getBill_no() {
        return bill_no;
    }

    public void setBill_no(String bill_no) {
        this.bill_no = bill_no;
    }

    public String getHistorical() {
        return historical;
    }

    public void setHistorical(String historical) {
        this.historical = historical;
    }

    public List<DeliveryImgs> getDelivery_imgs() {
        return delivery_imgs;
    }

    public void setDelivery_imgs(List<DeliveryImgs> delivery_imgs) {
        this.delivery_imgs = delivery_imgs;
    }

    public List<Detail> getDetail() {
        return detail;
    }

    public void setDetail(List<Detail> detail) {
        this.detail = detail;
    }
}
