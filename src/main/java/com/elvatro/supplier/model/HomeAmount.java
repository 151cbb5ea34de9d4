/*
 * Holds one supplier's money totals, several stock totals split into named buckets, two user
 * counts and a list of per-warehouse stock entries, each as a plain field with a getter and
 * setter. Nothing is computed or checked here: every value is whatever the caller or parser
 * stores, and the stock list is shared by reference between the setter and the getter.
 */
package com.elvatro.supplier.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeAmount {

    /**
     * Unlike every other field here, this one is public, so code can read or write it directly
     * without the accessors below; both routes see the same value.
     */
    public String supplierName;
    /**
     * The double fields below start at 0.0 and can't be null, so an amount that was never set
     * reads the same as a real zero.
     */
    private double cumulativeAmount;
    private double dayAmount;
    private double monthAmount;
    private double settlement;
    private double unSettlement;
    private double stockAmount;
    private double stockEast;
    private double stockMiddle;
    private double stockSouth;
    private double southwest;
    /**
     * Two separate int counters; the class keeps no relation between them or with the amounts
     * above.
     */
    private int m1UserCount;
    private int m0UserCount;
    /**
     * The annotation names the same key as the field, so the JSON key stays stockVO even if the
     * field is renamed. The getter returns this very list, so changes made through it are seen by
     * every holder.
     */
    @SerializedName("stockVO")
    private List<StockVODTO> stockVO;

    public double getSouthwest() {
        return southwest;
    }

    public void setSouthwest(double southwest) {
        this.southwest = southwest;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public double getCumulativeAmount() {
        return cumulativeAmount;
    }

    public void setCumulativeAmount(double cumulativeAmount) {
        this.cumulativeAmount = cumulativeAmount;
    }

    public double getDayAmount() {
        return dayAmount;
    }

    public void setDayAmount(double dayAmount) {
        this.dayAmount = dayAmount;
    }

    public double getMonthAmount() {
        return monthAmount;
    }

    public void setMonthAmount(double monthAmount) {
        this.monthAmount = monthAmount;
    }

    public double getSettlement() {
        return settlement;
    }

    public void setSettlement(double settlement) {
        this.settlement = settlement;
    }

    public double getUnSettlement() {
        return unSettlement;
    }

    public void setUnSettlement(double unSettlement) {
        this.unSettlement = unSettlement;
    }

    public double getStockAmount() {
        return stockAmount;
    }

    public void setStockAmount(double stockAmount) {
        this.stockAmount = stockAmount;
    }

    public double getStockEast() {
        return stockEast;
    }

    public void setStockEast(double stockEast) {
        this.stockEast = stockEast;
    }

    public double getStockMiddle() {
        return stockMiddle;
    }

    public void setStockMiddle(double stockMiddle) {
        this.stockMiddle = stockMiddle;
    }

    public double getStockSouth() {
        return stockSouth;
    }

    public void setStockSouth(double stockSouth) {
        this.stockSouth = stockSouth;
    }

    public int getM0UserCount() {
        return m0UserCount;
    }

    public void setM0UserCount(int m0UserCount) {
        this.m0UserCount = m0UserCount;
    }

    public int getM1UserCount() {
        return m1UserCount;
    }

    public void setM1UserCount(int m1UserCount) {
        this.m1UserCount = m1UserCount;
    }

    public List<StockVODTO> getStockVO() {
        return stockVO;
    }

    public void setStockVO(List<StockVODTO> stockVO) {
        this.stockVO = stockVO;
    }

    /**
     * One warehouse row with both values as text, so the amount must be parsed before any
     * arithmetic with the double totals above, and the caller must handle a null or non-numeric
     * string.
     */
    public static class StockVODTO {

        @SerializedName("amount")
        private String amount;
        @SerializedName("warehouseName")
        private String warehouseName;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getWarehouseName() {
            return warehouseName;
        }

        public void setWarehouseName(String warehouseName) {
            this.warehouseName = warehouseName;
        }
    }
}
