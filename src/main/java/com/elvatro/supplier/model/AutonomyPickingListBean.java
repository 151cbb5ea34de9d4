/*
 * Models a picking batch as Gson reads it. The batch holds its plan lot serial, status, supplier
 * id and total amount, plus one replenish detail and one return detail, each with its own list of
 * item rows. Data is reached top-down, from the batch through getReplenishDetail() or
 * getReturnDetail() to getItems(). Any level is null when the JSON omits it, so callers must check
 * each step. The two detail classes read the same JSON keys but are separate types, as are their
 * nested ItemsDTO classes. Amounts and planned piece counts arrive as Strings and stock counts as
 * Number.
 */
package com.elvatro.supplier.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The class only stores fields and exposes accessors. No method derives totalAmount from the
 * detail totals, so the batch total and the two detail totals hold whatever the JSON supplied.
 */
public class AutonomyPickingListBean {

    /**
     * planLotSn : 拣货批次sn
     * replenishDetail : 补货单
     * returnDetail : 退货单
     * status : 多个状态
     * supplierId : 供应商ID
     * totalAmount : 拣货批次总金额
     */

    @SerializedName("planLotSn")
    private String planLotSn;
    /**
     * This is null when the JSON has no replenishDetail object or has a JSON null there, so guard
     * before calling getItems() on it.
     */
    @SerializedName("replenishDetail")
    private ReplenishDetailDTO replenishDetail;
    /**
     * Maps to the nested ReturnDetailDTO. Its ItemsDTO is a different class from
     * ReplenishDetailDTO.ItemsDTO even though their fields match.
     */
    @SerializedName("returnDetail")
    private ReturnDetailDTO returnDetail;
    /**
     * There are three status values: this batch one and one in each detail. Each is read on its
     * own, and none is derived from another.
     */
    @SerializedName("status")
    private Integer status;
    /**
     * Gson accepts only a whole number within int range here. An id above 2147483647 makes
     * deserialization throw JsonSyntaxException.
     */
    @SerializedName("supplierId")
    private Integer supplierId;
    /**
     * Kept as text, so summing or comparing amounts needs parsing, for example new
     * BigDecimal(getTotalAmount()).
     */
    @SerializedName("totalAmount")
    private String totalAmount;

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getPlanLotSn() {
        return planLotSn;
    }

    public void setPlanLotSn(String planLotSn) {
        this.planLotSn = planLotSn;
    }

    public ReplenishDetailDTO getReplenishDetail() {
        return replenishDetail;
    }

    public void setReplenishDetail(ReplenishDetailDTO replenishDetail) {
        this.replenishDetail = replenishDetail;
    }

    public ReturnDetailDTO getReturnDetail() {
        return returnDetail;
    }

