/*
 * Gson-mapped car type option with capacity, id, type name and an enable value, all kept as
 * strings.
 */
package com.elvatro.supplier.model;

import com.google.gson.annotations.SerializedName;

public class TimeAppointmentCarTypeBean {

    @SerializedName("carCapacity")
    private String carCapacity;
    @SerializedName("carInfoId")
    private String carInfoId;
    @SerializedName("carType")
    private String carType;
    /**
     * enable is text, not a boolean, so checks must compare strings. Gson's string reading turns a
     * JSON true into "true".
     */
    @SerializedName("enable")
    private String enable;

    public String getCarCapacity() {
        return carCapacity;
    }

    public void setCarCapacity(String carCapacity) {
        this.carCapacity = carCapacity;
    }

    public String getCarInfoId() {
        return carInfoId;
    }

    public void setCarInfoId(String carInfoId) {
        this.carInfoId = carInfoId;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }
}
