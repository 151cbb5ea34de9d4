/*
 * Holds one delivery record of a purchase order: times, counts, a bill number, image URLs, arrival
 * data, the transport kind with its car or box detail, and product lines as Detail objects. Every
 * member is a plain getter/setter pair, and all scalars are text.
 */
package com.elvatro.supplier.model;

import com.elvatro.supplier2version.model.Detail;

import java.util.List;

/**
 * One delivery record of a purchase order. delivery_imgs holds image URLs; arriveTimeAbbreviation is
 * "am" or "pm"; transportTypeDesc "整车" shows carType, anything else shows boxNum.
 */
public class Confrim {

    private String delivery_time;
    /**
     * The sent count is text and is not parsed here.
     */
    private String send_count;
    private String delivery_remark;
    private String bill_no;
    /**
     * Plain URL strings, unlike DeliverGoods, whose images are DeliveryImgs objects that carry an
     * id.
     */
    private List<String> delivery_imgs;
    private String transportTypeDesc;
    /**
     * The arrival date is text; its half-day marker is kept apart, in arriveTimeAbbreviation.
     */
    private String arriveDate;
    private String arriveTimeAbbreviation;
    /**
     * carType and boxNum are both stored whatever transportTypeDesc holds; nothing here clears the
     * unused one.
     */
    private String carType;
    private String boxNum;
    /**
     * Uses the same Detail type as Change and DeliverGoods.
     */
    private List<Detail> detail;

    public String getDelivery_time() {
        return delivery_time;
    }

    public void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
    }

    public String getSend_count() {
        return send_count;
    }

    public void setSend_count(String send_count) {
        this.send_count = send_count;
    }

    public String getDelivery_remark() {
        return delivery_remark;
    }

    public void setDelivery_remark(String delivery_remark) {
        this.delivery_remark = delivery_remark;
    }

    public String getBill_no() {
        return bill_no;
    }

    public void setBill_no(String bill_no) {
        this.bill_no = bill_no;
    }

    public List<String> getDelivery_imgs() {
        return delivery_imgs;
    }

    public void setDelivery_imgs(List<String> delivery_imgs) {
        this.delivery_imgs = delivery_imgs;
    }

    public String getTransportTypeDesc() {
        return transportTypeDesc;
    }

    public void setTransportTypeDesc(String transportTypeDesc) {
        this.transportTypeDesc = transportTypeDesc;
    }

    public String getArriveDate() {
        return arriveDate;
    }

    public void setArriveDate(String arriveDate) {
        this.arriveDate = arriveDate;
    }

    public String getArriveTimeAbbreviation() {
        return arriveTimeAbbreviation;
    }

    public void setArriveTimeAbbreviation(String arriveTimeAbbreviation) {
        this.arriveTimeAbbreviation = arriveTimeAbbreviation;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getBoxNum() {
        return boxNum;
    }

    public void setBoxNum(String boxNum) {
        this.boxNum = boxNum;
    }

    public List<Detail> getDetail() {
        return detail;
    }

    public void setDetail(List<Detail> detail) {
        this.detail = detail;
    }
}
