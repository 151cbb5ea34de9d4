// Stand-in for MPAndroidChart written for this app (renderer): a bar chart View with its axes; the appearance settings are accepted, nothing is drawn.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.MPPointF;

public class BarChart extends Chart<BarData> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /**
     * These setters through setScaleEnabled store nothing; in MPAndroidChart they change drawing
     * and touch scaling, which this View never does.
     */
    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawBarShadow(boolean enabled) {
    }

    public void setDrawValueAboveBar(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setMaxVisibleValueCount(int count) {
    }

    public void setFitBars(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    /** Bars are not laid out, so grouping changes nothing. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
    }

    /** Bars are not drawn, so their bounds are empty. */
    public void getBarBounds(BarEntry entry, RectF outputRect) {
        outputRect.setEmpty();
    }

    /** Entries are not drawn, so every entry sits at the origin. */
    public MPPointF getPosition(Entry entry, YAxis.AxisDependency axis) {
        return MPPointF.getInstance(0f, 0f);
    }
}
