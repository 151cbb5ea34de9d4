/*
 * Holds turnover figures decoded from JSON at two levels: a flat list of daily entries, and a list
 * of yearly entries that each nest their own month and quarter lists. Every field is bound by
 * @SerializedName, and all figures, including each level's proportion, are Strings that must be
 * parsed before charting or arithmetic. The nested classes are static, so each level can be built
 * on its own as the lists are filled element by element.
 */
package com.elvatro.supplier.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SalesVolumeLineDataBean {
    @SerializedName("dailyTurnover")
    private List<DailyTurnoverDTO> dailyTurnover;
    /**
     * The JSON key is yearData, while the field and its accessors use yearDta. The annotation is
     * what connects them, so removing it would leave this list null after decoding.
     */
    @SerializedName("yearData")
    private List<YearDtaDTO> yearDta;

    public List<DailyTurnoverDTO> getDailyTurnover() {
        return dailyTurnover;
    }

    public void setDailyTurnover(List<DailyTurnoverDTO> dailyTurnover) {
        this.dailyTurnover = dailyTurnover;
    }

    public List<YearDtaDTO> getYearDta() {
        return yearDta;
    }

    public void setYearDta(List<YearDtaDTO> yearDta) {
        this.yearDta = yearDta;
    }

    /**
     * Each daily entry carries date, turnover and proportion. proportion is taken as sent and is
     * not computed from turnover here.
     */
    public static class DailyTurnoverDTO {
        @SerializedName("proportion")
        private String proportion;
        @SerializedName("date")
        private String date;
        @SerializedName("turnover")
        private String turnover;

        public String getProportion() {
            return proportion;
        }

        public void setProportion(String proportion) {
            this.proportion = proportion;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getTurnover() {
            return turnover;
        }

        public void setTurnover(String turnover) {
            this.turnover = turnover;
        }
    }

    /**
     * A year's turnover and its monthTurnOver and quarterTurnover lists are independent keys.
     * Nothing here checks that the months or quarters sum to the yearly turnover, so a total built
     * from the months may differ from turnover.
     */
    public static class YearDtaDTO {

        @SerializedName("proportion")
        private String proportion;
        /**
         * The key and field here spell TurnOver with a capital O, while quarterTurnover and the
         * other classes use Turnover. The annotations must keep these exact spellings for the
         * values to bind.
         */
        @SerializedName("monthTurnOver")
        private List<MonthTurnOverDTO> monthTurnOver;
        @SerializedName("year")
        private String year;
        @SerializedName("quarterTurnover")
        private List<QuarterTurnoverDTO> quarterTurnover;
        @SerializedName("turnover")
        private String turnover;

        public String getProportion() {
            return proportion;
        }

        public void setProportion(String proportion) {
            this.proportion = proportion;
        }

        public List<MonthTurnOverDTO> getMonthTurnOver() {
            return monthTurnOver;
        }

        public void setMonthTurnOver(List<MonthTurnOverDTO> monthTurnOver) {
            this.monthTurnOver = monthTurnOver;
        }

        public List<QuarterTurnoverDTO> getQuarterTurnover() {
            return quarterTurnover;
        }

        public void setQuarterTurnover(List<QuarterTurnoverDTO> quarterTurnover) {
            this.quarterTurnover = quarterTurnover;
        }

        public String getTurnover() {
            return turnover;
        }

        public void setTurnover(String turnover) {
            this.turnover = turnover;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        /**
         * Because it is nested inside YearDtaDTO, code outside refers to it as
         * SalesVolumeLineDataBean.YearDtaDTO.MonthTurnOverDTO.
         */
        public static class MonthTurnOverDTO {

            @SerializedName("proportion")
            private String proportion;
            /**
             * month and quarter are Strings, so sorting entries by them as text puts "10" before
             * "2". Without sorting, entries keep the order of the JSON array.
             */
            @SerializedName("month")
            private String month;
            @SerializedName("turnover")
            private String turnover;

            public String getProportion() {
                return proportion;
            }

            public void setProportion(String proportion) {
                this.proportion = proportion;
            }

            public String getMonth() {
                return month;
            }

            public void setMonth(String month) {
                this.month = month;
            }

            public String getTurnover() {
                return turnover;
            }

            public void setTurnover(String turnover) {
                this.turnover = turnover;
            }
        }

        public static class QuarterTurnoverDTO {

            @SerializedName("proportion")
            private String proportion;
            @SerializedName("quarter")
            private String quarter;
            @SerializedName("turnover")
            private String turnover;

            public String getProportion() {
                return proportion;
            }

            public void setProportion(String proportion) {
                this.proportion = proportion;
            }

            public String getQuarter() {
                return quarter;
            }

            public void setQuarter(String quarter) {
                this.quarter = quarter;
            }

            public String getTurnover() {
                return turnover;
            }

            public void setTurnover(String turnover) {
                this.turnover = turnover;
            }
        }
    }
}
