/*
 * Plain in-memory row of per-SKU figures: an identifier, counts held as int, and amounts and a
 * price held as double. It carries no annotations and no logic, and no value is computed from
 * another. Code that fills it must keep related figures consistent itself.
 */
package com.elvatro.supplier.model;

public class SupplierRecord {
    /**
     * skuCode is the only reference field, so it is the only one that can be null. A new record
     * starts with it null and every number at 0 or 0.0.
     */
    private String skuCode;
    private int beginInventory;
    /**
     * The double fields use binary floating point, so totals built by repeated addition can drift,
     * e.g. 0.1 + 0.2 gives 0.30000000000000004. Rounding is left to whatever formats or compares
     * them.
     */
    private double beginAmount;
    private int purchaseInventory;
    private double purchaseAmount;
    private int volumeNum;

    /**
     * The two pay amounts are independent fields; setting one neither clears nor adjusts the
     * other.
     */
    private double overPayAmount;
    private double notPayAmount;

    /**
     * The end figures are stored as given; nothing here derives them from the opening, purchase or
     * return values.
     */
    private int endInventory;
    private double endPrice;
    private double inventoryAmount;

    private int purchaseReturn;
    private double purchaseReturnAmount;

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public int getBeginInventory() {
        return beginInventory;
    }

    public void setBeginInventory(int beginInventory) {
        this.beginInventory = beginInventory;
    }

    public double getBeginAmount() {
        return beginAmount;
    }

    public void setBeginAmount(double beginAmount) {
        this.beginAmount = beginAmount;
    }

    public int getPurchaseInventory() {
        return purchaseInventory;
    }

    public void setPurchaseInventory(int purchaseInventory) {
        this.purchaseInventory = purchaseInventory;
    }

    public double getPurchaseAmount() {
        return purchaseAmount;
    }

    public void setPurchaseAmount(double purchaseAmount) {
        this.purchaseAmount = purchaseAmount;
    }

    public int getVolumeNum() {
        return volumeNum;
    }

    public void setVolumeNum(int volumeNum) {
        this.volumeNum = volumeNum;
    }

    public double getOverPayAmount() {
        return overPayAmount;
    }

    public void setOverPayAmount(double overPayAmount) {
        this.overPayAmount = overPayAmount;
    }

    public double getNotPayAmount() {
        return notPayAmount;
    }

    public void setNotPayAmount(double notPayAmount) {
        this.notPayAmount = notPayAmount;
    }

    public int getEndInventory() {
        return endInventory;
    }

    public void setEndInventory(int endInventory) {
        this.endInventory = endInventory;
    }

    public double getEndPrice() {
        return endPrice;
    }

    public void setEndPrice(double endPrice) {
        this.endPrice = endPrice;
    }

    public double getInventoryAmount() {
        return inventoryAmount;
    }

    public void setInventoryAmount(double inventoryAmount) {
        this.inventoryAmount = inventoryAmount;
    }

    public int getPurchaseReturn() {
        return purchaseReturn;
    }

    public void setPurchaseReturn(int purchaseReturn) {
        this.purchaseReturn = purchaseReturn;
    }

    public double getPurchaseReturnAmount() {
        return purchaseReturnAmount;
    }

    public void setPurchaseReturnAmount(double purchaseReturnAmount) {
        this.purchaseReturnAmount = purchaseReturnAmount;
    }
}