    public void setReturnDetail(ReturnDetailDTO returnDetail) {
        this.returnDetail = returnDetail;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(Integer supplierId) {
        this.supplierId = supplierId;
    }

    /**
     * Declared static, so Gson can build it without an enclosing AutonomyPickingListBean instance.
     * It holds the replenish order number, status, totals, stock document number and item rows.
     */
    public static class ReplenishDetailDTO {
        /**
         * replenishSn : 补货单号
         * status : 补货单状态
         */

        @SerializedName("items")
        private List<ItemsDTO> items;
        @SerializedName("replenishSn")
        private String replenishSn;
        @SerializedName("status")
        private Integer status;
        @SerializedName("totalAmount")
        private String totalAmount;

        /**
         * Returns the stored list itself, or null when items is absent. An empty JSON array gives
         * an empty list rather than null.
         */
        public List<ItemsDTO> getItems() {
            return items;
        }

        /**
         * Keeps the caller's list reference, so later changes to that list show up in this detail.
         */
        public void setItems(List<ItemsDTO> items) {
            this.items = items;
        }

        public String getReplenishSn() {
            return replenishSn;
        }

        public void setReplenishSn(String replenishSn) {
            this.replenishSn = replenishSn;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        /**
         * These three totals are declared further down, after their accessors. Declaration order
         * matters to neither Java nor Gson, which matches fields by their annotations.
         */
        public String getTotalPlanPieceRemainderQuantity() {
            return totalPlanPieceRemainderQuantity;
        }

        public void setTotalPlanPieceRemainderQuantity(String totalPlanPieceRemainderQuantity) {
            this.totalPlanPieceRemainderQuantity = totalPlanPieceRemainderQuantity;
        }

        public String getTotalPlanPieceQuantity() {
            return totalPlanPieceQuantity;
        }

        public void setTotalPlanPieceQuantity(String totalPlanPieceQuantity) {
            this.totalPlanPieceQuantity = totalPlanPieceQuantity;
        }

        public String getTotalPlanQuantity() {
            return totalPlanQuantity;
        }

        public void setTotalPlanQuantity(String totalPlanQuantity) {
            this.totalPlanQuantity = totalPlanQuantity;
        }

        /**
         * Planned totals arrive as Strings, while each item's planQuantity is an Integer. Nothing
         * here sums the items, so checking a total against its items needs parsing, e.g.
         * Integer.parseInt(getTotalPlanQuantity()).
         */
        @SerializedName(value = "totalPlanPieceRemainderQuantity")
        private String totalPlanPieceRemainderQuantity;
        @SerializedName(value = "totalPlanPieceQuantity")
        private String totalPlanPieceQuantity;
        @SerializedName(value = "totalPlanQuantity")
        private String totalPlanQuantity;

        @SerializedName(value = "outOrInStockNo")
        private String outOrInStockNo;

        public String getOutOrInStockNo() {
            return outOrInStockNo;
        }

        public void setOutOrInStockNo(String outOrInStockNo) {
            this.outOrInStockNo = outOrInStockNo;
        }

        /**
         * One item row of the replenish detail. It has the same keys and types as
         * ReturnDetailDTO.ItemsDTO, but the two share no supertype, so a List of one cannot be
         * assigned to a List of the other.
         */
        public static class ItemsDTO {

            /**
             * Kept as the raw JSON text; no date parsing happens here.
             */
            @SerializedName("createdAt")
            private String createdAt;
            /**
             * deliverQuantity and planQuantity are nullable Integer values. Nothing here relates
             * them, so any check such as deliverQuantity against planQuantity has to guard for
             * null first.
             */
            @SerializedName("deliverQuantity")
            private Integer deliverQuantity;
            @SerializedName("planQuantity")
            private Integer planQuantity;
            @SerializedName("productName")
            private String productName;
            @SerializedName("purchasePrice")
            private String purchasePrice;
            /**
             * Integer here, though AutonomyAddPlanBean stores skuCode as a String. A code outside
             * int range makes deserialization throw JsonSyntaxException. A code sent as the string
             * "00123" is parsed to 123 and loses its leading zeros.
             */
            @SerializedName("skuCode")
            private Integer skuCode;
            /**
             * Typed as Number, so Gson stores its own lazily parsed Number rather than an Integer.
             * Read it with intValue() or doubleValue(), because a cast to Integer throws
             * ClassCastException.
             */
            @SerializedName("stockQuantity")
            private Number stockQuantity;
            @SerializedName("totalAmount")
            private String totalAmount;
            /**
             * Plan piece counts are Strings, while the stock piece counts below are Numbers.
             * Comparing plan against stock needs parsing on one side, e.g.
             * Integer.parseInt(getPlanPieceQuantity()) against getStockPieceQuantity().intValue().
             */
            @SerializedName("planPieceQuantity")
            private String planPieceQuantity;
            @SerializedName("planPieceRemainderQuantity")
            private String planPieceRemainderQuantity;
            @SerializedName("stockPieceQuantity")
            private Number stockPieceQuantity;
            @SerializedName("stockPieceRemainderQuantity")
            private Number stockPieceRemainderQuantity;

            public String getCreatedAt() {
                return createdAt;
            }

            public void setCreatedAt(String createdAt) {
                this.createdAt = createdAt;
            }

            public Integer getDeliverQuantity() {
                return deliverQuantity;
            }

            public void setDeliverQuantity(Integer deliverQuantity) {
                this.deliverQuantity = deliverQuantity;
            }

            public Integer getPlanQuantity() {
                return planQuantity;
            }

            public void setPlanQuantity(Integer planQuantity) {
                this.planQuantity = planQuantity;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getPurchasePrice() {
                return purchasePrice;
            }

            public void setPurchasePrice(String purchasePrice) {
                this.purchasePrice = purchasePrice;
            }

            public Integer getSkuCode() {
                return skuCode;
            }

            public void setSkuCode(Integer skuCode) {
                this.skuCode = skuCode;
            }

            /**
             * Returns null when the key is absent, so guard before calling intValue().
             */
            public Number getStockQuantity() {
                return stockQuantity;
            }

            public void setStockQuantity(Number stockQuantity) {
                this.stockQuantity = stockQuantity;
            }

            public String getTotalAmount() {
                return totalAmount;
            }

            public void setTotalAmount(String totalAmount) {
                this.totalAmount = totalAmount;
            }

            public String getPlanPieceQuantity() {
                return planPieceQuantity;
            }

            public void setPlanPieceQuantity(String planPieceQuantity) {
                this.planPieceQuantity = planPieceQuantity;
            }

            public String getPlanPieceRemainderQuantity() {
                return planPieceRemainderQuantity;
            }

            public void setPlanPieceRemainderQuantity(String planPieceRemainderQuantity) {
                this.planPieceRemainderQuantity = planPieceRemainderQuantity;
            }

            public Number getStockPieceQuantity() {
                return stockPieceQuantity;
            }

            public void setStockPieceQuantity(Number stockPieceQuantity) {
                this.stockPieceQuantity = stockPieceQuantity;
            }

            /**
             * No method combines this with stockPieceQuantity or stockQuantity. Each value is
             * exactly what the JSON held.
             */
            public Number getStockPieceRemainderQuantity() {
                return stockPieceRemainderQuantity;
            }

            public void setStockPieceRemainderQuantity(Number stockPieceRemainderQuantity) {
                this.stockPieceRemainderQuantity = stockPieceRemainderQuantity;
            }
        }
    }

    /**
     * Reads the same JSON keys as ReplenishDetailDTO, with its fields declared in a different
     * order. Because it is a separate class, a field added to one detail must be added to the
     * other by hand.
     */
    public static class ReturnDetailDTO {
        @SerializedName(value = "totalPlanPieceRemainderQuantity")
        private String totalPlanPieceRemainderQuantity;
        @SerializedName(value = "totalPlanPieceQuantity")
        private String totalPlanPieceQuantity;
        @SerializedName(value = "totalPlanQuantity")
        private String totalPlanQuantity;

        public String getOutOrInStockNo() {
            return outOrInStockNo;
        }

        public void setOutOrInStockNo(String outOrInStockNo) {
            this.outOrInStockNo = outOrInStockNo;
        }

        public String getTotalPlanQuantity() {
            return totalPlanQuantity;
        }

        public void setTotalPlanQuantity(String totalPlanQuantity) {
            this.totalPlanQuantity = totalPlanQuantity;
        }

        public String getTotalPlanPieceQuantity() {
            return totalPlanPieceQuantity;
        }

        public void setTotalPlanPieceQuantity(String totalPlanPieceQuantity) {
            this.totalPlanPieceQuantity = totalPlanPieceQuantity;
        }

        public String getTotalPlanPieceRemainderQuantity() {
            return totalPlanPieceRemainderQuantity;
        }

        public void setTotalPlanPieceRemainderQuantity(String totalPlanPieceRemainderQuantity) {
            this.totalPlanPieceRemainderQuantity = totalPlanPieceRemainderQuantity;
        }

        @SerializedName(value = "outOrInStockNo")
        private String outOrInStockNo;
        /**
         * replenishSn : 退货单号
         * status : 退货单状态
         */

        @SerializedName("items")
        private List<ItemsDTO> items;
        /**
         * The return detail takes its order number from the key replenishSn, the same key the
         * replenish detail uses. Changing this annotation to another key would leave the field
         * unfilled for that JSON.
         */
        @SerializedName("replenishSn")
        private String replenishSn;
        @SerializedName("status")
        private Integer status;
        @SerializedName("totalAmount")
        private String totalAmount;

        /**
         * Returns the stored list itself, or null when items is absent. An empty JSON array yields
         * an empty list.
         */
        public List<ItemsDTO> getItems() {
            return items;
        }

        /**
         * Keeps the caller's list reference without copying it.
         */
        public void setItems(List<ItemsDTO> items) {
            this.items = items;
        }

        public String getReplenishSn() {
            return replenishSn;
        }

        public void setReplenishSn(String replenishSn) {
            this.replenishSn = replenishSn;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        /**
         * Item row of the return detail, with the same keys and types as
         * ReplenishDetailDTO.ItemsDTO. A new item key has to be added to each class separately.
         */
        public static class ItemsDTO {

            @SerializedName("createdAt")
            private String createdAt;
            @SerializedName("deliverQuantity")
            private Integer deliverQuantity;
            @SerializedName("planQuantity")
            private Integer planQuantity;
            @SerializedName("productName")
            private String productName;
            @SerializedName("purchasePrice")
            private String purchasePrice;
            /**
             * Same rules as the replenish item skuCode: only whole numbers within int range parse,
             * and leading zeros are lost.
             */
            @SerializedName("skuCode")
            private Integer skuCode;
            /**
             * As in the replenish item rows, Gson fills this with its own Number type. Use
             * intValue() or doubleValue() instead of casting.
             */
            @SerializedName("stockQuantity")
            private Number stockQuantity;
            @SerializedName("totalAmount")
            private String totalAmount;
            /**
             * Planned piece values here are Strings and need parsing before they can be compared
             * with the Number stock piece values.
             */
            @SerializedName("planPieceQuantity")
            private String planPieceQuantity;
            @SerializedName("planPieceRemainderQuantity")
            private String planPieceRemainderQuantity;
            @SerializedName("stockPieceQuantity")
            private Number stockPieceQuantity;
            @SerializedName("stockPieceRemainderQuantity")
            private Number stockPieceRemainderQuantity;

            public String getCreatedAt() {
                return createdAt;
            }

            public void setCreatedAt(String createdAt) {
                this.createdAt = createdAt;
            }

            public Integer getDeliverQuantity() {
                return deliverQuantity;
            }

            public void setDeliverQuantity(Integer deliverQuantity) {
                this.deliverQuantity = deliverQuantity;
            }

            public Integer getPlanQuantity() {
                return planQuantity;
            }

            public void setPlanQuantity(Integer planQuantity) {
                this.planQuantity = planQuantity;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getPurchasePrice() {
                return purchasePrice;
            }

            public void setPurchasePrice(String purchasePrice) {
                this.purchasePrice = purchasePrice;
            }

            public Integer getSkuCode() {
                return skuCode;
            }

            public void setSkuCode(Integer skuCode) {
                this.skuCode = skuCode;
            }

            public Number getStockQuantity() {
                return stockQuantity;
            }

            public void setStockQuantity(Number stockQuantity) {
                this.stockQuantity = stockQuantity;
            }

            public String getTotalAmount() {
                return totalAmount;
            }

            public void setTotalAmount(String totalAmount) {
                this.totalAmount = totalAmount;
            }

            public String getPlanPieceQuantity() {
                return planPieceQuantity;
            }

            public void setPlanPieceQuantity(String planPieceQuantity) {
                this.planPieceQuantity = planPieceQuantity;
            }

            public String getPlanPieceRemainderQuantity() {
                return planPieceRemainderQuantity;
            }

            public void setPlanPieceRemainderQuantity(String planPieceRemainderQuantity) {
                this.planPieceRemainderQuantity = planPieceRemainderQuantity;
            }

            public Number getStockPieceQuantity() {
                return stockPieceQuantity;
            }

            public void setStockPieceQuantity(Number stockPieceQuantity) {
                this.stockPieceQuantity = stockPieceQuantity;
            }

            /**
             * May be null when the key is absent. Like every getter here, it returns the stored
             * value unchanged.
             */
            public Number getStockPieceRemainderQuantity() {
                return stockPieceRemainderQuantity;
            }

            public void setStockPieceRemainderQuantity(Number stockPieceRemainderQuantity) {
                this.stockPieceRemainderQuantity = stockPieceRemainderQuantity;
            }
        }
    }
}
