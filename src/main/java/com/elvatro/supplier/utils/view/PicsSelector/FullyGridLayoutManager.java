/*
 * Lays out items in a grid with the given span count and orientation, optionally reversed. Every
 * argument goes straight to GridLayoutManager, and no behaviour is added.
 */
package com.elvatro.supplier.utils.view.PicsSelector;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid layout manager for picture grids placed inside scrolling pages. GridLayoutManager already
 * measures every row when the RecyclerView's height is wrap_content, so the grid shows all its
 * pictures at full height.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
