/*
 * Holds a decoded breakdown by brand: a list of BrandGmvVOListDTO entries, each with a brand name,
 * its total and a percent, plus a single dayBrandName, dayBrandTotal and dayDate. Fields bind to
 * JSON keys by @SerializedName and keep every figure as a String.
 */
package com.elvatro.supplier.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RealTimeSalePicChartBean {

    /**
     * This is null if the key is missing. When present, the list keeps the order of the JSON
     * array.
     */
    @SerializedName("brandGmvVOList")
    private List<BrandGmvVOListDTO> brandGmvVOList;
    @SerializedName("dayBrandName")
    private String dayBrandName;
    @SerializedName("dayBrandTotal")
    private String dayBrandTotal;
    @SerializedName("dayDate")
    private String dayDate;

    public List<BrandGmvVOListDTO> getBrandGmvVOList() {
        return brandGmvVOList;
    }

    public void setBrandGmvVOList(List<BrandGmvVOListDTO> brandGmvVOList) {
        this.brandGmvVOList = brandGmvVOList;
    }

    public String getDayBrandName() {
        return dayBrandName;
    }

    public void setDayBrandName(String dayBrandName) {
        this.dayBrandName = dayBrandName;
    }

    public String getDayBrandTotal() {
        return dayBrandTotal;
    }

    public void setDayBrandTotal(String dayBrandTotal) {
        this.dayBrandTotal = dayBrandTotal;
    }

    public String getDayDate() {
        return dayDate;
    }

    public void setDayDate(String dayDate) {
        this.dayDate = dayDate;
    }

    /**
     * percent is taken from the payload as given. Nothing here checks that the entries' percents
     * add up to a whole or that they relate to brandGmvTotal.
     */
    public static class BrandGmvVOListDTO {

        @SerializedName("brandGmvTotal")
        private String brandGmvTotal;
        @SerializedName("brandName")
        private String brandName;
        @SerializedName("percent")
        private String percent;

        public String getBrandGmvTotal() {
            return brandGmvTotal;
        }

        public void setBrandGmvTotal(String brandGmvTotal) {
            this.brandGmvTotal = brandGmvTotal;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getPercent() {
            return percent;
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }
    }
}
