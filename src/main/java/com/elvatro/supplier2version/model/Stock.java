/*
 * Summarises stock with a sales amount, a total count and value, and per-SKU entries giving each
 * product's count and value. Totals and per-SKU figures are set separately; nothing here sums the
 * list into the totals.
 */
package com.elvatro.supplier2version.model;

import java.util.List;

public class Stock {

    private double salesAmount;
    /**
     * Whole-unit count as an int, while amounts are doubles; the default is 0, so an unset count
     * reads as zero.
     */
    private int repertoryNum;
    private double repertoryAmount;
    /**
     * Null until setSkuLists is called; the list passed in is stored and returned as the same
     * reference.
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
     * Static, so entries can be built without a Stock instance; two entries with skuRepertoryNum 3
     * and 4 leave repertoryNum unchanged unless it is set to 7 separately.
     */
    public static class SkuListsBean {
        private String productName;
        private String sku;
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
