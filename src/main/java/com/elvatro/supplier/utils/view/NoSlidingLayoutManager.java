/*
 * LinearLayoutManager that reports no vertical scrolling, so a vertical list cannot be scrolled by
 * the user; horizontal scrolling is left to LinearLayoutManager.
 */
package com.elvatro.supplier.utils.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class NoSlidingLayoutManager extends LinearLayoutManager {

    public NoSlidingLayoutManager(Context context) {
        super(context);
    }

    public NoSlidingLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public NoSlidingLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
