/*
 * Holds one sales summary read from JSON: totals, averages, figures compared against the platform,
 * a single best day, and the date range they cover. Gson maps each JSON key to the field named in
 * its @SerializedName, and here that name always matches the field name. A field can therefore be
 * renamed in Java without changing the JSON it reads, as long as the annotation stays. All
 * seventeen values are kept as Strings, and the accessors neither parse nor check them, so callers
 * must convert or format them.
 */
package com.elvatro.supplier.model;

import com.google.gson.annotations.SerializedName;

/**
 * A plain holder with no constructor of its own. Gson fills it by reflection, and a key missing
 * from the JSON leaves its field null.
 */
public class SalesVolumeMainBean {

    /**
     * The fields ending in PerThanPlatform or ThanPlatformAvg hold comparison figures exactly as
     * sent. Nothing here computes them from the totals or averages below, so they can disagree
     * with those fields without any error.
     */
    @SerializedName("consumePerThanPlatform")
    private String consumePerThanPlatform;
    /**
     * These three fields describe one day together, but each is set on its own. Nothing keeps the
     * amount, brand name and date in step if only one of them is replaced.
     */
    @SerializedName("dayHighestContributeAmount")
    private String dayHighestContributeAmount;
    @SerializedName("dayHighestContributeBrandName")
    private String dayHighestContributeBrandName;
    @SerializedName("dayHighestContributeDate")
    private String dayHighestContributeDate;
    /**
     * endDate and startDate are plain text, and no order between them is checked. Comparing them
     * as strings orders them correctly only if both share one fixed-width format.
     */
    @SerializedName("endDate")
    private String endDate;
    @SerializedName("frequencyPerThanPlatform")
    private String frequencyPerThanPlatform;
    @SerializedName("orderAvgPrice")
    private String orderAvgPrice;
    @SerializedName("orderAvgPricePerThanPlatform")
    private String orderAvgPricePerThanPlatform;
    @SerializedName("orderPerThanPlatform")
    private String orderPerThanPlatform;
    /**
     * Counts such as orderSum and userSum are also Strings. An empty or non-numeric value passes
     * through untouched and fails only where a caller parses it.
     */
    @SerializedName("orderSum")
    private String orderSum;
    @SerializedName("startDate")
    private String startDate;
    @SerializedName("totalTurnover")
    private String totalTurnover;
    @SerializedName("turnoverThanPlatformAvg")
    private String turnoverThanPlatformAvg;
    @SerializedName("userAvgConsume")
    private String userAvgConsume;
    @SerializedName("userAvgFrequency")
    private String userAvgFrequency;
    @SerializedName("userPerThanPlatform")
    private String userPerThanPlatform;
    @SerializedName("userSum")
    private String userSum;

    /**
     * Each accessor returns or stores its field as is, so a getter gives null for any key the JSON
     * lacked.
     */
    public String getConsumePerThanPlatform() {
        return consumePerThanPlatform;
    }

    public void setConsumePerThanPlatform(String consumePerThanPlatform) {
        this.consumePerThanPlatform = consumePerThanPlatform;
    }

    public String getDayHighestContributeAmount() {
        return dayHighestContributeAmount;
    }

    public void setDayHighestContributeAmount(String dayHighestContributeAmount) {
        this.dayHighestContributeAmount = dayHighestContributeAmount;
    }

    public String getDayHighestContributeBrandName() {
        return dayHighestContributeBrandName;
    }

    public void setDayHighestContributeBrandName(String dayHighestContributeBrandName) {
        this.dayHighestContributeBrandName = dayHighestContributeBrandName;
    }

    public String getDayHighestContributeDate() {
        return dayHighestContributeDate;
    }

    public void setDayHighestContributeDate(String dayHighestContributeDate) {
        this.dayHighestContributeDate = dayHighestContributeDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getFrequencyPerThanPlatform() {
        return frequencyPerThanPlatform;
    }

    public void setFrequencyPerThanPlatform(String frequencyPerThanPlatform) {
        this.frequencyPerThanPlatform = frequencyPerThanPlatform;
    }

    public String getOrderAvgPrice() {
        return orderAvgPrice;
    }

    public void setOrderAvgPrice(String orderAvgPrice) {
        this.orderAvgPrice = orderAvgPrice;
    }

    public String getOrderAvgPricePerThanPlatform() {
        return orderAvgPricePerThanPlatform;
    }

    public void setOrderAvgPricePerThanPlatform(String orderAvgPricePerThanPlatform) {
        this.orderAvgPricePerThanPlatform = orderAvgPricePerThanPlatform;
    }

    public String getOrderPerThanPlatform() {
        return orderPerThanPlatform;
    }

    public void setOrderPerThanPlatform(String orderPerThanPlatform) {
        this.orderPerThanPlatform = orderPerThanPlatform;
    }

    public String getOrderSum() {
        return orderSum;
    }

    public void setOrderSum(String orderSum) {
        this.orderSum = orderSum;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getTotalTurnover() {
        return totalTurnover;
    }

    public void setTotalTurnover(String totalTurnover) {
        this.totalTurnover = totalTurnover;
    }

    public String getTurnoverThanPlatformAvg() {
        return turnoverThanPlatformAvg;
    }

    public void setTurnoverThanPlatformAvg(String turnoverThanPlatformAvg) {
        this.turnoverThanPlatformAvg = turnoverThanPlatformAvg;
    }

    public String getUserAvgConsume() {
        return userAvgConsume;
    }

    public void setUserAvgConsume(String userAvgConsume) {
        this.userAvgConsume = userAvgConsume;
    }

    public String getUserAvgFrequency() {
        return userAvgFrequency;
    }

    public void setUserAvgFrequency(String userAvgFrequency) {
        this.userAvgFrequency = userAvgFrequency;
    }

    public String getUserPerThanPlatform() {
        return userPerThanPlatform;
    }

    public void setUserPerThanPlatform(String userPerThanPlatform) {
        this.userPerThanPlatform = userPerThanPlatform;
    }

    public String getUserSum() {
        return userSum;
    }

    public void setUserSum(String userSum) {
        this.userSum = userSum;
    }
}
