/*
 * Gson holder for the two delivery plans of one lot, each a separate nested object that may be
 * absent. ReplenishInfoDTO and ReturnInfoDTO carry the same five text fields, so a return plan can
 * be copied field by field into a ReplenishInfoDTO, with type set to tell the two apart. Every
 * value, amounts included, is a String as sent, and nothing here validates or computes.
 */
package com.elvatro.supplier.model;

/**
 * Plans of a lot that are ready to deliver: {"replenishInfo": {...}, "returnInfo": {...}};
 * either may be null.
 */
public class AutonomyPickingToDeliverBean {

    /**
     * Callers must check both for null before reading them, because a lot may have only one kind
     * of plan.
     */
    private ReplenishInfoDTO replenishInfo;
    private ReturnInfoDTO returnInfo;

    public ReplenishInfoDTO getReplenishInfo() {
        return replenishInfo;
    }

    public void setReplenishInfo(ReplenishInfoDTO replenishInfo) {
        this.replenishInfo = replenishInfo;
    }

    public ReturnInfoDTO getReturnInfo() {
        return returnInfo;
    }

    public void setReturnInfo(ReturnInfoDTO returnInfo) {
        this.returnInfo = returnInfo;
    }

    /**
     * Finished replenish plan. type is not sent by the server: the presenter sets 0 for a replenish
     * plan and 1 for a return plan copied from ReturnInfoDTO.
     */
    public static class ReplenishInfoDTO {

        /**
         * The key is never in the reply, so Gson leaves type at 0 and a replenish plan reads as 0
         * even before the presenter sets it.
         */
        private int type;
        private String replenishSn;
        /**
         * Amount as text, for example "12.50"; parse it before comparing or adding.
         */
        private String totalAmount;
        private String warehouseName;
        /**
         * Path text only; nothing here loads or checks it.
         */
        private String qrCodePath;
        private String describeMsg;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getReplenishSn() {
            return replenishSn;
        }

        public void setReplenishSn(String replenishSn) {
            this.replenishSn = replenishSn;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getWarehouseName() {
            return warehouseName;
        }

        public void setWarehouseName(String warehouseName) {
            this.warehouseName = warehouseName;
        }

        public String getQrCodePath() {
            return qrCodePath;
        }

        public void setQrCodePath(String qrCodePath) {
            this.qrCodePath = qrCodePath;
        }

        public String getDescribeMsg() {
            return describeMsg;
        }

        public void setDescribeMsg(String describeMsg) {
            this.describeMsg = describeMsg;
        }
    }

    /**
     * Finished return plan; same keys as ReplenishInfoDTO without type.
     */
    public static class ReturnInfoDTO {

        /**
         * The field is also named replenishSn here, so the copy into ReplenishInfoDTO maps the
         * names one to one.
         */
        private String replenishSn;
        private String totalAmount;
        private String warehouseName;
        private String qrCodePath;
        private String describeMsg;

        public String getReplenishSn() {
            return replenishSn;
        }

        public void setReplenishSn(String replenishSn) {
            this.replenishSn = replenishSn;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getWarehouseName() {
            return warehouseName;
        }

        public void setWarehouseName(String warehouseName) {
            this.warehouseName = warehouseName;
        }

        public String getQrCodePath() {
            return qrCodePath;
        }

        public void setQrCodePath(String qrCodePath) {
            this.qrCodePath = qrCodePath;
        }

        public String getDescribeMsg() {
            return describeMsg;
        }

        public void setDescribeMsg(String describeMsg) {
            this.describeMsg = describeMsg;
        }
    }
}
