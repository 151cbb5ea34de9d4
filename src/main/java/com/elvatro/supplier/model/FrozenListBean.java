/*
 * Holds a purse's frozen and freed totals together with the entries behind them, as plain fields
 * with getters and setters and no checks. The outer bean carries the two totals as text and the
 * entries as ItemsBean objects. Nothing here computes the totals from the entries, so the totals
 * and the list can disagree.
 */
package com.elvatro.supplier.model;

import java.util.List;

/**
 * Frozen/released amounts of a purse with their entries.
 */
public class FrozenListBean {

    /**
     * Kept as a String exactly as received and never parsed here, so any formatting or arithmetic
     * is up to the reader.
     */
    private String totalFreezeAmount;
    private String totalFreedAmount;
    /**
     * Null until setItems is called; the setter keeps the caller's list reference, so later
     * changes to that list show through getItems.
     */
    private List<ItemsBean> items;

    public String getTotalFreezeAmount() {
        return totalFreezeAmount;
    }

    public void setTotalFreezeAmount(String totalFreezeAmount) {
        this.totalFreezeAmount = totalFreezeAmount;
    }

    public String getTotalFreedAmount() {
        return totalFreedAmount;
    }

    public void setTotalFreedAmount(String totalFreedAmount) {
        this.totalFreedAmount = totalFreedAmount;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * One frozen or released entry. tagTitle may be null; then title is shown.
     */
    public static class ItemsBean {

        /**
         * Kept as text, with no format or uniqueness enforced here.
         */
        private String trxBillSn;
        private String settleDate;
        private String amount;
        private String title;
        private String tagTitle;

        public String getTrxBillSn() {
            return trxBillSn;
        }

        public void setTrxBillSn(String trxBillSn) {
            this.trxBillSn = trxBillSn;
        }

        public String getSettleDate() {
            return settleDate;
        }

        public void setSettleDate(String settleDate) {
            this.settleDate = settleDate;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTagTitle() {
            return tagTitle;
        }

        public void setTagTitle(String tagTitle) {
            this.tagTitle = tagTitle;
        }
    }
}
