/*
 * Plain data holder for a supplier's corp lists: one list of goods corps and one of purchase
 * corps, each beside a boolean flag. Values come in only through the setters and go out through
 * the getters. There are no checks, defaults or links between a flag and its list, so a flag can
 * be true while its list is null or empty. The two nested classes have the same six fields, so
 * code that fills one can fill the other the same way.
 */
package com.elvatro.supplier.activity.accounts;

import java.util.List;

public class SupplierCorpBean {
    private boolean goods;
    private boolean purchase;
    /**
     * Stored by reference: the setter keeps the caller's list itself, so later changes made
     * through either reference show up in both. Null until set.
     */
    private List<GoodsCorpBean> goodsCorp;
    /**
     * Same reference rule as goodsCorp; null until setPurchaseCorp is called.
     */
    private List<PurchaseCorpBean> purchaseCorp;

    public boolean isGoods() {
        return goods;
    }

    public void setGoods(boolean goods) {
        this.goods = goods;
    }

    public boolean isPurchase() {
        return purchase;
    }

    public void setPurchase(boolean purchase) {
        this.purchase = purchase;
    }

    public List<GoodsCorpBean> getGoodsCorp() {
        return goodsCorp;
    }

    public void setGoodsCorp(List<GoodsCorpBean> goodsCorp) {
        this.goodsCorp = goodsCorp;
    }

    public List<PurchaseCorpBean> getPurchaseCorp() {
        return purchaseCorp;
    }

    public void setPurchaseCorp(List<PurchaseCorpBean> purchaseCorp) {
        this.purchaseCorp = purchaseCorp;
    }

    /**
     * One corp in the goods list. It is a static nested class, so it can be built without a
     * SupplierCorpBean instance.
     */
    public static class GoodsCorpBean {
        private int corpId;
        private String corpName;
        /**
         * isEnable and isHistory are ints, not booleans, so every value the source supplies is
         * kept as is and callers decide which values count as set.
         */
        private int isEnable;
        private int isHistory;
        private String supplierId;
        private int tradeType;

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

        public int getIsEnable() {
            return isEnable;
        }

        public void setIsEnable(int isEnable) {
            this.isEnable = isEnable;
        }

        public int getIsHistory() {
            return isHistory;
        }

        public void setIsHistory(int isHistory) {
            this.isHistory = isHistory;
        }

        public String getSupplierId() {
            return supplierId;
        }

        public void setSupplierId(String supplierId) {
            this.supplierId = supplierId;
        }

        public int getTradeType() {
            return tradeType;
        }

        public void setTradeType(int tradeType) {
            this.tradeType = tradeType;
        }
    }

    /**
     * Field-for-field twin of GoodsCorpBean, used for the purchase list; a change to one class's
     * fields is not carried over to the other.
     */
    public static class PurchaseCorpBean {
        private int corpId;
        private String corpName;
        private int isEnable;
        private int isHistory;
        private String supplierId;
        private int tradeType;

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

        public int getIsEnable() {
            return isEnable;
        }

        public void setIsEnable(int isEnable) {
            this.isEnable = isEnable;
        }

        public int getIsHistory() {
            return isHistory;
        }

        public void setIsHistory(int isHistory) {
            this.isHistory = isHistory;
        }

        public String getSupplierId() {
            return supplierId;
        }

        public void setSupplierId(String supplierId) {
            this.supplierId = supplierId;
        }

        public int getTradeType() {
            return tradeType;
        }

        public void setTradeType(int tradeType) {
            this.tradeType = tradeType;
        }
    }
}
