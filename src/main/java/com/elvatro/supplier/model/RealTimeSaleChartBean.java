/*
 * Holds one decoded chart response: summary fields alongside startTime and endTime strings, and a
 * list of ChartsVOSDTO points, each pairing a localDate with a dayMoney value. Every field is
 * bound to its JSON key by @SerializedName. All values, including totals and the per-platform
 * comparisons, stay as raw Strings, so parsing and formatting fall to whoever reads the bean.
 * Nothing here checks that startTime precedes endTime or that the points fall between them.
 */
package com.elvatro.supplier.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RealTimeSaleChartBean {

    /**
     * This is null when the key is absent from the JSON, because no empty list is supplied here.
     * Callers iterating the points need a null check.
     */
    @SerializedName("chartsVOS")
    private List<ChartsVOSDTO> chartsVOS;
    @SerializedName("endTime")
    private String endTime;
    @SerializedName("gmvTotal")
    private String gmvTotal;
    /**
     * The PerThanPlatform and PerThenPlatform spellings are part of the JSON keys, so both must
     * stay exactly as written for the values to bind. Renaming only the Java field is harmless
     * because the annotation keeps the key.
     */
    @SerializedName("gmvTotalPerThanPlatform")
    private String gmvTotalPerThanPlatform;
    /**
     * order and user come straight from the payload. The Mean and PerThenPlatform fields are
     * separate keys, and nothing in this class derives one from another.
     */
    @SerializedName("order")
    private String order;
    @SerializedName("orderMeanPerThenPlatform")
    private String orderMeanPerThenPlatform;
    @SerializedName("orderMeanValue")
    private String orderMeanValue;
    @SerializedName("orderPerThenPlatform")
    private String orderPerThenPlatform;
    @SerializedName("startTime")
    private String startTime;
    @SerializedName("user")
    private String user;
    @SerializedName("userMeanPerThenPlatform")
    private String userMeanPerThenPlatform;
    @SerializedName("userMeanValue")
    private String userMeanValue;
    @SerializedName("userPerThenPlatform")
    private String userPerThenPlatform;

    public List<ChartsVOSDTO> getChartsVOS() {
        return chartsVOS;
    }

    public void setChartsVOS(List<ChartsVOSDTO> chartsVOS) {
        this.chartsVOS = chartsVOS;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getGmvTotal() {
        return gmvTotal;
    }

    public void setGmvTotal(String gmvTotal) {
        this.gmvTotal = gmvTotal;
    }

    public String getGmvTotalPerThanPlatform() {
        return gmvTotalPerThanPlatform;
    }

    public void setGmvTotalPerThanPlatform(String gmvTotalPerThanPlatform) {
        this.gmvTotalPerThanPlatform = gmvTotalPerThanPlatform;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getOrderMeanPerThenPlatform() {
        return orderMeanPerThenPlatform;
    }

    public void setOrderMeanPerThenPlatform(String orderMeanPerThenPlatform) {
        this.orderMeanPerThenPlatform = orderMeanPerThenPlatform;
    }

    public String getOrderMeanValue() {
        return orderMeanValue;
    }

    public void setOrderMeanValue(String orderMeanValue) {
        this.orderMeanValue = orderMeanValue;
    }

    public String getOrderPerThenPlatform() {
        return orderPerThenPlatform;
    }

    public void setOrderPerThenPlatform(String orderPerThenPlatform) {
        this.orderPerThenPlatform = orderPerThenPlatform;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getUserMeanPerThenPlatform() {
        return userMeanPerThenPlatform;
    }

    public void setUserMeanPerThenPlatform(String userMeanPerThenPlatform) {
        this.userMeanPerThenPlatform = userMeanPerThenPlatform;
    }

    public String getUserMeanValue() {
        return userMeanValue;
    }

    public void setUserMeanValue(String userMeanValue) {
        this.userMeanValue = userMeanValue;
    }

    public String getUserPerThenPlatform() {
        return userPerThenPlatform;
    }

    public void setUserPerThenPlatform(String userPerThenPlatform) {
        this.userPerThenPlatform = userPerThenPlatform;
    }

    /**
     * Static nested, so instances need no enclosing RealTimeSaleChartBean and can be created
     * directly, one per element of chartsVOS.
     */
    public static class ChartsVOSDTO {

        /**
         * dayMoney and localDate are both Strings. Sorting points by localDate or summing dayMoney
         * needs parsing first.
         */
        @SerializedName("dayMoney")
        private String dayMoney;
        @SerializedName("localDate")
        private String localDate;

        public String getDayMoney() {
            return dayMoney;
        }

        public void setDayMoney(String dayMoney) {
            this.dayMoney = dayMoney;
        }

        public String getLocalDate() {
            return localDate;
        }

        public void setLocalDate(String localDate) {
            this.localDate = localDate;
        }
    }
}
