/*
 * Data holder for one company's unsettled SKUs: the company id and name, then a list of SKU
 * entries. Each entry carries quantities and amounts as text, plus two lists, one of after-sales
 * lines and one of quantities per warehouse. Nothing here parses or sums, so the SKU figures are
 * never checked against the warehouse quantities.
 */
package com.elvatro.supplier.activity.accounts;

import java.util.List;

/**
 * Unsettled SKUs of one company.
 */
public class PartSettledBean {

    /**
     * An int id that reads 0 when never set, stored next to a name kept as text.
     */
    private int corpId;
    private String corpName;
    /**
     * Stored and returned as the same list object, and null when never set.
     */
    private List<SkuDetailBean> skuDetail;

    public int getCorpId() {
        return corpId;
    }

    public void setCorpId(int corpId) {
        this.corpId = corpId;
    }

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public List<SkuDetailBean> getSkuDetail() {
        return skuDetail;
    }

    public void setSkuDetail(List<SkuDetailBean> skuDetail) {
        this.skuDetail = skuDetail;
    }

    /**
     * One unsettled SKU. useQuantity, unsettledQuantity and unsettledAmount are text, and either
     * of the two lists below may be null on its own.
     */
    public static class SkuDetailBean {

        private String skuName;
        private String skuCode;
        private String useQuantity;
        private String unsettledQuantity;
        private String unsettledAmount;
        /**
         * The after-sales lines of this SKU; the list is null, not empty, when never set.
         */
        private List<AfterSaleDetailsBean> afterSaleDetails;
        private List<WarehouseSettlementListBean> warehouseSettlementList;

        public String getSkuName() {
            return skuName;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        public String getSkuCode() {
            return skuCode;
        }

        public void setSkuCode(String skuCode) {
            this.skuCode = skuCode;
        }

        public String getUseQuantity() {
            return useQuantity;
        }

        public void setUseQuantity(String useQuantity) {
            this.useQuantity = useQuantity;
        }

        public String getUnsettledQuantity() {
            return unsettledQuantity;
        }

        public void setUnsettledQuantity(String unsettledQuantity) {
            this.unsettledQuantity = unsettledQuantity;
        }

        public String getUnsettledAmount() {
            return unsettledAmount;
        }

        public void setUnsettledAmount(String unsettledAmount) {
            this.unsettledAmount = unsettledAmount;
        }

        public List<AfterSaleDetailsBean> getAfterSaleDetails() {
            return afterSaleDetails;
        }

        public void setAfterSaleDetails(List<AfterSaleDetailsBean> afterSaleDetails) {
            this.afterSaleDetails = afterSaleDetails;
        }

        public List<WarehouseSettlementListBean> getWarehouseSettlementList() {
            return warehouseSettlementList;
        }

        public void setWarehouseSettlementList(List<WarehouseSettlementListBean> warehouseSettlementList) {
            this.warehouseSettlementList = warehouseSettlementList;
        }

        /**
         * One after-sales kind; title is "未回收", "返厂" or "开机不合格".
         */
        public static class AfterSaleDetailsBean {

            /**
             * Has the same fields as HisTranNewBillBean.SkuDetailsBean.AfterSaleDetailsBean but is
             * a distinct type, so values moved between the two must be copied field by field.
             */
            private String title;
            private String useQuantity;
            private String settledQuantity;
            /**
             * The price and amounts are text, and settledAmount is stored as given rather than
             * derived from unitPrice here.
             */
            private String unitPrice;
            private String settledAmount;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUseQuantity() {
                return useQuantity;
            }

            public void setUseQuantity(String useQuantity) {
                this.useQuantity = useQuantity;
            }

            public String getSettledQuantity() {
                return settledQuantity;
            }

            public void setSettledQuantity(String settledQuantity) {
                this.settledQuantity = settledQuantity;
            }

            public String getUnitPrice() {
                return unitPrice;
            }

            public void setUnitPrice(String unitPrice) {
                this.unitPrice = unitPrice;
            }

            public String getSettledAmount() {
                return settledAmount;
            }

            public void setSettledAmount(String settledAmount) {
                this.settledAmount = settledAmount;
            }
        }

        /**
         * One warehouse's share of the SKU: a name and a quantity, both text. A SKU can list
         * several warehouses, and their quantities are not summed here.
         */
        public static class WarehouseSettlementListBean {

            private String warehouseName;
            /**
             * Kept as text rather than a number, so a missing or blank value is not turned into 0
             * by this class.
             */
            private String quantity;

            public String getWarehouseName() {
                return warehouseName;
            }

            public void setWarehouseName(String warehouseName) {
                this.warehouseName = warehouseName;
            }

            public String getQuantity() {
                return quantity;
            }

            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }
        }
    }
}
