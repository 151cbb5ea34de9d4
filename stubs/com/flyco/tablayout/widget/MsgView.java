// Replacement for FlycoTabLayout's MsgView, written for this app: a small red rounded badge with
// white centred text (empty text makes it a dot).
package com.flyco.tablayout.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class MsgView extends TextView {

    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setIncludeFontPadding(false);
        // The mv_ attributes of FlycoTabLayout's MsgView are not read here, so this fixed red pill
        // is used unless a background is already set.
        if (getBackground() == null) {
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.parseColor("#F43530"));
            background.setCornerRadius(100 * context.getResources().getDisplayMetrics().density);
            setBackground(background);
        }
    }
}
