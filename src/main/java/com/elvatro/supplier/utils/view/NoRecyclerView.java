/*
 * RecyclerView that never intercepts touches, so a gesture a child handles stays with that child
 * instead of being taken for scrolling.
 */
package com.elvatro.supplier.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class NoRecyclerView extends RecyclerView {
    public NoRecyclerView(Context context) {
        super(context);
    }

    public NoRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return false;
    }
}
