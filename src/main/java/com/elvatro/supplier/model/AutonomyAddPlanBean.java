/*
 * Holds one SKU row of a plan as Gson reads it from JSON or writes it out. The row carries the
 * current day's sales, sales and averages over 3, 7 and 14 days, stock, price, ratio and plan lot
 * data. Every accessor except the patchOrReturnQuantity pair only reads or writes its own field,
 * and no field depends on another, so calls may come in any order. Quantities are nullable Integer
 * objects, while prices, ratios and expected-days values stay as text. Nothing in the class
 * computes, checks or defaults these values.
 */
package com.elvatro.supplier.model;

import com.google.gson.annotations.SerializedName;

public class AutonomyAddPlanBean {

    /**
     * An absent or null canModify leaves this null, so unboxing it into an int throws
     * NullPointerException. Compare it with equals, not ==, because == on Integer objects compares
     * references outside the small cached range.
     */
    @SerializedName("canModify")
    private Integer canModify;
    /**
     * 商品Sku码
     **/
    @SerializedName(value = "skuCode")
    private String skuCode;
    /**
     * 商品名称
     **/
    @SerializedName(value = "productName")
    private String productName;
    /**
     * 采购价
     **/
    @SerializedName(value = "purchasePrice")
    private String purchasePrice;
    /**
     * 近7天日均
     **/
    @SerializedName(value = "sevenDaysAverageQuantity")
    private Integer sevenDaysAverageQuantity;
    /**
     * 近7天预计售罄天数
     **/
    @SerializedName(value = "sevenDaysExpectedDays")
    private String sevenDaysExpectedDays;
    /**
     * 近3天预计售罄天数
     **/
    @SerializedName(value = "threeDaysExpectedDays")
    private String threeDaysExpectedDays;
    /**
     * 近3天日均
     **/
    @SerializedName(value = "threeDaysAverageQuantity")
    private Integer threeDaysAverageQuantity;
    /**
     * 加工比
     **/
    @SerializedName(value = "processRatio")
    private String processRatio;
    /**
     * 近7天销量
     **/
    @SerializedName(value = "sevenDaysSoldQuantity")
    private Integer sevenDaysSoldQuantity;
    /**
     * 近3天销量
     **/
    @SerializedName(value = "threeDaysSoldQuantity")
    private Integer threeDaysSoldQuantity;
    /**
     * 近14天日均
     **/
    @SerializedName(value = "fourteenDaysAverageQuantity")
    private Integer fourteenDaysAverageQuantity;
    /**
     * 近14天预计售罄天数
     **/
    @SerializedName(value = "fourteenDaysExpectedDays")
    private String fourteenDaysExpectedDays;
    /**
     * 近14天销量
     **/
    @SerializedName(value = "fourteenDaysSoldQuantity")
    private Integer fourteenDaysSoldQuantity;
    /**
     * 补/退货
     **/
    @SerializedName(value = "patchOrReturnQuantity")
    private Integer patchOrReturnQuantity;
    /**
     * 当前库存
     **/
    @SerializedName(value = "stockQuantity")
    private Integer stockQuantity;
    /**
     * 采购计划批次号（自采）
     **/
    @SerializedName(value = "planLotSn")
    private String planLotSn;
    /**
     * 计划类型
     **/
    @SerializedName(value = "type")
    private String type;
    /**
     * 商品可售库存
     **/
    private Integer availableStockQuantity;
    /**
     * 当日销量
     **/
    @SerializedName(value = "soldQuantity")
    private Integer soldQuantity;
    private Integer patchOrReturnPieceQuantity;
    /**
     * Setting this value never updates patchOrReturnPieceQuantity, mediumPackageQuantity or
     * patchOrReturnQuantity, and none of them is derived from it. Whoever sets them has to keep
     * them consistent.
     */
    private Integer patchOrReturnPieceRemainderQuantity;
    private Integer mediumPackageQuantity;

    public Integer getMediumPackageQuantity() {
        return mediumPackageQuantity;
    }

    public void setMediumPackageQuantity(Integer mediumPackageQuantity) {
        this.mediumPackageQuantity = mediumPackageQuantity;
    }

    public Integer getPatchOrReturnPieceQuantity() {
        return patchOrReturnPieceQuantity;
    }

    public void setPatchOrReturnPieceQuantity(Integer patchOrReturnPieceQuantity) {
        this.patchOrReturnPieceQuantity = patchOrReturnPieceQuantity;
    }

    public Integer getPatchOrReturnPieceRemainderQuantity() {
        return patchOrReturnPieceRemainderQuantity;
    }

    public void setPatchOrReturnPieceRemainderQuantity(Integer patchOrReturnPieceRemainderQuantity) {
        this.patchOrReturnPieceRemainderQuantity = patchOrReturnPieceRemainderQuantity;
    }

    /**
     * Stored apart from stockQuantity, and the class never derives one from the other.
     */
    public Integer getAvailableStockQuantity() {
        return availableStockQuantity;
    }

    public void setAvailableStockQuantity(Integer availableStockQuantity) {
        this.availableStockQuantity = availableStockQuantity;
    }

