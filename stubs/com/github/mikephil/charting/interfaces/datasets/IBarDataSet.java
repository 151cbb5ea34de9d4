// Stand-in for MPAndroidChart written for this app (renderer): what BarData holds.
package com.github.mikephil.charting.interfaces.datasets;

public interface IBarDataSet extends IDataSet {
}
