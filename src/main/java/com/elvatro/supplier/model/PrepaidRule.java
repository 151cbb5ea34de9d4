/*
 * Holds a rule made up of an effective date, an arrivalDays value, an integer ratio and a
 * skuCount, all stored without checks.
 */
package com.elvatro.supplier.model;

/**
 * 预付款规则
 **/
public class PrepaidRule {
    private String takeEffectDate;
    private String arrivalDays;
    /**
     * An int, so fractional ratios can't be stored; arrivalDays and skuCount are strings and need
     * parsing before any arithmetic.
     */
    private int prepaidRatio;
    private String skuCount;

    public String getTakeEffectDate() {
        return takeEffectDate;
    }

    public void setTakeEffectDate(String takeEffectDate) {
        this.takeEffectDate = takeEffectDate;
    }

    public String getArrivalDays() {
        return arrivalDays;
    }

    public void setArrivalDays(String arrivalDays) {
        this.arrivalDays = arrivalDays;
    }

    public int getPrepaidRatio() {
        return prepaidRatio;
    }

    public void setPrepaidRatio(int prepaidRatio) {
        this.prepaidRatio = prepaidRatio;
    }

    public String getSkuCount() {
        return skuCount;
    }

    public void setSkuCount(String skuCount) {
        this.skuCount = skuCount;
    }
}
