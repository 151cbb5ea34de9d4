/*
 * Data holder for one past settlement bill: fields for the bill as a whole, then a list of SKUs,
 * each with a totals object and a list of after-sales lines. Every count and amount is stored as a
 * String, so nothing here parses the values, adds them up or checks that totals agree. The nested
 * types only hold state and have getters and setters, no logic.
 */
package com.elvatro.supplier.activity.accounts;

import java.util.List;

/**
 * One historical settlement bill with its SKUs. Quantities and amounts are numbers as text.
 */
public class HisTranNewBillBean {

    /**
     * All nine fields start out null, so a bill that was never filled returns null from every
     * getter, including the SKU list.
     */
    private String supplierName;
    private String settleNo;
    private String settleOn;
    private String settleStatus;
    private String settleAmount;
    private String settleQuantity;
    private String useQuantity;
    private String skuQuantity;
    /**
     * Held by reference: setSkuDetails stores the given list and getSkuDetails returns that same
     * list, so changes made through either one are shared.
     */
    private List<SkuDetailsBean> skuDetails;

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getSettleNo() {
        return settleNo;
    }

    public void setSettleNo(String settleNo) {
        this.settleNo = settleNo;
    }

    public String getSettleOn() {
        return settleOn;
    }

    public void setSettleOn(String settleOn) {
        this.settleOn = settleOn;
    }

    public String getSettleStatus() {
        return settleStatus;
    }

    public void setSettleStatus(String settleStatus) {
        this.settleStatus = settleStatus;
    }

    public String getSettleAmount() {
        return settleAmount;
    }

    public void setSettleAmount(String settleAmount) {
        this.settleAmount = settleAmount;
    }

    public String getSettleQuantity() {
        return settleQuantity;
    }

    public void setSettleQuantity(String settleQuantity) {
        this.settleQuantity = settleQuantity;
    }

    public String getUseQuantity() {
        return useQuantity;
    }

    public void setUseQuantity(String useQuantity) {
        this.useQuantity = useQuantity;
    }

    public String getSkuQuantity() {
        return skuQuantity;
    }

    public void setSkuQuantity(String skuQuantity) {
        this.skuQuantity = skuQuantity;
    }

    public List<SkuDetailsBean> getSkuDetails() {
        return skuDetails;
    }

    public void setSkuDetails(List<SkuDetailsBean> skuDetails) {
        this.skuDetails = skuDetails;
    }

    /**
     * One SKU of the bill, identified by skuName and skuCode. Its totals and its after-sales
     * breakdown are kept in separate nested objects, so either one can be null by itself.
     */
    public static class SkuDetailsBean {

        private String skuName;
        private String skuCode;
        private SkuDataTotalBean skuDataTotal;
        private List<AfterSaleDetailsBean> afterSaleDetails;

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

        public SkuDataTotalBean getSkuDataTotal() {
            return skuDataTotal;
        }

        public void setSkuDataTotal(SkuDataTotalBean skuDataTotal) {
            this.skuDataTotal = skuDataTotal;
        }

        /**
         * Returns the stored list itself, which is null when no after-sales lines were set.
         */
        public List<AfterSaleDetailsBean> getAfterSaleDetails() {
            return afterSaleDetails;
        }

        public void setAfterSaleDetails(List<AfterSaleDetailsBean> afterSaleDetails) {
            this.afterSaleDetails = afterSaleDetails;
        }

        /**
         * Three totals for the SKU, kept as text. None of them is computed from the
         * afterSaleDetails list, so whether they agree depends on whoever fills the bean.
         */
        public static class SkuDataTotalBean {

            private String useQuantity;
            private String settledQuantity;
            private String settledAmount;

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

            public String getSettledAmount() {
                return settledAmount;
            }

            public void setSettledAmount(String settledAmount) {
                this.settledAmount = settledAmount;
            }
        }

        /**
         * One after-sales kind; title is "未回收", "返厂" or "开机不合格".
         */
        public static class AfterSaleDetailsBean {

            /**
             * Has the same fields as PartSettledBean.SkuDetailBean.AfterSaleDetailsBean but is a
             * separate type, so an object of one cannot be assigned to the other.
             */
            private String title;
            private String useQuantity;
            private String settledQuantity;
            /**
             * unitPrice is text like the quantities, and settledAmount is stored beside it rather
             * than worked out from it here.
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
    }
}
