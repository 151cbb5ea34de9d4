// Stand-in for MPAndroidChart written for this app (renderer): turns a value into its label; the app overrides getFormattedValue.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
