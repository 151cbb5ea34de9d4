/*
 * Lists the SKUs covered by a prepayment rule, each with a name, code, image URL, discount rate
 * and prices before and after the discount. All values are kept as text. Nothing here computes
 * afterDiscountPrice from originalCostPrice and discountRate, so the three can disagree.
 */
package com.elvatro.supplier.model;

import java.util.List;

/**
 * SKUs of a prepayment rule: {"content": [ContentBean...]}.
 */
public class RuleList {

    /**
     * Null until set; the setter keeps the caller's list reference.
     */
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public static class ContentBean {

        private String skuName;
        private String skuCode;
        private String imgUrl;
        /**
         * Stored as text in whatever form the source gives. This class does not say whether 8
         * means 8% or 0.8, so any arithmetic must parse and interpret it outside.
         */
        private String discountRate;
        private String originalCostPrice;
        private String afterDiscountPrice;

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

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getDiscountRate() {
            return discountRate;
        }

        public void setDiscountRate(String discountRate) {
            this.discountRate = discountRate;
        }

        public String getOriginalCostPrice() {
            return originalCostPrice;
        }

        public void setOriginalCostPrice(String originalCostPrice) {
            this.originalCostPrice = originalCostPrice;
        }

        public String getAfterDiscountPrice() {
            return afterDiscountPrice;
        }

        public void setAfterDiscountPrice(String afterDiscountPrice) {
            this.afterDiscountPrice = afterDiscountPrice;
        }
    }
}
