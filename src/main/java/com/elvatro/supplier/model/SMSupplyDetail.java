/*
 * Holds a record with change, order and warehouse fields and a list of product lines in
 * DetailsBean. There is no @SerializedName, so keys bind by field name under a field-name-based
 * mapper such as Gson's default. Scalars mix types: orderStatus and invoiceFlag are ints, while
 * flags and rates such as hasTargetWarehouse and instockedRate are Strings. invoiceFlagText and
 * sponsorText sit beside the raw values they accompany, and nothing here keeps the pairs in step.
 */
package com.elvatro.supplier.model;

import java.util.List;

public class SMSupplyDetail {

    /**
     * changeNumber, sponsorName, changeTime and comments sit alongside the order fields below.
     * Nothing here ties one group to the other or requires either group to be set.
     */
    private String changeNumber;
    private String sponsorName;
    private String changeTime;
    private String comments;
    private String createdOn;


    private String warehouseName;
    private String location;
    private String orderNumber;
    private String purchaseType;
    private String instockedRate;
    /**
     * As a primitive int, orderStatus reads 0 when never set, for example when the key is missing
     * from the payload. A real 0 therefore cannot be told apart from an absent value, and the same
     * holds for invoiceFlag.
     */
    private int orderStatus;
    private String warehousingRate;
    private int invoiceFlag;
    private String invoiceFlagText;
    private String sponsorText;
    /**
     * hasTargetWarehouse is a String, not a boolean, so testing it means comparing text. Calling
     * equals on a literal with this field as the argument avoids a NullPointerException when the
     * field is null.
     */
    private String hasTargetWarehouse;
    /**
     * This is null until set. The getter hands out the stored list itself, so edits made through
     * it change this record.
     */
    private List<DetailsBean> details;


    public String getHasTargetWarehouse() {
        return hasTargetWarehouse;
    }

    public void setHasTargetWarehouse(String hasTargetWarehouse) {
        this.hasTargetWarehouse = hasTargetWarehouse;
    }

    public String getSponsorText() {
        return sponsorText;
    }

    public void setSponsorText(String sponsorText) {
        this.sponsorText = sponsorText;
    }

    public String getInvoiceFlagText() {
        return invoiceFlagText;
    }

    public void setInvoiceFlagText(String invoiceFlagText) {
        this.invoiceFlagText = invoiceFlagText;
    }

    public String getInstockedRate() {
        return instockedRate;
    }

    public void setInstockedRate(String instockedRate) {
        this.instockedRate = instockedRate;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public Object getWarehousingRate() {
        return warehousingRate;
    }

    public void setWarehousingRate(String warehousingRate) {
        this.warehousingRate = warehousingRate;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getInvoiceFlag() {
        return invoiceFlag;
    }

    public void setInvoiceFlag(int invoiceFlag) {
        this.invoiceFlag = invoiceFlag;
    }

    public String getPurchaseType() {
        return purchaseType;
    }

    public void setPurchaseType(String purchaseType) {
        this.purchaseType = purchaseType;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public List<DetailsBean> getDetails() {
        return details;
    }

    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    public String getChangeNumber() {
        return changeNumber;
    }

    public void setChangeNumber(String changeNumber) {
        this.changeNumber = changeNumber;
    }

    public String getSponsorName() {
        return sponsorName;
    }

    public void setSponsorName(String sponsorName) {
        this.sponsorName = sponsorName;
    }

    public String getChangeTime() {
        return changeTime;
    }

    public void setChangeTime(String changeTime) {
        this.changeTime = changeTime;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    /**
     * Static nested, so each product line is created without an enclosing SMSupplyDetail.
     */
    public static class DetailsBean {

        private String productName;
        /**
         * minUnitQuantity, productId and instocked are primitive ints and read 0 when unset.
         * outStocked, by contrast, is a String, so comparing instocked with outStocked needs
         * outStocked parsed first, for example "12" to 12.
         */
        private int minUnitQuantity;
        /**
         * hasTip is a String flag paired with tipWords. Nothing here clears tipWords when hasTip
         * changes.
         */
        private String hasTip;
        private String tipWords;
        private String outStocked;
        private String productCode;
        private int productId;
        private String imgUrl;
        /**
         * purchasePrice is a double, so a value like 0.1 is not held exactly in binary, and adding
         * up line totals can leave small rounding errors. It reads 0.0 when unset.
         */
        private double purchasePrice;
        private int instocked;

        public String getHasTip() {
            return hasTip;
        }

        public void setHasTip(String hasTip) {
            this.hasTip = hasTip;
        }

        public String getTipWords() {
            return tipWords;
        }

        public void setTipWords(String tipWords) {
            this.tipWords = tipWords;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public double getPurchasePrice() {
            return purchasePrice;
        }

        public void setPurchasePrice(double purchasePrice) {
            this.purchasePrice = purchasePrice;
        }

        public int getMinUnitQuantity() {
            return minUnitQuantity;
        }

        public void setMinUnitQuantity(int minUnitQuantity) {
            this.minUnitQuantity = minUnitQuantity;
        }

        public int getInstocked() {
            return instocked;
        }

        public void setInstocked(int instocked) {
            this.instocked = instocked;
        }

        public String getOutStocked() {
            return outStocked;
        }

        public void setOutStocked(String outStocked) {
            this.outStocked = outStocked;
        }
    }
}
