/*
 * Holds a stock summary: the overall sales amount, quantity on hand and value on hand, plus one
 * SkuListsBean per SKU with that SKU's quantity and value. The overall figures are stored, not
 * computed, so they need not equal the sums over skuLists.
 */
package com.elvatro.supplier.model;

import java.util.List;

public class Stock {

    private double salesAmount;
    private int repertoryNum;
    private double repertoryAmount;
    /**
     * Null until set. The getter returns the stored list itself, so a caller that edits it changes
     * this object.
     */
    private List<SkuListsBean> skuLists;

    public double getSalesAmount() {
        return salesAmount;
    }

    public void setSalesAmount(double salesAmount) {
        this.salesAmount = salesAmount;
    }

    public int getRepertoryNum() {
        return repertoryNum;
    }

    public void setRepertoryNum(int repertoryNum) {
        this.repertoryNum = repertoryNum;
    }

    public double getRepertoryAmount() {
        return repertoryAmount;
    }

    public void setRepertoryAmount(double repertoryAmount) {
        this.repertoryAmount = repertoryAmount;
    }

    public List<SkuListsBean> getSkuLists() {
        return skuLists;
    }

    public void setSkuLists(List<SkuListsBean> skuLists) {
        this.skuLists = skuLists;
    }

    /**
     * Per-SKU row. skuRepertoryNum and skuRepertoryAmount default to 0, so an unset value cannot
     * be told apart from a real 0.
     */
    public static class SkuListsBean {

        private String sku;
        private String productName;
        private int skuRepertoryNum;
        private double skuRepertoryAmount;

        public String getSku() {
            return sku;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public int getSkuRepertoryNum() {
            return skuRepertoryNum;
        }

        public void setSkuRepertoryNum(int skuRepertoryNum) {
            this.skuRepertoryNum = skuRepertoryNum;
        }

        public double getSkuRepertoryAmount() {
            return skuRepertoryAmount;
        }

        public void setSkuRepertoryAmount(double skuRepertoryAmount) {
            this.skuRepertoryAmount = skuRepertoryAmount;
        }
    }
}
