/*
 * Wraps the settlements that can be invoiced. Each is held as a ResultsBean with its number, date,
 * amounts and a selection flag, and there is no logic beyond the getters and setters.
 */
package com.elvatro.supplier.model;

import java.io.Serializable;
import java.util.List;

/**
 * Settlements waiting for an invoice: {"results": [ResultsBean...]}.
 */
public class InvoiveList {

    /**
     * Null until set; setResults keeps the caller's list, so toggling ischeck on an element
     * changes the object this wrapper returns.
     */
    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }

    /**
     * A settlement that can be invoiced; ischeck is the screen's selection state.
     */
    public static class ResultsBean implements Serializable {

        private String settleNo;
        private String settleDate;
        /**
         * Amounts are doubles that default to 0.0 when absent, unlike the text amounts of the
         * purse beans.
         */
        private double settleAmount;
        private double redFlushAmount;
        /**
         * Defaults to false, so every row starts unselected.
         */
        private boolean ischeck;

        public String getSettleNo() {
            return settleNo;
        }

        public void setSettleNo(String settleNo) {
            this.settleNo = settleNo;
        }

        public String getSettleDate() {
            return settleDate;
        }

        public void setSettleDate(String settleDate) {
            this.settleDate = settleDate;
        }

        public double getSettleAmount() {
            return settleAmount;
        }

        public void setSettleAmount(double settleAmount) {
            this.settleAmount = settleAmount;
        }

        public double getRedFlushAmount() {
            return redFlushAmount;
        }

        public void setRedFlushAmount(double redFlushAmount) {
            this.redFlushAmount = redFlushAmount;
        }

        public boolean isIscheck() {
            return ischeck;
        }

        public void setIscheck(boolean ischeck) {
            this.ischeck = ischeck;
        }
    }
}
