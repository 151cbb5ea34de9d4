/*
 * Adds no behaviour of its own: the constructor only forwards the theme and layout resource ids to
 * MyDialog.
 */
package com.elvatro.supplier.utils.view;

import android.content.Context;

/**
 * The new-version prompt: a MyDialog showing the given layout (version_dialog / version_dialog_v2)
 * in the given theme; callers wire its confirm and cancel buttons after show().
 */
public class VersionIOSDialog extends MyDialog {

    public VersionIOSDialog(Context context, int themeResId, int resId) {
        super(context, themeResId, resId);
    }
}
