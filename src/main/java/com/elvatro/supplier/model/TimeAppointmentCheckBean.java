/*
 * Java-serializable form of one appointment being checked or edited, holding its date, half-day,
 * transport, warehouse, car, box number, tonnage, capacity, supplier name and a check flag. Every
 * field starts as "" or false rather than null, so a fresh instance can be read and compared
 * without null checks. Nothing here validates the values or links them to each other.
 */
package com.elvatro.supplier.model;

import java.io.Serializable;

public class TimeAppointmentCheckBean implements Serializable {
    /*比较*/
    private String subscribeOrderNo = "";
    /**
     * arriveDate is only a string. The yyyy-MM-dd shape is not enforced, so parsing it with that
     * pattern can still fail.
     */
    private String arriveDate = "";//日期 yyyy-MM-dd
    private String arriveTimeAbbreviation = "";//时间(am, pm)
    private String transportType = "";//运输方式
    private String warehouseCode = "";//仓库

    /*可修改*/
    private String carInfoId = "";//车型

    /*可修改*/
    private String boxNum = "";//柜号


    /**
     * Tonnage and remaining capacity are strings, so comparing them as numbers needs parsing
     * first, e.g. Double.parseDouble("1.5"). An empty string throws NumberFormatException.
     */
    private String logisticsTonnage = "";//物流吨位
    private String residueCapacity = "";//剩余容量
    private String supplierName = "";
    /**
     * This boxed Boolean defaults to false. If it is set to null, a later if (getCarInfoIdCheck())
     * throws NullPointerException on unboxing.
     */
    private Boolean carInfoIdCheck = false;

    public String getLogisticsTonnage() {
        return logisticsTonnage;
    }

    public void setLogisticsTonnage(String logisticsTonnage) {
        this.logisticsTonnage = logisticsTonnage;
    }

    public String getSubscribeOrderNo() {
        return subscribeOrderNo;
    }

    public void setSubscribeOrderNo(String subscribeOrderNo) {
        this.subscribeOrderNo = subscribeOrderNo;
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

    public String getBoxNum() {
        return boxNum;
    }

    public void setBoxNum(String boxNum) {
        this.boxNum = boxNum;
    }

    public String getCarInfoId() {
        return carInfoId;
    }

    public void setCarInfoId(String carInfoId) {
        this.carInfoId = carInfoId;
    }

    public Boolean getCarInfoIdCheck() {
        return carInfoIdCheck;
    }

    public void setCarInfoIdCheck(Boolean carInfoIdCheck) {
        this.carInfoIdCheck = carInfoIdCheck;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getTransportType() {
        return transportType;
    }

    public void setTransportType(String transportType) {
        this.transportType = transportType;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public String getResidueCapacity() {
        return residueCapacity;
    }

    public void setResidueCapacity(String residueCapacity) {
        this.residueCapacity = residueCapacity;
    }
}
