// Stand-in for MPAndroidChart written for this app (renderer): shows values as percentages when the pie uses percent values.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.PieChart;

import java.text.DecimalFormat;

public class PercentFormatter extends ValueFormatter {
    private final PieChart pieChart;
    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

    public PercentFormatter(PieChart pieChart) {
        this.pieChart = pieChart;
    }

    @Override
    public String getFormattedValue(float value) {
        // MPAndroidChart always appends " %" in this method and checks percent mode only in
        // getPieLabel.
        return pieChart != null && pieChart.isUsePercentValuesEnabled() ? format.format(value) + " %" : format.format(value);
    }
}
