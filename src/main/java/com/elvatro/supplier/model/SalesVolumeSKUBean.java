/*
 * Holds one SKU row of the sales volume ranking, with name, code, brand, turnover and transaction
 * count. Every field is a String, so default Java serialization covers the whole object. Numeric
 * values must be parsed before they can be ranked or summed.
 */
package com.elvatro.supplier.model;

import java.io.Serializable;

/**
 * One SKU of the sales volume ranking.
 */
public class SalesVolumeSKUBean implements Serializable {

    private String skuName;
    private String skuCode;
    private String brandName;
    /**
     * Text, so sorting rows by it as strings puts "9" after "10".
     */
    private String turnover;
    private String transactionNumber;

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getTurnover() {
        return turnover;
    }

    public void setTurnover(String turnover) {
        this.turnover = turnover;
    }

    public String getTransactionNumber() {
        return transactionNumber;
    }

    public void setTransactionNumber(String transactionNumber) {
        this.transactionNumber = transactionNumber;
    }
}
