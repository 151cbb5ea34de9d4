/*
 * Plain data holder for a wallet summary split into three independent sections, each a static
 * nested class with its own getters and setters and no logic. Every money value is kept as a
 * String, so callers parse and format amounts themselves, and nothing here checks or converts
 * them. The outer object only holds references to the three sections, and any of them stays null
 * until set.
 */
package com.elvatro.supplier.presenter;

public class WalletPuresBlanBean {

    /**
     * Getters return these section references as stored, so callers must handle null when a
     * section was never set.
     */
    private LianLianPurseInfoBean lianLianPurseInfo;
    private ElvaTroPurseInfoBean elvaTroPurseInfo;
    private FreezeAmountInfoBean freezeAmountInfo;

    public LianLianPurseInfoBean getLianLianPurseInfo() {
        return lianLianPurseInfo;
    }

    public void setLianLianPurseInfo(LianLianPurseInfoBean lianLianPurseInfo) {
        this.lianLianPurseInfo = lianLianPurseInfo;
    }

    public ElvaTroPurseInfoBean getElvaTroPurseInfo() {
        return elvaTroPurseInfo;
    }

    public void setElvaTroPurseInfo(ElvaTroPurseInfoBean elvaTroPurseInfo) {
        this.elvaTroPurseInfo = elvaTroPurseInfo;
    }

    public FreezeAmountInfoBean getFreezeAmountInfo() {
        return freezeAmountInfo;
    }

    public void setFreezeAmountInfo(FreezeAmountInfoBean freezeAmountInfo) {
        this.freezeAmountInfo = freezeAmountInfo;
    }

    /**
     * Frozen-amount section: the amount is a String, kept alongside int ids for the corp and
     * purchase channel and a tradeType String.
     */
    public static class FreezeAmountInfoBean{

        /**
         * Defaults to false until set, and is exposed through isClose rather than getClose, the
         * JavaBeans form for a boolean.
         */
        private boolean close;

        /**
         * These are primitive ints, so an unset value reads as 0 rather than null, unlike the
         * String fields.
         */
        private int corpId;
        private int purchaseChannel;
        private String corpName;
        private String tradeType;
        private String freezeAmount;

        public boolean isClose() {
            return close;
        }

        public void setClose(boolean close) {
            this.close = close;
        }

        public int getCorpId() {
            return corpId;
        }

        public void setCorpId(int corpId) {
            this.corpId = corpId;
        }

        public int getPurchaseChannel() {
            return purchaseChannel;
        }

        public void setPurchaseChannel(int purchaseChannel) {
            this.purchaseChannel = purchaseChannel;
        }

        public String getCorpName() {
            return corpName;
        }

        public void setCorpName(String corpName) {
            this.corpName = corpName;
        }

        public String getTradeType() {
            return tradeType;
        }

        public void setTradeType(String tradeType) {
            this.tradeType = tradeType;
        }

        public String getFreezeAmount() {
            return freezeAmount;
        }

        public void setFreezeAmount(String freezeAmount) {
            this.freezeAmount = freezeAmount;
        }
    }

    /**
     * LianLian section: an account number string, a bank-binding flag and five amount strings
     * covering balance, margin, withdrawable, frozen and unreceived.
     */
    public static class LianLianPurseInfoBean {

        private String clearAccountNumber;
        /**
         * The field name already starts with is, so its accessors are named isIsBindingBank and
         * setIsBindingBank, and calling code must use these doubled names.
         */
        private boolean isBindingBank;
        /**
         * Unparsed amount strings; the getters pass an empty or null value through unchanged.
         */
        private String balanceAmount;
        private String marginAmount;
        /**
         * withdrawAmount also appears in the ElvaTro section, and the two sections keep separate
         * copies with no link between them.
         */
        private String withdrawAmount;
        private String frozenAmount;
        private String unreceivedAmount;

        public String getClearAccountNumber() {
            return clearAccountNumber;
        }

        public void setClearAccountNumber(String clearAccountNumber) {
            this.clearAccountNumber = clearAccountNumber;
        }

        public boolean isIsBindingBank() {
            return isBindingBank;
        }

        public void setIsBindingBank(boolean isBindingBank) {
            this.isBindingBank = isBindingBank;
        }

        public String getBalanceAmount() {
            return balanceAmount;
        }

        public void setBalanceAmount(String balanceAmount) {
            this.balanceAmount = balanceAmount;
        }

        public String getMarginAmount() {
            return marginAmount;
        }

        public void setMarginAmount(String marginAmount) {
            this.marginAmount = marginAmount;
        }

        public String getWithdrawAmount() {
            return withdrawAmount;
        }

        public void setWithdrawAmount(String withdrawAmount) {
            this.withdrawAmount = withdrawAmount;
        }

        public String getFrozenAmount() {
            return frozenAmount;
        }

        public void setFrozenAmount(String frozenAmount) {
            this.frozenAmount = frozenAmount;
        }

        public String getUnreceivedAmount() {
            return unreceivedAmount;
        }

        public void setUnreceivedAmount(String unreceivedAmount) {
            this.unreceivedAmount = unreceivedAmount;
        }
    }

    /**
     * ElvaTro purse section. It holds the balance, the withdrawable amount, and withdrawal totals
     * split into historical and monthly. As in the other sections, these are Strings that callers
     * must parse.
     */
    public static class ElvaTroPurseInfoBean {

        private String balanceAmount;
        private String withdrawAmount;
        /**
         * Historical and monthly withdrawal totals are separate strings, and nothing here keeps
         * them consistent with each other or with withdrawAmount.
         */
        private String hisWithdrawAmount;
        private String monthWithdrawAmount;

        public String getBalanceAmount() {
            return balanceAmount;
        }

        public void setBalanceAmount(String balanceAmount) {
            this.balanceAmount = balanceAmount;
        }

        public String getWithdrawAmount() {
            return withdrawAmount;
        }

        public void setWithdrawAmount(String withdrawAmount) {
            this.withdrawAmount = withdrawAmount;
        }

        public String getHisWithdrawAmount() {
            return hisWithdrawAmount;
        }

        public void setHisWithdrawAmount(String hisWithdrawAmount) {
            this.hisWithdrawAmount = hisWithdrawAmount;
        }

        public String getMonthWithdrawAmount() {
            return monthWithdrawAmount;
        }

        public void setMonthWithdrawAmount(String monthWithdrawAmount) {
            this.monthWithdrawAmount = monthWithdrawAmount;
        }
    }
}
