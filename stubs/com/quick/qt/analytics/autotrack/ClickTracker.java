// Stand-in for the Quick Tracking analytics service: click tracking calls do nothing.
package com.quick.qt.analytics.autotrack;

import android.view.View;
import android.widget.RadioGroup;

public final class ClickTracker {
    private ClickTracker() {
    }

    public static void trackViewOnClick(View view) {
    }

    public static void trackRadioGroup(RadioGroup group, int checkedId) {
    }
}
