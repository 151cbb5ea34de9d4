/*
 * Describes a single freeze: its amount, the freeze record itself and the settlements that
 * released it. The outer bean only groups a RecordDTO with a list of DetailListDTO rows. All
 * fields are plain values with getters and setters, with no validation and no derived values.
 * Amounts and times are kept as text, so any sums or comparisons must be done by the caller after
 * parsing.
 */
package com.elvatro.supplier.model;

import java.util.List;

/**
 * One freeze record and the settlements that released it.
 */
public class FrozenListDetailBean {

    /**
     * This outer freezeAmount is a separate field from RecordDTO's freezeAmount, and nothing here
     * keeps the two equal.
     */
    private String freezeAmount;
    /**
     * Null until set, so a reader must check it before reading the status or the amounts.
     */
    private RecordDTO record;
    /**
     * May be null until set, and the setter keeps the caller's list reference rather than copying
     * it.
     */
    private List<DetailListDTO> detailList;

    public String getFreezeAmount() {
        return freezeAmount;
    }

    public void setFreezeAmount(String freezeAmount) {
        this.freezeAmount = freezeAmount;
    }

    public RecordDTO getRecord() {
        return record;
    }

    public void setRecord(RecordDTO record) {
        this.record = record;
    }

    public List<DetailListDTO> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<DetailListDTO> detailList) {
        this.detailList = detailList;
    }

    /**
     * The freeze record. freezeStatus: 2 frozen, 3 released.
     */
    public static class RecordDTO {

        private String freezeNumber;
        /**
         * An int, so a missing value reads as 0, which is neither of the two documented states;
         * code that branches on 2 or 3 needs a case for anything else.
         */
        private int freezeStatus;
        /**
         * frozenAmount and frozenAmountActual are independent strings, and no rule here ties one
         * to the other.
         */
        private String frozenAmount;
        private String frozenAmountActual;
        private String freezeAmount;
        private String creditAmount;
        private String creditInterest;
        private String creditInterestActual;
        /**
         * startTime, endTime and endTimeActual are stored as text with no format or ordering
         * check, so an end before the start is accepted.
         */
        private String startTime;
        private String endTime;
        private String endTimeActual;

        public String getFreezeNumber() {
            return freezeNumber;
        }

        public void setFreezeNumber(String freezeNumber) {
            this.freezeNumber = freezeNumber;
        }

        public int getFreezeStatus() {
            return freezeStatus;
        }

        public void setFreezeStatus(int freezeStatus) {
            this.freezeStatus = freezeStatus;
        }

        public String getFrozenAmount() {
            return frozenAmount;
        }

        public void setFrozenAmount(String frozenAmount) {
            this.frozenAmount = frozenAmount;
        }

        public String getFrozenAmountActual() {
            return frozenAmountActual;
        }

        public void setFrozenAmountActual(String frozenAmountActual) {
            this.frozenAmountActual = frozenAmountActual;
        }

        public String getFreezeAmount() {
            return freezeAmount;
        }

        public void setFreezeAmount(String freezeAmount) {
            this.freezeAmount = freezeAmount;
        }

        public String getCreditAmount() {
            return creditAmount;
        }

        public void setCreditAmount(String creditAmount) {
            this.creditAmount = creditAmount;
        }

        public String getCreditInterest() {
            return creditInterest;
        }

        public void setCreditInterest(String creditInterest) {
            this.creditInterest = creditInterest;
        }

        public String getCreditInterestActual() {
            return creditInterestActual;
        }

        public void setCreditInterestActual(String creditInterestActual) {
            this.creditInterestActual = creditInterestActual;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getEndTimeActual() {
            return endTimeActual;
        }

        public void setEndTimeActual(String endTimeActual) {
            this.endTimeActual = endTimeActual;
        }
    }

    /**
     * One release settlement of the freeze, with its number, date and amount all kept as text.
     */
    public static class DetailListDTO {

        private String settleNumber;
        private String settleDate;
        private String settleAmount;

        public String getSettleNumber() {
            return settleNumber;
        }

        public void setSettleNumber(String settleNumber) {
            this.settleNumber = settleNumber;
        }

        public String getSettleDate() {
            return settleDate;
        }

        public void setSettleDate(String settleDate) {
            this.settleDate = settleDate;
        }

        public String getSettleAmount() {
            return settleAmount;
        }

        public void setSettleAmount(String settleAmount) {
            this.settleAmount = settleAmount;
        }
    }
}
