/*
 * Gson-mapped appointment record: arrival date and half-day, car and transport, warehouse,
 * supplier, order status and quantities, plus subscribeRecordDetail entries that each hold SKU
 * lines. The nesting runs from this bean to SubscribeRecordDetailDTO to SkuDetailsDTO. Every level
 * implements Serializable, so the whole tree can go through Java serialization as long as the
 * lists themselves are serializable, which Gson's default ArrayList is. Nothing here computes or
 * checks values; each field keeps what the JSON held.
 */
package com.elvatro.supplier.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TimeAppointmentListBean implements Serializable {

    /**
     * arriveDate and arriveTimeAbbreviation are Strings, as in TimeAppointmentCheckBean, so a
     * caller can copy them across without conversion.
     */
    @SerializedName("arriveDate")
    private String arriveDate;
    @SerializedName("arriveTimeAbbreviation")
    private String arriveTimeAbbreviation;
    /**
     * capacity, deliveryQuantity, subscribeOrderStatus and supplyNumCount are boxed Integers, so
     * an absent key leaves null. Assigning getCapacity() to an int then throws
     * NullPointerException.
     */
    @SerializedName("capacity")
    private Integer capacity;
    @SerializedName("carType")
    private String carType;
    @SerializedName("deliveryQuantity")
    private Integer deliveryQuantity;
    @SerializedName("subscribeOrderNo")
    private String subscribeOrderNo;
    /**
     * The status arrives as a bare number, and its meanings are not defined in this class.
     */
    @SerializedName("subscribeOrderStatus")
    private Integer subscribeOrderStatus;
    /**
     * The list is null when the key is missing, so code walking the details needs a null check
     * before iterating.
     */
    @SerializedName("subscribeRecordDetail")
    private List<SubscribeRecordDetailDTO> subscribeRecordDetail;
    @SerializedName("supplierCode")
    private String supplierCode;
    @SerializedName("supplierName")
    private String supplierName;
    /**
     * The creation time is kept as a raw string; no date parsing happens here.
     */
    @SerializedName("supplierOrderCreatedAt")
    private String supplierOrderCreatedAt;
    @SerializedName("supplyNumCount")
    private Integer supplyNumCount;
    @SerializedName("transportType")
    private String transportType;
    /**
     * transportType and transportTypeDesc arrive as separate fields, and nothing here derives one
     * from the other.
     */
    @SerializedName("transportTypeDesc")
    private String transportTypeDesc;
    @SerializedName("warehouseCode")
    private String warehouseCode;
    @SerializedName("warehouseName")
    private String warehouseName;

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

    public Integer getCapacity() {
        return capacity;
    }

    public void setCapacity(Integer capacity) {
        this.capacity = capacity;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public Integer getDeliveryQuantity() {
        return deliveryQuantity;
    }

    public void setDeliveryQuantity(Integer deliveryQuantity) {
        this.deliveryQuantity = deliveryQuantity;
    }

    public String getSubscribeOrderNo() {
        return subscribeOrderNo;
    }

    public void setSubscribeOrderNo(String subscribeOrderNo) {
        this.subscribeOrderNo = subscribeOrderNo;
    }

    public Integer getSubscribeOrderStatus() {
        return subscribeOrderStatus;
    }

    public void setSubscribeOrderStatus(Integer subscribeOrderStatus) {
        this.subscribeOrderStatus = subscribeOrderStatus;
    }

    public List<SubscribeRecordDetailDTO> getSubscribeRecordDetail() {
        return subscribeRecordDetail;
    }

    public void setSubscribeRecordDetail(List<SubscribeRecordDetailDTO> subscribeRecordDetail) {
        this.subscribeRecordDetail = subscribeRecordDetail;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getSupplierOrderCreatedAt() {
        return supplierOrderCreatedAt;
    }

    public void setSupplierOrderCreatedAt(String supplierOrderCreatedAt) {
        this.supplierOrderCreatedAt = supplierOrderCreatedAt;
    }

    public Integer getSupplyNumCount() {
        return supplyNumCount;
    }

    public void setSupplyNumCount(Integer supplyNumCount) {
        this.supplyNumCount = supplyNumCount;
    }

    public String getTransportType() {
        return transportType;
    }

    public void setTransportType(String transportType) {
        this.transportType = transportType;
    }

    public String getTransportTypeDesc() {
        return transportTypeDesc;
    }

    public void setTransportTypeDesc(String transportTypeDesc) {
        this.transportTypeDesc = transportTypeDesc;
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

    /**
     * The class is static nested, so Gson can create it without an outer instance. inStockNum and
     * supplyNum are strings even though shippedCount below is an Integer, so totals across levels
     * need parsing, e.g. Integer.parseInt("5").
     */
    public static class SubscribeRecordDetailDTO implements Serializable {
        @SerializedName("inStockNum")
        private String inStockNum;
        @SerializedName("skuDetails")
        private List<SkuDetailsDTO> skuDetails;
        @SerializedName("supplyNum")
        private String supplyNum;

        public String getInStockNum() {
            return inStockNum;
        }

        public void setInStockNum(String inStockNum) {
            this.inStockNum = inStockNum;
        }

        public List<SkuDetailsDTO> getSkuDetails() {
            return skuDetails;
        }

        public void setSkuDetails(List<SkuDetailsDTO> skuDetails) {
            this.skuDetails = skuDetails;
        }

        public String getSupplyNum() {
            return supplyNum;
        }

        public void setSupplyNum(String supplyNum) {
            this.supplyNum = supplyNum;
        }

        /**
         * One SKU line of a detail entry. shippedCount is boxed and may be null, while skuCode and
         * skuName are plain strings.
         */
        public static class SkuDetailsDTO implements Serializable {
            @SerializedName("shippedCount")
            private Integer shippedCount;
            @SerializedName("skuCode")
            private String skuCode;
            @SerializedName("skuName")
            private String skuName;

            public Integer getShippedCount() {
                return shippedCount;
            }

            public void setShippedCount(Integer shippedCount) {
                this.shippedCount = shippedCount;
            }

            public String getSkuCode() {
                return skuCode;
            }

            public void setSkuCode(String skuCode) {
                this.skuCode = skuCode;
            }

            public String getSkuName() {
                return skuName;
            }

            public void setSkuName(String skuName) {
                this.skuName = skuName;
            }
        }
    }
}
