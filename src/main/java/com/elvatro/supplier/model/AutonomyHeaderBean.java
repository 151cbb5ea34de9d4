/*
 * Holds plan-lot header values as mapped by Gson: a status code, a confirmation value, amounts,
 * ratios, the plan lot serial and a picking-button flag. Accessors only read and write their own
 * field. It shares its JSON keys with AutonomyAddPlanSKUAmountBean, adds status, and gives two
 * shared keys different Java types.
 */
package com.elvatro.supplier.model;

import com.google.gson.annotations.SerializedName;

/**
 * 自采 表头
 */
public class AutonomyHeaderBean {

    /**
     * status is null when the key is absent, so unboxing it into an int throws
     * NullPointerException.
     */
    @SerializedName("status")
    private Integer status;

    /**
     * confirmed is a String here but an Integer in AutonomyAddPlanSKUAmountBean. Gson stores a
     * JSON number 1 in this field as the text "1", so compare it as text, as in
     * "1".equals(getConfirmed()).
     */
    @SerializedName("confirmed")
    private String confirmed;
    @SerializedName("inWarehouseAmount")
    private String inWarehouseAmount;
    @SerializedName("onProcessRatio")
    private String onProcessRatio;
    @SerializedName("planLotSn")
    private String planLotSn;
    @SerializedName("processRatio")
    private String processRatio;
    /**
     * This is a primitive, so an absent or null key leaves it at 0 and the getter never returns
     * null. The Integer field with the same key in AutonomyAddPlanSKUAmountBean returns null in
     * that case.
     */
    @SerializedName("showPickingButton")
    private int showPickingButton;
    @SerializedName("warehouseLimitAmount")
    private String warehouseLimitAmount;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getPlanLotSn() {
        return planLotSn;
    }

    public void setPlanLotSn(String planLotSn) {
        this.planLotSn = planLotSn;
    }

    public String getConfirmed() {
        return confirmed;
    }

    public void setConfirmed(String confirmed) {
        this.confirmed = confirmed;
    }

    public String getInWarehouseAmount() {
        return inWarehouseAmount;
    }

    public void setInWarehouseAmount(String inWarehouseAmount) {
        this.inWarehouseAmount = inWarehouseAmount;
    }

    public String getOnProcessRatio() {
        return onProcessRatio;
    }

    public void setOnProcessRatio(String onProcessRatio) {
        this.onProcessRatio = onProcessRatio;
    }

    public String getProcessRatio() {
        return processRatio;
    }

    public void setProcessRatio(String processRatio) {
        this.processRatio = processRatio;
    }

    public int getShowPickingButton() {
        return showPickingButton;
    }

    public void setShowPickingButton(int showPickingButton) {
        this.showPickingButton = showPickingButton;
    }

    public String getWarehouseLimitAmount() {
        return warehouseLimitAmount;
    }

    public void setWarehouseLimitAmount(String warehouseLimitAmount) {
        this.warehouseLimitAmount = warehouseLimitAmount;
    }
}
