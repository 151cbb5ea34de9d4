/*
 * Holds one appointment time slot as Gson maps it from JSON. Each key in @SerializedName is
 * spelled the same as its field. Times and dates stay raw strings, and the three capacity figures
 * are boxed Doubles. The reservation flag is a primitive boolean. The class has only paired
 * getters and setters and checks nothing, so any parsing or capacity arithmetic is left to its
 * callers.
 */
package com.elvatro.supplier.model;

import com.google.gson.annotations.SerializedName;

public class TimeAppointmentTimeBean {
    /**
     * Gson reads the key from this annotation, not from the field name, so renaming the Java field
     * keeps the JSON key the same.
     */
    @SerializedName("unloadStartTime")
    private String unloadStartTime;
    @SerializedName("unloadEndTime")
    private String unloadEndTime;
    @SerializedName("warehouseCode")
    private String warehouseCode;
    @SerializedName("warehouseName")
    private String warehouseName;
    /**
     * Stored as received with no date format checked, so callers comparing slots by day must parse
     * the string themselves.
     */
    @SerializedName("arriveDate")
    private String arriveDate;
    @SerializedName("arriveTimeAbbreviation")
    private String arriveTimeAbbreviation;
    /**
     * This is a boxed Double rather than a double, so a key missing from the JSON leaves it null;
     * unboxing it, for example in arithmetic, would then throw.
     */
    @SerializedName("maxCapacity")
    private Double maxCapacity;
    @SerializedName("usedCapacity")
    private Double usedCapacity;
    /**
     * Kept as sent and never derived here from maxCapacity minus usedCapacity, so the three values
     * can disagree if the source does.
     */
    @SerializedName("residueCapacity")
    private Double residueCapacity;
    /**
     * Being a primitive, this reads false when the key is absent, which looks the same as an
     * explicit false.
     */
    @SerializedName("reservation")
    private boolean reservation;

    public boolean isReservation() {
        return reservation;
    }

    public void setReservation(boolean reservation) {
        this.reservation = reservation;
    }

    public String getUnloadStartTime() {
        return unloadStartTime;
    }

    public void setUnloadStartTime(String unloadStartTime) {
        this.unloadStartTime = unloadStartTime;
    }

    public String getUnloadEndTime() {
        return unloadEndTime;
    }

    public void setUnloadEndTime(String unloadEndTime) {
        this.unloadEndTime = unloadEndTime;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getArriveDate() {
        return arriveDate;
    }

    public void setArriveDate(String arriveDate) {
        this.arriveDate = arriveDate;
    }

    public String getArriveTimeAbbreviation() {
        return arriveTimeAbbreviation;
    }

    public void setArriveTimeAbbreviation(String arriveTimeAbbreviation) {
        this.arriveTimeAbbreviation = arriveTimeAbbreviation;
    }

    public Double getMaxCapacity() {
        return maxCapacity;
    }

    public void setMaxCapacity(Double maxCapacity) {
        this.maxCapacity = maxCapacity;
    }

    public Double getUsedCapacity() {
        return usedCapacity;
    }

    public void setUsedCapacity(Double usedCapacity) {
        this.usedCapacity = usedCapacity;
    }

    public Double getResidueCapacity() {
        return residueCapacity;
    }

    public void setResidueCapacity(Double residueCapacity) {
        this.residueCapacity = residueCapacity;
    }
}
