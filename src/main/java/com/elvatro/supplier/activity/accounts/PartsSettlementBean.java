/*
 * Holds two settlement summaries side by side, one for goods and one for purchase. Each summary
 * keeps six float amounts, split into not-billed and arrived-billed, and each of those into total,
 * sale and return. Each summary also holds a per-warehouse list whose amounts are strings.
 * GoodsBean and PurchaseBean have the same fields but are separate types, each with its own nested
 * WarehouseSettlementsBean. A warehouse entry from one summary therefore cannot be put into the
 * other's list without copying its fields.
 */
package com.elvatro.supplier.activity.accounts;

import java.util.List;

public class PartsSettlementBean {

    /**
     * Both summaries are null until set, so callers must check before reading amounts from either.
     */
    private GoodsBean goods;
    private PurchaseBean purchase;

    public GoodsBean getGoods() {
        return goods;
    }

    public void setGoods(GoodsBean goods) {
        this.goods = goods;
    }

    public PurchaseBean getPurchase() {
        return purchase;
    }

    public void setPurchase(PurchaseBean purchase) {
        this.purchase = purchase;
    }

    /**
     * Goods-side summary. The not-billed and arrived-billed groups sit side by side, and nothing
     * here links the total to the sale and return figures.
     */
    public static class GoodsBean {

        /**
         * Float amounts cannot hold every cent exactly. For example, 123456.78f is stored as
         * 123456.78125, so sums built from these fields can drift in the last digits.
         */
        private float notBillTotalAmount;
        private float notBillSaleAmount;
        private float notBillReturnGoodsAmount;
        private float arrivedBillTotalAmount;
        private float arrivedBillSaleAmount;
        private float arrivedBillReturnGoodsAmount;
        /**
         * The getter returns the stored list object itself, so changes made through it alter this
         * bean. It is null until set.
         */
        private List<WarehouseSettlementsBean> warehouseSettlements;

        public float getNotBillTotalAmount() {
            return notBillTotalAmount;
        }

        public void setNotBillTotalAmount(float notBillTotalAmount) {
            this.notBillTotalAmount = notBillTotalAmount;
        }

        public float getNotBillSaleAmount() {
            return notBillSaleAmount;
        }

        public void setNotBillSaleAmount(float notBillSaleAmount) {
            this.notBillSaleAmount = notBillSaleAmount;
        }

        public float getNotBillReturnGoodsAmount() {
            return notBillReturnGoodsAmount;
        }

        public void setNotBillReturnGoodsAmount(float notBillReturnGoodsAmount) {
            this.notBillReturnGoodsAmount = notBillReturnGoodsAmount;
        }

        public float getArrivedBillTotalAmount() {
            return arrivedBillTotalAmount;
        }

        public void setArrivedBillTotalAmount(float arrivedBillTotalAmount) {
            this.arrivedBillTotalAmount = arrivedBillTotalAmount;
        }

        public float getArrivedBillSaleAmount() {
            return arrivedBillSaleAmount;
        }

        public void setArrivedBillSaleAmount(float arrivedBillSaleAmount) {
            this.arrivedBillSaleAmount = arrivedBillSaleAmount;
        }

        public float getArrivedBillReturnGoodsAmount() {
            return arrivedBillReturnGoodsAmount;
        }

        public void setArrivedBillReturnGoodsAmount(float arrivedBillReturnGoodsAmount) {
            this.arrivedBillReturnGoodsAmount = arrivedBillReturnGoodsAmount;
        }

        public List<WarehouseSettlementsBean> getWarehouseSettlements() {
            return warehouseSettlements;
        }

        public void setWarehouseSettlements(List<WarehouseSettlementsBean> warehouseSettlements) {
            this.warehouseSettlements = warehouseSettlements;
        }

        /**
         * One warehouse row for the goods side: a name and two amounts kept as text.
         */
        public static class WarehouseSettlementsBean {

            private String warehouseName;
            /**
             * Both amounts are strings, so callers must parse them before any arithmetic. A null
             * or non-numeric value makes that parse throw.
             */
            private String notBillAmount;
            private String arrivedBillAmount;

