/*
 * Plain data holder for after-sales figures. It holds two summaries of the same shape, each with
 * six CountBean figures, and has only getters and setters with no logic.
 */
package com.elvatro.supplier.activity.accounts;

/**
 * After-sales summary of the settlement screen; goods and purchase have the same shape, either may be null.
 */
public class AfterSalesBean {

    private SummaryBean goods;
    private SummaryBean purchase;

    public SummaryBean getGoods() {
        return goods;
    }

    /**
     * Setters store the given object itself, so later changes to that object show through this
     * bean.
     */
    public void setGoods(SummaryBean goods) {
        this.goods = goods;
    }

    public SummaryBean getPurchase() {
        return purchase;
    }

    public void setPurchase(SummaryBean purchase) {
        this.purchase = purchase;
    }

    /**
     * After-sales figures of one trade type (goods or purchase).
     */
    public static class SummaryBean {

        /**
         * Each of the six categories is its own CountBean, and one that is never set stays null,
         * so read it with a null check.
         */
        private CountBean notRecovered;
        private CountBean returnFactory;
        private CountBean bootUnqualified;
        private CountBean actualUse;
        private CountBean settled;
        private CountBean unconfirmed;

        public CountBean getNotRecovered() {
            return notRecovered;
        }

        public void setNotRecovered(CountBean notRecovered) {
            this.notRecovered = notRecovered;
        }

        public CountBean getReturnFactory() {
            return returnFactory;
        }

        public void setReturnFactory(CountBean returnFactory) {
            this.returnFactory = returnFactory;
        }

        public CountBean getBootUnqualified() {
            return bootUnqualified;
        }

        public void setBootUnqualified(CountBean bootUnqualified) {
            this.bootUnqualified = bootUnqualified;
        }

        public CountBean getActualUse() {
            return actualUse;
        }

        public void setActualUse(CountBean actualUse) {
            this.actualUse = actualUse;
        }

        public CountBean getSettled() {
            return settled;
        }

        public void setSettled(CountBean settled) {
            this.settled = settled;
        }

        public CountBean getUnconfirmed() {
            return unconfirmed;
        }

        public void setUnconfirmed(CountBean unconfirmed) {
            this.unconfirmed = unconfirmed;
        }
    }

    /**
     * One figure set for a single category. A bean that was never filled reports 0 for both counts
     * and null for amount.
     */
    public static class CountBean {

        private int quantity;
        /**
         * Stored as text rather than a number, so this class does no rounding or parsing, and any
         * formatting is up to the code that shows it.
         */
        private String amount;
        private int skuQuantity;

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public int getSkuQuantity() {
            return skuQuantity;
        }

        public void setSkuQuantity(int skuQuantity) {
            this.skuQuantity = skuQuantity;
        }
    }
}
