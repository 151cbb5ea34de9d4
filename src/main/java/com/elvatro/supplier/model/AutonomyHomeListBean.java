/*
 * Plain Gson data holder for one page of the autonomy list. The outer object wraps the rows, and
 * each ContentDTO is one SKU with its price, sold and stock counts and a planned top-up or return.
 * Nothing is computed here, and every getter returns the value as parsed. A missing int key stays
 * 0, the same as a real zero, and a missing string stays null.
 */
package com.elvatro.supplier.model;

import java.util.List;

/**
 * Page of the autonomy (CPFR) product list: {"content": [ContentDTO...]}.
 */
public class AutonomyHomeListBean {

    /**
     * null when the reply has no content key; an empty array gives an empty list.
     */
    private List<ContentDTO> content;

    public List<ContentDTO> getContent() {
        return content;
    }

    public void setContent(List<ContentDTO> content) {
        this.content = content;
    }

    /**
     * One SKU row of the autonomy (CPFR) replenishment list. processRatio is a fraction as text,
     * e.g. "0.39"; patchOrReturnQuantity is positive for a planned top-up and negative for a return.
     */
    public static class ContentDTO {

        private String skuCode;
        private String productName;
        /**
         * Kept as text exactly as sent, so callers must parse it before any arithmetic.
         */
        private String purchasePrice;
        private int soldQuantity;
        private int stockQuantity;
        private int availableStockQuantity;
        /**
         * The sign carries the direction, so a caller that wants only the amount takes the
         * absolute value; for example, -12 is a return of 12.
         */
        private int patchOrReturnQuantity;
        private int patchOrReturnPieceQuantity;
        private int patchOrReturnPieceRemainderQuantity;
        /**
         * A fraction, not a percent: "0.39" means 39%, so a display must multiply it by 100.
         */
        private String processRatio;

        public String getSkuCode() {
            return skuCode;
        }

        public void setSkuCode(String skuCode) {
            this.skuCode = skuCode;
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

        public int getSoldQuantity() {
            return soldQuantity;
        }

        public void setSoldQuantity(int soldQuantity) {
            this.soldQuantity = soldQuantity;
        }

        public int getStockQuantity() {
            return stockQuantity;
        }

        public void setStockQuantity(int stockQuantity) {
            this.stockQuantity = stockQuantity;
        }

        public int getAvailableStockQuantity() {
            return availableStockQuantity;
        }

        public void setAvailableStockQuantity(int availableStockQuantity) {
            this.availableStockQuantity = availableStockQuantity;
        }

        public int getPatchOrReturnQuantity() {
            return patchOrReturnQuantity;
        }

        public void setPatchOrReturnQuantity(int patchOrReturnQuantity) {
            this.patchOrReturnQuantity = patchOrReturnQuantity;
        }

        public int getPatchOrReturnPieceQuantity() {
            return patchOrReturnPieceQuantity;
        }

        public void setPatchOrReturnPieceQuantity(int patchOrReturnPieceQuantity) {
            this.patchOrReturnPieceQuantity = patchOrReturnPieceQuantity;
        }

        public int getPatchOrReturnPieceRemainderQuantity() {
            return patchOrReturnPieceRemainderQuantity;
        }

        public void setPatchOrReturnPieceRemainderQuantity(int patchOrReturnPieceRemainderQuantity) {
            this.patchOrReturnPieceRemainderQuantity = patchOrReturnPieceRemainderQuantity;
        }

        public String getProcessRatio() {
            return processRatio;
        }

        public void setProcessRatio(String processRatio) {
            this.processRatio = processRatio;
        }
    }
}