            public String getWarehouseName() {
                return warehouseName;
            }

            public void setWarehouseName(String warehouseName) {
                this.warehouseName = warehouseName;
            }

            public String getNotBillAmount() {
                return notBillAmount;
            }

            public void setNotBillAmount(String notBillAmount) {
                this.notBillAmount = notBillAmount;
            }

            public String getArrivedBillAmount() {
                return arrivedBillAmount;
            }

            public void setArrivedBillAmount(String arrivedBillAmount) {
                this.arrivedBillAmount = arrivedBillAmount;
            }
        }
    }

    /**
     * Purchase-side summary with the same six float amounts and warehouse list as GoodsBean, kept
     * as a separate type.
     */
    public static class PurchaseBean {

        /**
         * The same float precision limit applies here: amounts beyond about seven significant
         * digits lose their last cents.
         */
        private float notBillTotalAmount;
        private float notBillSaleAmount;
        private float notBillReturnGoodsAmount;
        private float arrivedBillTotalAmount;
        private float arrivedBillSaleAmount;
        private float arrivedBillReturnGoodsAmount;
        /**
         * As on the goods side, the getter hands out the stored list itself rather than a copy.
         */
        private List<WarehouseSettlementsBean> warehouseSettlements;

        public float getNotBillTotalAmount() {
            return notBillTotalAmount;
        }

        public void setNotBillTotalAmount(float notBillTotalAmount) {
            this.notBillTotalAmount = notBillTotalAmount;
        }

        public float getNotBillSaleAmount() {
            return notBillSaleAmount;
        }

        public void setNotBillSaleAmount(float notBillSaleAmount) {
            this.notBillSaleAmount = notBillSaleAmount;
        }

        public float getNotBillReturnGoodsAmount() {
            return notBillReturnGoodsAmount;
        }

        public void setNotBillReturnGoodsAmount(float notBillReturnGoodsAmount) {
            this.notBillReturnGoodsAmount = notBillReturnGoodsAmount;
        }

        public float getArrivedBillTotalAmount() {
            return arrivedBillTotalAmount;
        }

        public void setArrivedBillTotalAmount(float arrivedBillTotalAmount) {
            this.arrivedBillTotalAmount = arrivedBillTotalAmount;
        }

        public float getArrivedBillSaleAmount() {
            return arrivedBillSaleAmount;
        }

        public void setArrivedBillSaleAmount(float arrivedBillSaleAmount) {
            this.arrivedBillSaleAmount = arrivedBillSaleAmount;
        }

        public float getArrivedBillReturnGoodsAmount() {
            return arrivedBillReturnGoodsAmount;
        }

        public void setArrivedBillReturnGoodsAmount(float arrivedBillReturnGoodsAmount) {
            this.arrivedBillReturnGoodsAmount = arrivedBillReturnGoodsAmount;
        }

        public List<WarehouseSettlementsBean> getWarehouseSettlements() {
            return warehouseSettlements;
        }

        public void setWarehouseSettlements(List<WarehouseSettlementsBean> warehouseSettlements) {
            this.warehouseSettlements = warehouseSettlements;
        }

        /**
         * Purchase-side warehouse row, with the same fields as the goods-side one but a distinct
         * type.
         */
        public static class WarehouseSettlementsBean {

            private String warehouseName;
            /**
             * These amounts are text as well, so they need parsing before comparison or
             * arithmetic. A null value is possible until set.
             */
            private String notBillAmount;
            private String arrivedBillAmount;

            public String getWarehouseName() {
                return warehouseName;
            }

            public void setWarehouseName(String warehouseName) {
                this.warehouseName = warehouseName;
            }

            public String getNotBillAmount() {
                return notBillAmount;
            }

            public void setNotBillAmount(String notBillAmount) {
                this.notBillAmount = notBillAmount;
            }

            public String getArrivedBillAmount() {
                return arrivedBillAmount;
            }

            public void setArrivedBillAmount(String arrivedBillAmount) {
                this.arrivedBillAmount = arrivedBillAmount;
            }
        }
    }
}
