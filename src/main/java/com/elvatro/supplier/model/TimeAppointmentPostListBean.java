/*
 * Gson-mapped bean naming a warehouse, a transport type and a chosen car. Every string starts as
 * "" and carInfo starts as an empty CarInfoDTO, so a new instance is never missing a key. Gson
 * omits null fields by default but writes empty strings: setting only warehouseCode still produces
 * transportType "" and all four carInfo fields as "".
 */
package com.elvatro.supplier.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TimeAppointmentPostListBean implements Serializable {

    /**
     * setCarInfo(null) undoes this default. Gson then leaves carInfo out of the JSON, and
     * getCarInfo().getCarInfoId() throws NullPointerException.
     */
    @SerializedName("carInfo")
    private CarInfoDTO carInfo = new CarInfoDTO();
    @SerializedName("transportType")
    private String transportType = "";
    @SerializedName("warehouseCode")
    private String warehouseCode = "";

    public CarInfoDTO getCarInfo() {
        return carInfo;
    }

    public void setCarInfo(CarInfoDTO carInfo) {
        this.carInfo = carInfo;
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

    /**
     * CarInfoDTO is Serializable, so the outer bean can be Java-serialized with a non-null carInfo.
     */
    public static class CarInfoDTO implements Serializable {
        /**
         * These are the same four keys as TimeAppointmentCarTypeBean, so values can be copied
         * between them field by field.
         */
        @SerializedName("carCapacity")
        private String carCapacity = "";
        @SerializedName("carInfoId")
        private String carInfoId = "";
        @SerializedName("carType")
        private String carType = "";
        @SerializedName("enable")
        private String enable = "";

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
}
