// Stand-in for MPAndroidChart written for this app (renderer): the chart description label.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
