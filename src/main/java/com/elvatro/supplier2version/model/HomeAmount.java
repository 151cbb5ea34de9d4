/*
 * Dashboard figures for one supplier: stock value by region and in total, plus sales and
 * settlement amounts, each as a double. Every field is read and written through a plain accessor,
 * with no sums or checks between them.
 */
package com.elvatro.supplier2version.model;

public class HomeAmount {

    /**
     * Public, unlike the other fields, so code can read or change it directly as well as through
     * its accessors.
     */
    public String supplierName;
    /**
     * Amounts are primitive doubles that start at 0.0, so an amount never set cannot be told apart
     * from a real zero.
     */
    private double stockEast;//华东
    private double stockMiddle;//华中
    private double stockSouth;//华南
    /**
     * Not computed from the regional fields: with stockEast 10, stockMiddle 20 and stockSouth 30,
     * this stays 0.0 until setStockAmount is called.
     */
    private double stockAmount;//库存总金额
    private double cumulativeAmount;//累积销售额
    private double dayAmount;//当日销售额
    private double monthAmount;//当月销售额
    private double settlement;//本月 结算金额
    private double unSettlement;//本月 未结算金额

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
}
