/*
 * Makes a badge visible, sets its text, and resizes it through its layout params. The height is
 * always 18 dp. The width is also 18 dp for a count under 10 and wraps the text otherwise.
 */
package com.elvatro.supplier.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.widget.MsgView;

/**
 * Shows an unread count on a MsgView badge: a round badge for one digit, a pill for more, and
 * "99+" above 99. Sizes are in dp of the given activity.
 */
public class MyUnreadMsgUtils {

    public static void show(MsgView msgView, int num, Activity activity) {
        float density = activity.getResources().getDisplayMetrics().density;
        // Converts dp to px with rounding: at density 2.75, 18 dp gives 49.5 + 0.5, which is 50
        // px.
        int size = (int) (18 * density + 0.5f);
        msgView.setVisibility(View.VISIBLE);
        msgView.setText(num > 99 ? "99+" : String.valueOf(num));
        ViewGroup.LayoutParams lp = msgView.getLayoutParams();
        lp.height = size;
        // Zero and negative counts also take the round shape; nothing here hides the badge.
        if (num < 10) {
            lp.width = size;
            msgView.setPadding(0, 0, 0, 0);
        } else {
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            int padding = (int) (5 * density + 0.5f);
            msgView.setPadding(padding, 0, padding, 0);
        }
        msgView.setLayoutParams(lp);
    }
}
