/*
 * LinearLayout that claims every touch stream from the first down event, so only its own touch
 * handling and listeners see presses made over its children.
 */
package com.elvatro.supplier.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class LinearlayoutInterceptEvent extends LinearLayout {

    /**
     * The shorter constructors chain to the three-argument one with a null attribute set and a
     * zero default style attribute.
     */
    public LinearlayoutInterceptEvent(Context context) {
        this(context, null);
    }

    public LinearlayoutInterceptEvent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinearlayoutInterceptEvent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 拦截所有触摸事件，子 View 不再接收
        return true;
    }
}
