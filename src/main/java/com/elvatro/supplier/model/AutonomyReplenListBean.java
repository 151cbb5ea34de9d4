/*
 * A plain data holder for a plan history: two header totals and a list of plan lots. Each lot may
 * carry a replenish part and a return part, and each part has a quantity and an amount. Every
 * member is a bare getter/setter pair, with no validation, defaults or derived values, so null and
 * empty are left for the reader to handle.
 */
package com.elvatro.supplier.model;

import java.util.List;

/**
 * Replenish/return plan history with the two header totals.
 */
public class AutonomyReplenListBean {

    /**
     * Held as text; nothing in this class parses it or checks that it matches the sum of the lots'
     * replenish totalAmount values.
     */
    private String replenishAmount;
    /**
     * Also text, and it is never reconciled with the lots' return totalAmount values.
     */
    private String returnAmount;
    /**
     * Null until set; this class does not tell an absent list apart from an empty one.
     */
    private List<ItemsDTO> items;

    public String getReplenishAmount() {
        return replenishAmount;
    }

    public void setReplenishAmount(String replenishAmount) {
        this.replenishAmount = replenishAmount;
    }

    public String getReturnAmount() {
        return returnAmount;
    }

    public void setReturnAmount(String returnAmount) {
        this.returnAmount = returnAmount;
    }

    public List<ItemsDTO> getItems() {
        return items;
    }

    public void setItems(List<ItemsDTO> items) {
        this.items = items;
    }

    /**
     * One plan lot. status: 1 to replenish, 2 to confirm, 3 done, -1 cancelled.
     */
    public static class ItemsDTO {

        private String planLotSn;
        private String createdAt;
        private String remark;
        /**
         * A primitive int, so a status that is never set reads 0, which is none of the codes 1, 2,
         * 3 or -1.
         */
        private int status;
        /**
         * Null until set; read planQuantity or totalAmount only after checking that this part
         * exists.
         */
        private ReplenishInfoDTO replenishInfo;
        /**
         * Independent of replenishInfo: a lot may have either part, both or neither.
         */
        private ReturnInfoDTO returnInfo;

        public String getPlanLotSn() {
            return planLotSn;
        }

        public void setPlanLotSn(String planLotSn) {
            this.planLotSn = planLotSn;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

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
         * Has the same shape as ReturnInfoDTO but is a separate type, so one cannot be assigned
         * where the other is expected.
         */
        public static class ReplenishInfoDTO {

            /**
             * A primitive int that defaults to 0 when never set, so "no quantity" and "zero
             * quantity" look the same.
             */
            private int planQuantity;
            /**
             * The amount is text, like the header totals, and is not parsed here.
             */
            private String totalAmount;

            public int getPlanQuantity() {
                return planQuantity;
            }

            public void setPlanQuantity(int planQuantity) {
                this.planQuantity = planQuantity;
            }

            public String getTotalAmount() {
                return totalAmount;
            }

            public void setTotalAmount(String totalAmount) {
                this.totalAmount = totalAmount;
            }
        }

        public static class ReturnInfoDTO {

            /**
             * Same default as the replenish side: 0 when never set.
             */
            private int planQuantity;
            private String totalAmount;

            public int getPlanQuantity() {
                return planQuantity;
            }

            public void setPlanQuantity(int planQuantity) {
                this.planQuantity = planQuantity;
            }

            public String getTotalAmount() {
                return totalAmount;
            }

            public void setTotalAmount(String totalAmount) {
                this.totalAmount = totalAmount;
            }
        }
    }
}
