/*
 * Gson-mapped model of stock data for one inventory: a code and a name at the top, one
 * RepertoryDetailDTO with totals, and inside that a list of per-SKU lines. Each field carries
 * @SerializedName, so the JSON key is fixed by the annotation and stays the same if the Java field
 * is renamed. Gson writes the fields directly through reflection rather than through the setters,
 * so the getters and setters only serve the app's own code.
 */
package com.elvatro.supplier.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StockNewBean {

    /**
     * This is a boxed Integer rather than an int, so a reply without inventoryCode leaves it null,
     * and unboxing it into an int then throws NullPointerException.
     */
    @SerializedName("inventoryCode")
    private Integer inventoryCode;

    public String getInventoryName() {
        return inventoryName;
    }

    public void setInventoryName(String inventoryName) {
        this.inventoryName = inventoryName;
    }

    /**
     * It is declared below its own accessors, but Java ignores member order, so Gson still maps it
     * like the others.
     */
    @SerializedName("inventoryName")
    private String inventoryName;

    public Integer getInventoryCode() {
        return inventoryCode;
    }

    public void setInventoryCode(Integer inventoryCode) {
        this.inventoryCode = inventoryCode;
    }

    public RepertoryDetailDTO getRepertoryDetail() {
        return repertoryDetail;
    }

    public void setRepertoryDetail(RepertoryDetailDTO repertoryDetail) {
        this.repertoryDetail = repertoryDetail;
    }

    @SerializedName("repertoryDetail")
    private RepertoryDetailDTO repertoryDetail;

    /**
     * The class is static nested, so Gson can create it without an outer StockNewBean instance.
     */
    public static class RepertoryDetailDTO {
        /**
         * repertoryAmount
         * repertoryNum
         * skuLists
         * {
         * "skuRepertoryAmount": "number",
         * "skuRepertoryNum": "number",
         * "sku": "string",
         * "productName": "string"
         * }
         */
        @SerializedName("salesAmount")
        private String salesAmount;
        /**
         * Counts come as Integer while every amount is a String, so summing amounts needs parsing
         * first, e.g. new BigDecimal("12.50"). A non-numeric string fails at that point, not while
         * the JSON is read.
         */
        @SerializedName("repertoryNum")
        private Integer repertoryNum;
        @SerializedName("repertoryAmount")
        private String repertoryAmount;
        /**
         * The list is null when the key is missing and empty when the JSON holds [], so loops over
         * it need a null check.
         */
        @SerializedName("skuLists")
        private List<SkuListsDTO> skuLists;

        public String getSalesAmount() {
            return salesAmount;
        }

        public void setSalesAmount(String salesAmount) {
            this.salesAmount = salesAmount;
        }

        public Integer getRepertoryNum() {
            return repertoryNum;
        }

        public void setRepertoryNum(Integer repertoryNum) {
            this.repertoryNum = repertoryNum;
        }

        public String getRepertoryAmount() {
            return repertoryAmount;
        }

        public void setRepertoryAmount(String repertoryAmount) {
            this.repertoryAmount = repertoryAmount;
        }

        public List<SkuListsDTO> getSkuLists() {
            return skuLists;
        }

        public void setSkuLists(List<SkuListsDTO> skuLists) {
            this.skuLists = skuLists;
        }

        /**
         * One SKU line, with skuRepertoryNum as an Integer and skuRepertoryAmount as a String, the
         * same split as the totals above.
         */
        public static class SkuListsDTO {
            @SerializedName("sku")
            private String sku;
            @SerializedName("productName")
            private String productName;
            @SerializedName("skuRepertoryNum")
            private Integer skuRepertoryNum;
            @SerializedName("skuRepertoryAmount")
            private String skuRepertoryAmount;

            public String getSku() {
                return sku;
            }

            public void setSku(String sku) {
                this.sku = sku;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public Integer getSkuRepertoryNum() {
                return skuRepertoryNum;
            }

            public void setSkuRepertoryNum(Integer skuRepertoryNum) {
                this.skuRepertoryNum = skuRepertoryNum;
            }

            public String getSkuRepertoryAmount() {
                return skuRepertoryAmount;
            }

            public void setSkuRepertoryAmount(String skuRepertoryAmount) {
                this.skuRepertoryAmount = skuRepertoryAmount;
            }
        }
    }
}
