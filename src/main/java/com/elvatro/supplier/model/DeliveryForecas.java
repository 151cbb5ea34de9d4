/*
 * Holds one SKU row of the delivery forecast list: product, stock, in-transit and estimated
 * quantities, prices and the warehouse name. Every quantity and price is a String. Nothing here
 * parses them, so any arithmetic, such as comparing nowInventory with estimatedQuantity, must
 * parse the text first and handle null or non-numeric values.
 */
package com.elvatro.supplier.model;

/**
 * One SKU of the delivery forecast (stock warning) list.
 */
public class DeliveryForecas {

    private String pictureUrl;
    private String productName;
    private String skuCode;
    /**
     * newPurchasePrice and vmiPrice are separate text prices; neither one is derived from the
     * other.
     */
    private String newPurchasePrice;
    /**
     * nowInventory and inTransitQuantity are kept apart; nothing here adds them together.
     */
    private String nowInventory;
    private String inTransitQuantity;
    private String promiseDelivery;
    private String term;
    private String estimatedQuantity;
    private String warehouseName;
    private String vmiPrice;

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getNewPurchasePrice() {
        return newPurchasePrice;
    }

    public void setNewPurchasePrice(String newPurchasePrice) {
        this.newPurchasePrice = newPurchasePrice;
    }

    public String getNowInventory() {
        return nowInventory;
    }

    public void setNowInventory(String nowInventory) {
        this.nowInventory = nowInventory;
    }

    public String getInTransitQuantity() {
        return inTransitQuantity;
    }

    public void setInTransitQuantity(String inTransitQuantity) {
        this.inTransitQuantity = inTransitQuantity;
    }

    public String getPromiseDelivery() {
        return promiseDelivery;
    }

    public void setPromiseDelivery(String promiseDelivery) {
        this.promiseDelivery = promiseDelivery;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public String getEstimatedQuantity() {
        return estimatedQuantity;
    }

    public void setEstimatedQuantity(String estimatedQuantity) {
        this.estimatedQuantity = estimatedQuantity;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getVmiPrice() {
        return vmiPrice;
    }

    public void setVmiPrice(String vmiPrice) {
        this.vmiPrice = vmiPrice;
    }
}
