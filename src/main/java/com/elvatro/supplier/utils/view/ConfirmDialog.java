/*
 * Dialog that shows a layout resource and writes the given title into its TextView with id title;
 * the layout is set in onCreate, so it must contain that TextView or setText fails on a null view.
 */
package com.elvatro.supplier.utils.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.elvatro.supplier.R;

public class ConfirmDialog extends Dialog {

    private Context context;
    private int resId;
    private String title;

    public ConfirmDialog(Context context, int themeResId, int resId, String title) {
        super(context, themeResId);
        this.context = context;
        this.resId = resId;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(resId);

        TextView tvTitle = findViewById(R.id.title);
        tvTitle.setText(title);
    }

}
