/*
 * Wraps a list of settlement rows under results; each row holds a number, a settled amount and a
 * red-flush amount. BillingRecord.ResultsBean keeps these same rows in beanNumberList.
 */
package com.elvatro.supplier.model;

import java.util.List;

/**
 * Settlement rows of one invoice: {"results": [ResultsBean...]}.
 */
public class BillingRecordItem {

    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }

    /**
     * A leaner row than BillingRecordDetail.ItemsBean, with no date and no original* references;
     * both amounts default to 0.0.
     */
    public static class ResultsBean {

        private String settleNo;
        private double settleAmount;
        private double redFlushAmount;

        public String getSettleNo() {
            return settleNo;
        }

        public void setSettleNo(String settleNo) {
            this.settleNo = settleNo;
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
    }
}
