/*
 * Models a set of pie charts in three levels: the outer object carries a number and a list of
 * charts, each chart has a title, a text and a list of content slices, and each slice has a title,
 * a text and a proportion. The @SerializedName keys match the field names, which keeps the JSON
 * keys fixed if fields are renamed; nothing here computes or validates values.
 */
package com.elvatro.supplier.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeAmountNew {

    /**
     * Boxed, so it is null when unset; the class does not tie it to the size of pieCharts, so the
     * two may differ.
     */
    @SerializedName("pieChartNumber")
    private Integer pieChartNumber;
    @SerializedName("pieCharts")
    private List<PieChartsDTO> pieCharts;

    public Integer getPieChartNumber() {
        return pieChartNumber;
    }

    public void setPieChartNumber(Integer pieChartNumber) {
        this.pieChartNumber = pieChartNumber;
    }

    public List<PieChartsDTO> getPieCharts() {
        return pieCharts;
    }

    public void setPieCharts(List<PieChartsDTO> pieCharts) {
        this.pieCharts = pieCharts;
    }

    public static class PieChartsDTO {

        @SerializedName("chartText")
        private String chartText;
        @SerializedName("chartTitle")
        private String chartTitle;
        @SerializedName("chartContents")
        private List<ChartContentsDTO> chartContents;

        public List<ChartContentsDTO> getChartContents() {
            return chartContents;
        }

        public void setChartContents(List<ChartContentsDTO> chartContents) {
            this.chartContents = chartContents;
        }

        public String getChartText() {
            return chartText;
        }

        public void setChartText(String chartText) {
            this.chartText = chartText;
        }

        public String getChartTitle() {
            return chartTitle;
        }

        public void setChartTitle(String chartTitle) {
            this.chartTitle = chartTitle;
        }



        public static class ChartContentsDTO {

            @SerializedName("contentText")
            private String contentText;
            @SerializedName("contentTitle")
            private String contentTitle;
            /**
             * Kept as text, not a number, so any arithmetic on it needs the caller to parse it and
             * to handle null or non-numeric text.
             */
            @SerializedName("proportion")
            private String proportion;

            public String getContentText() {
                return contentText;
            }

            public void setContentText(String contentText) {
                this.contentText = contentText;
            }

            public String getContentTitle() {
                return contentTitle;
            }

            public void setContentTitle(String contentTitle) {
                this.contentTitle = contentTitle;
            }

            public String getProportion() {
                return proportion;
            }

            public void setProportion(String proportion) {
                this.proportion = proportion;
            }
        }
    }
}
