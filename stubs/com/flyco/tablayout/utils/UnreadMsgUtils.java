// Replacement for FlycoTabLayout's UnreadMsgUtils, written for this app: shows a count on a MsgView.
package com.flyco.tablayout.utils;

import android.view.View;

import com.flyco.tablayout.widget.MsgView;

public class UnreadMsgUtils {

    /** Makes the badge visible with the count, or "99+" above 99. */
    public static void show(MsgView msgView, int num) {
        msgView.setVisibility(View.VISIBLE);
        // Counts of zero or below show as numbers here; FlycoTabLayout shows an empty dot.
        msgView.setText(num > 99 ? "99+" : String.valueOf(num));
    }
}
