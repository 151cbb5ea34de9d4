/*
 * Models a wallet statement as two totals plus a list of months; each TransactionBean holds its
 * month and a list of TransactionListBean rows. A reader walks transaction, then each month's
 * transactionList, and either list may be null until set. The totals are stored as received and
 * never summed from the rows here, so they can disagree with the list.
 */
package com.elvatro.supplier.model;

import java.util.List;

/**
 * Wallet transactions grouped by month, with the income and withdraw totals.
 */
public class TransactionDetail {

    /**
     * Both totals are text, so arithmetic on them needs parsing first.
     */
    private String incomeAmount;
    private String withdrawAmount;
    /**
     * Null until set; the setter keeps the caller's list reference.
     */
    private List<TransactionBean> transaction;

    public String getIncomeAmount() {
        return incomeAmount;
    }

    public void setIncomeAmount(String incomeAmount) {
        this.incomeAmount = incomeAmount;
    }

    public String getWithdrawAmount() {
        return withdrawAmount;
    }

    public void setWithdrawAmount(String withdrawAmount) {
        this.withdrawAmount = withdrawAmount;
    }

    public List<TransactionBean> getTransaction() {
        return transaction;
    }

    public void setTransaction(List<TransactionBean> transaction) {
        this.transaction = transaction;
    }

    /**
     * Transactions of one month; time is "yyyy-MM".
     */
    public static class TransactionBean {

        /**
         * Held as text; because the pattern is fixed-width, comparing two values as strings still
         * orders them by month.
         */
        private String time;
        private List<TransactionListBean> transactionList;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public List<TransactionListBean> getTransactionList() {
            return transactionList;
        }

        public void setTransactionList(List<TransactionListBean> transactionList) {
            this.transactionList = transactionList;
        }

        public static class TransactionListBean {

            private String orderNumber;
            /**
             * Text, so it carries whatever sign or format the source sends.
             */
            private String amount;
            private String typeName;
            /**
             * trxType, status and checkStatus are ints that default to 0 when absent; their codes
             * are not defined in this class.
             */
            private int trxType;
            private int status;
            private int checkStatus;

            public String getOrderNumber() {
                return orderNumber;
            }

            public void setOrderNumber(String orderNumber) {
                this.orderNumber = orderNumber;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public int getTrxType() {
                return trxType;
            }

            public void setTrxType(int trxType) {
                this.trxType = trxType;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getCheckStatus() {
                return checkStatus;
            }

            public void setCheckStatus(int checkStatus) {
                this.checkStatus = checkStatus;
            }
        }
    }
}
