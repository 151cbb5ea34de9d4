/*
 * Holds plan-lot summary values mapped by Gson to JSON keys of the same names. Confirmation and
 * picking-button values are Integer, and amounts and ratios are Strings. It uses the same JSON
 * keys as AutonomyHeaderBean apart from status, but keeps confirmed and showPickingButton as
 * nullable Integer, where that class uses String and primitive int. Accessors only read and write
 * their own field.
 */
package com.elvatro.supplier.model;

import com.google.gson.annotations.SerializedName;

/**
 * 自采新增计划
 */
public class AutonomyAddPlanSKUAmountBean {
    /**
     * confirmed : 是否已确认
     * inWarehouseAmount : 预计新增进仓金额
     * onProcessRatio : 在制加工比
     * planLotSn : 计划批次sn
     * processRatio : 详情加工比
     * showPickingButton : 是否显示生成拣货单按钮
     * warehouseLimitAmount : 可用仓储金额（X/Y）
     */

    @SerializedName("confirmed")
    private Integer confirmed;
    @SerializedName("inWarehouseAmount")
    private String inWarehouseAmount;
    @SerializedName("onProcessRatio")
    private String onProcessRatio;
    @SerializedName("planLotSn")
    private String planLotSn;
    @SerializedName("processRatio")
    private String processRatio;
    /**
     * This is null when the key is absent, so a check like getShowPickingButton() == 1 unboxes the
     * value and throws NullPointerException. Integer.valueOf(1).equals(getShowPickingButton())
     * avoids that.
     */
    @SerializedName("showPickingButton")
    private Integer showPickingButton;
    @SerializedName("warehouseLimitAmount")
    private String warehouseLimitAmount;

    /**
     * Returns null rather than 0 when the JSON has no confirmed value.
     */
    public Integer getConfirmed() {
        return confirmed;
    }

    public void setConfirmed(Integer confirmed) {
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

    public Integer getShowPickingButton() {
        return showPickingButton;
    }

    public void setShowPickingButton(Integer showPickingButton) {
        this.showPickingButton = showPickingButton;
    }

    public String getWarehouseLimitAmount() {
        return warehouseLimitAmount;
    }

    public void setWarehouseLimitAmount(String warehouseLimitAmount) {
        this.warehouseLimitAmount = warehouseLimitAmount;
    }
}
