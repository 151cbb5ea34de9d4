/*
 * Builds dialogs from a layout resource: the setters store values and return the builder for
 * chaining, and each build method creates a new Dialog in the NoBgDialog style, inflates layoutId,
 * makes it cancelable and applies the main_menu_animStyle window animation. The build methods
 * differ only in gravity, window size and whether an outside touch dismisses. Each call returns a
 * fresh dialog that the caller still has to show.
 */
package com.elvatro.supplier.utils.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.elvatro.supplier.R;
import com.elvatro.supplier.utils.CommonUtils;

public class DialogBuilder {

    Context context;
    /**
     * Stays 0 until setLayout is called, and every build method inflates it, so a real layout must
     * be set before building.
     */
    private int layoutId = 0;
    private View.OnClickListener onCancel;
    private View.OnClickListener onSure;
    private String diaMsg;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public DialogBuilder setLayout(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public DialogBuilder setOnCancel(View.OnClickListener onCancel) {
        this.onCancel = onCancel;
        return this;
    }

    public DialogBuilder setOnSure(View.OnClickListener onSure) {
        this.onSure = onSure;
        return this;
    }

    public DialogBuilder setDiaMsg(String diaMsg) {
        this.diaMsg = diaMsg;
        return this;
    }

    /**
     * Bottom-sheet form: anchored to the bottom, full screen width, height wrapping the content.
     */
    public Dialog buildBottom() {

        Dialog dialog = new Dialog(context, R.style.NoBgDialog);
        dialog.setContentView(View.inflate(context, layoutId, null));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);

        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /**
     * Same gravity, animation and size as buildBottom.
     */
    public Dialog buildWrap() {

        Dialog dialog = new Dialog(context, R.style.NoBgDialog);
        dialog.setContentView(View.inflate(context, layoutId, null));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);

        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /**
     * Bottom, full width, but with a fixed height from CommonUtils.dip2px(context, 400f) instead
     * of wrapping the content.
     */
    public Dialog buildWrap500() {

        Dialog dialog = new Dialog(context, R.style.NoBgDialog);
        dialog.setContentView(View.inflate(context, layoutId, null));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(context, 400f));
        return dialog;
    }

    /**
     * Vertically centred, full width, height wrapping the content; an outside touch dismisses it.
     */
    public Dialog buildCenter() {

        Dialog dialog = new Dialog(context, R.style.NoBgDialog);
        dialog.setContentView(View.inflate(context, layoutId, null));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER_VERTICAL);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /**
     * Centred and sized to its content both ways; unlike the other builders an outside touch does
     * not dismiss it, though it stays cancelable.
     */
    public Dialog buildCenterWRAP() {

        Dialog dialog = new Dialog(context, R.style.NoBgDialog);
        dialog.setContentView(View.inflate(context, layoutId, null));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER_VERTICAL);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        return dialog;
    }
}
