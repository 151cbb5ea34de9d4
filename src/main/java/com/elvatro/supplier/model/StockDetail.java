/*
 * Describes one SKU's stock by region: its price, name and image link, and one list of delivery
 * number and quality pairs for each of five fixed groups (center, east, south, southwest and sum).
 * It also keeps a raw price text for four of those groups. The five entry classes have the same
 * two fields but are distinct types, so a list of one cannot be passed where another is expected.
 * The region price getters turn the raw text into display text, while every other accessor returns
 * its field untouched.
 */
package com.elvatro.supplier.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class StockDetail {

    private String nowPrice;
    private String sku;
    private String skuName;
    private String skuUrl;
    private List<CenterBean> center;
    private List<EastBean> east;
    private List<SumBean> sum;
    /**
     * Only south starts as an empty list, so getSouth returns non-null unless setSouth is given
     * null. center, east, sum and southwest start null.
     */
    private List<SouthBean> south = new ArrayList<>();
    private List<SouthwestBean> southwest;

    public List<SouthwestBean> getSouthwest() {
        return southwest;
    }

    public void setSouthwest(List<SouthwestBean> southwest) {
        this.southwest = southwest;
    }

    /**
     * The four VMI price fields hold raw text. eastVmiPrice, southVmiPrice and centerVmiPrice are
     * declared further down, which Java allows because field order does not affect access from
     * methods.
     */
    private String southwestVmiPrice;

    public String getSouthwestVmiPrice() {
        // TextUtils.isEmpty is true for null or a zero-length string, which gives "--". Any other
        // text gets a ¥ prefix, so "12.5" becomes "¥12.5" and a lone space becomes "¥ ".
        return TextUtils.isEmpty(southwestVmiPrice) ? "--" : "¥" + southwestVmiPrice;
    }

    /**
     * Setters store the raw text, but getters return the prefixed form. Passing a getter's result
     * back into a setter stores "¥12.5", and the next read gives "¥¥12.5". There is no getter for
     * the raw value.
     */
    public void setSouthwestVmiPrice(String southwestVmiPrice) {
        this.southwestVmiPrice = southwestVmiPrice;
    }

    /**
     * Same rule as the southwest getter: null or empty gives "--", and anything else gets the ¥
     * prefix.
     */
    public String getEastVmiPrice() {
        return TextUtils.isEmpty(eastVmiPrice) ? "--" : "¥" + eastVmiPrice;
    }

    public void setEastVmiPrice(String eastVmiPrice) {
        this.eastVmiPrice = eastVmiPrice;
    }

    public String getCenterVmiPrice() {
        return TextUtils.isEmpty(centerVmiPrice) ? "--" : "¥" + centerVmiPrice;
    }

    public void setCenterVmiPrice(String centerVmiPrice) {
        this.centerVmiPrice = centerVmiPrice;
    }

    public String getSouthVmiPrice() {
        return TextUtils.isEmpty(southVmiPrice) ? "--" : "¥" + southVmiPrice;
    }

    private String eastVmiPrice;
    private String southVmiPrice;
    private String centerVmiPrice;

    public void setSouthVmiPrice(String southVmiPrice) {
        this.southVmiPrice = southVmiPrice;
    }

    /**
     * Returns the stored list itself, so callers share it with this object.
     */
    public List<SouthBean> getSouth() {
        return south;
    }

    public void setSouth(List<SouthBean> south) {
        this.south = south;
    }

    public String getNowPrice() {
        return nowPrice;
    }

    public void setNowPrice(String nowPrice) {
        this.nowPrice = nowPrice;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getSkuUrl() {
        return skuUrl;
    }

    public void setSkuUrl(String skuUrl) {
        this.skuUrl = skuUrl;
    }

    public List<CenterBean> getCenter() {
        return center;
    }

    public void setCenter(List<CenterBean> center) {
        this.center = center;
    }

    public List<EastBean> getEast() {
        return east;
    }

    public void setEast(List<EastBean> east) {
        this.east = east;
    }

    public List<SumBean> getSum() {
        return sum;
    }

    public void setSum(List<SumBean> sum) {
        this.sum = sum;
    }

    /**
     * SouthBean, SouthwestBean, CenterBean, EastBean and SumBean each hold a delivery number as
     * text and an int quality that defaults to 0 when never set. Each is a separate class, so a
     * change to one class's fields is not carried over to the other four.
     */
    public static class SouthBean {

        private String deliveryNumber;
        private int quality;

        public String getDeliveryNumber() {
            return deliveryNumber;
        }

        public void setDeliveryNumber(String deliveryNumber) {
            this.deliveryNumber = deliveryNumber;
        }

        public int getQuality() {
            return quality;
        }

        public void setQuality(int quality) {
            this.quality = quality;
        }
    }

    public static class SouthwestBean {

        private String deliveryNumber;
        private int quality;

        public String getDeliveryNumber() {
            return deliveryNumber;
        }

        public void setDeliveryNumber(String deliveryNumber) {
            this.deliveryNumber = deliveryNumber;
        }

        public int getQuality() {
            return quality;
        }

        public void setQuality(int quality) {
            this.quality = quality;
        }
    }

    public static class CenterBean {

        private String deliveryNumber;
        private int quality;

        public String getDeliveryNumber() {
            return deliveryNumber;
        }

        public void setDeliveryNumber(String deliveryNumber) {
            this.deliveryNumber = deliveryNumber;
        }

        public int getQuality() {
            return quality;
        }

        public void setQuality(int quality) {
            this.quality = quality;
        }
    }

    public static class EastBean {

        private String deliveryNumber;
        private int quality;

        public String getDeliveryNumber() {
            return deliveryNumber;
        }

        public void setDeliveryNumber(String deliveryNumber) {
            this.deliveryNumber = deliveryNumber;
        }

        public int getQuality() {
            return quality;
        }

        public void setQuality(int quality) {
            this.quality = quality;
        }
    }

    /**
     * SumBean has the same two fields as the region entries; nothing here computes its quality
     * from the other lists.
     */
    public static class SumBean {

        private String deliveryNumber;
        private int quality;

        public String getDeliveryNumber() {
            return deliveryNumber;
        }

        public void setDeliveryNumber(String deliveryNumber) {
            this.deliveryNumber = deliveryNumber;
        }

        public int getQuality() {
            return quality;
        }

        public void setQuality(int quality) {
            this.quality = quality;
        }
    }
}
