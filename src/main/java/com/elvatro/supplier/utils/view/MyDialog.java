/*
 * Dialog that optionally sets a layout resource and, on creation, turns on and builds the drawing
 * cache of its window's decor view.
 */
package com.elvatro.supplier.utils.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

public class MyDialog extends Dialog {

    private Context context;
    private int resId;

    /**
     * themeResId is applied and resId becomes 0, so onCreate sets no content view with this
     * constructor.
     */
    public MyDialog(Context context, int themeResId) {
        this(context, themeResId, 0);
    }


    /**
     * A resId of 0 means no layout is set in onCreate, so the caller supplies the content.
     */
    public MyDialog(Context context, int themeResId, int resId) {
        super(context, themeResId);
        this.context = context;
        this.resId = resId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (resId != 0) {
            setContentView(resId);
        }

        // Runs after any content view is set, so the decor view already holds the content when its
        // cache is built.
        View view = getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
    }

}
