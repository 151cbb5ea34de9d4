// Stand-in for MPAndroidChart written for this app (renderer): what every data set offers to ChartData.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;

public interface IDataSet {
    String getLabel();

    int getEntryCount();

    YAxis.AxisDependency getAxisDependency();

    void setValueFormatter(ValueFormatter valueFormatter);

    void setValueTextSize(float valueTextSize);

    void setValueTextColor(int valueTextColor);
}