    /**
     * This is one of two overloads. The Integer form is chosen for an Integer argument or a null
     * literal, and it can store null, which the int getter reads back as 0. An int argument, as in
     * setPatchOrReturnQuantity(3), binds to the int overload instead.
     */
    public void setPatchOrReturnQuantity(Integer patchOrReturnQuantity) {
        this.patchOrReturnQuantity = patchOrReturnQuantity;
    }

    public Integer getCanModify() {
        return canModify;
    }

    public void setCanModify(Integer canModify) {
        this.canModify = canModify;
    }

    /**
     * The average fields are Integer, so Gson accepts only whole numbers for them. A JSON value
     * such as 2.5 makes deserialization throw JsonSyntaxException.
     */
    public Integer getFourteenDaysAverageQuantity() {
        return fourteenDaysAverageQuantity;
    }

    public void setFourteenDaysAverageQuantity(Integer fourteenDaysAverageQuantity) {
        this.fourteenDaysAverageQuantity = fourteenDaysAverageQuantity;
    }

    /**
     * Expected-days values are Strings, unlike the Integer quantities. Parse them before comparing
     * numbers, since text ordering puts "10" before "9".
     */
    public String getFourteenDaysExpectedDays() {
        return fourteenDaysExpectedDays;
    }

    public void setFourteenDaysExpectedDays(String fourteenDaysExpectedDays) {
        this.fourteenDaysExpectedDays = fourteenDaysExpectedDays;
    }

    public Integer getFourteenDaysSoldQuantity() {
        return fourteenDaysSoldQuantity;
    }

    public void setFourteenDaysSoldQuantity(Integer fourteenDaysSoldQuantity) {
        this.fourteenDaysSoldQuantity = fourteenDaysSoldQuantity;
    }

    /**
     * Returns a primitive int, which auto-unboxes the Integer field. If the JSON had no
     * patchOrReturnQuantity, or it was null, this getter returns 0.
     */
    public int getPatchOrReturnQuantity() {
        // Because of this default, a caller cannot tell an absent value from an explicit 0 through
        // this getter.
        return patchOrReturnQuantity == null ? 0 : patchOrReturnQuantity;
    }

    /**
     * Boxes the int into the Integer field, so after this call the field is not null. It becomes
     * null again only if the Integer overload stores null.
     */
    public void setPatchOrReturnQuantity(int patchOrReturnQuantity) {
        this.patchOrReturnQuantity = patchOrReturnQuantity;
    }

    public String getPlanLotSn() {
        return planLotSn;
    }

    public void setPlanLotSn(String planLotSn) {
        this.planLotSn = planLotSn;
    }

    public String getProcessRatio() {
        return processRatio;
    }

    public void setProcessRatio(String processRatio) {
        this.processRatio = processRatio;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * The price stays as text, so any arithmetic needs parsing first, for example new
     * BigDecimal(getPurchasePrice()). That parse fails on null or non-numeric text.
     */
    public String getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(String purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public Integer getSevenDaysAverageQuantity() {
        return sevenDaysAverageQuantity;
    }

    public void setSevenDaysAverageQuantity(Integer sevenDaysAverageQuantity) {
        this.sevenDaysAverageQuantity = sevenDaysAverageQuantity;
    }

    public String getSevenDaysExpectedDays() {
        return sevenDaysExpectedDays;
    }

    public void setSevenDaysExpectedDays(String sevenDaysExpectedDays) {
        this.sevenDaysExpectedDays = sevenDaysExpectedDays;
    }

    public Integer getSevenDaysSoldQuantity() {
        return sevenDaysSoldQuantity;
    }

    public void setSevenDaysSoldQuantity(Integer sevenDaysSoldQuantity) {
        this.sevenDaysSoldQuantity = sevenDaysSoldQuantity;
    }

    /**
     * skuCode is a String here, while the picking-list item rows hold skuCode as an Integer.
     * Matching rows across the two needs a conversion such as String.valueOf on the item value.
     */
    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public Integer getSoldQuantity() {
        return soldQuantity;
    }

    public void setSoldQuantity(Integer soldQuantity) {
        this.soldQuantity = soldQuantity;
    }

    public Integer getStockQuantity() {
        return stockQuantity;
    }

    public void setStockQuantity(Integer stockQuantity) {
        this.stockQuantity = stockQuantity;
    }

    public Integer getThreeDaysAverageQuantity() {
        return threeDaysAverageQuantity;
    }

    public void setThreeDaysAverageQuantity(Integer threeDaysAverageQuantity) {
        this.threeDaysAverageQuantity = threeDaysAverageQuantity;
    }

    public String getThreeDaysExpectedDays() {
        return threeDaysExpectedDays;
    }

    public void setThreeDaysExpectedDays(String threeDaysExpectedDays) {
        this.threeDaysExpectedDays = threeDaysExpectedDays;
    }

    public Integer getThreeDaysSoldQuantity() {
        return threeDaysSoldQuantity;
    }

    public void setThreeDaysSoldQuantity(Integer threeDaysSoldQuantity) {
        this.threeDaysSoldQuantity = threeDaysSoldQuantity;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
