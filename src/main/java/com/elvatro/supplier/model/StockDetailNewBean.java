/*
 * Holds one SKU's price, name and image link, together with a list of inventories. Each inventory
 * pairs a name and a price text with its own list of delivery number and quantity entries.
 * StockDetail fixes one field per region; here the inventories are list entries told apart only by
 * inventoryName, and vmiPrice is returned as stored, with no prefix or placeholder. Gson maps each
 * JSON key to the field given in @SerializedName, and these always match the field names.
 */
package com.elvatro.supplier.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StockDetailNewBean {

    @SerializedName("nowPrice")
    private String nowPrice;
    @SerializedName("sku")
    private String sku;
    @SerializedName("skuName")
    private String skuName;
    @SerializedName("skuUrl")
    private String skuUrl;

    /**
     * Null when the key is absent. The getter returns the stored list itself.
     */
    @SerializedName("skuDetailList")
    private List<SkuDetailListDTO> skuDetailList;

    public String getNowPrice() {
        return nowPrice;
    }

    public void setNowPrice(String nowPrice) {
        this.nowPrice = nowPrice;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public List<SkuDetailListDTO> getSkuDetailList() {
        return skuDetailList;
    }

    public void setSkuDetailList(List<SkuDetailListDTO> skuDetailList) {
        this.skuDetailList = skuDetailList;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getSkuUrl() {
        return skuUrl;
    }

    public void setSkuUrl(String skuUrl) {
        this.skuUrl = skuUrl;
    }

    public static class SkuDetailListDTO {

        @SerializedName("inventoryName")
        private String inventoryName;
        @SerializedName("vmiPrice")
        private String vmiPrice;
        @SerializedName("repertoryDetail")
        private List<RepertoryDetailDTO> repertoryDetail;

        public String getInventoryName() {
            return inventoryName;
        }

        public void setInventoryName(String inventoryName) {
            this.inventoryName = inventoryName;
        }

        public String getVmiPrice() {
            return vmiPrice;
        }

        public void setVmiPrice(String vmiPrice) {
            this.vmiPrice = vmiPrice;
        }

        public List<RepertoryDetailDTO> getRepertoryDetail() {
            return repertoryDetail;
        }

        public void setRepertoryDetail(List<RepertoryDetailDTO> repertoryDetail) {
            this.repertoryDetail = repertoryDetail;
        }

        public static class RepertoryDetailDTO {

            @SerializedName("deliveryNumber")
            private String deliveryNumber;
            /**
             * A boxed Integer, so an absent or null quantity stays null. Unboxing it into an int,
             * as in int q = getQuantity(), then throws NullPointerException.
             */
            @SerializedName("quantity")
            private Integer quantity;

            public String getDeliveryNumber() {
                return deliveryNumber;
            }

            public void setDeliveryNumber(String deliveryNumber) {
                this.deliveryNumber = deliveryNumber;
            }

            public Integer getQuantity() {
                return quantity;
            }

            public void setQuantity(Integer quantity) {
                this.quantity = quantity;
            }
        }
    }
}
