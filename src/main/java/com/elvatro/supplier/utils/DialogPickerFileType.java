/*
 * A Dialog shown at the bottom at full width whose confirm button reads the wheel's value, closes
 * the sheet and hands the listener the label and its position. The types array stays null until
 * initNPV runs, so the caller must call show() and then initNPV() before confirm can be pressed.
 * setOnClickConfirmListener may be called at any time before confirm.
 */
package com.elvatro.supplier.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;

import com.elvatro.supplier.R;

/**
 * A bottom sheet with one wheel to choose what to upload: position 0 is a PDF file, 1 a picture.
 */
public class DialogPickerFileType extends Dialog {

    public interface OnClickConfirmListener {
        void onClickConfirm(String data, int position);
    }

    private OnClickConfirmListener onClickConfirmListener;
    /**
     * Labels in wheel order; the index of each label is the position passed to the listener.
     */
    private String[] types;

    public DialogPickerFileType(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_util_picker_file_type);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.dialog_util_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.dialog_util_confirm).setOnClickListener(v -> {
            int position = ((NumberPicker) findViewById(R.id.dialog_util_picker)).getValue();
            // Dismisses before the callback, so the listener may open another dialog without this
            // one still on screen.
            dismiss();
            if (onClickConfirmListener != null) {
                onClickConfirmListener.onClickConfirm(types[position], position);
            }
        });
    }

    public void setOnClickConfirmListener(OnClickConfirmListener listener) {
        this.onClickConfirmListener = listener;
    }

    /**
     * Fills the wheel; called after show(), when the views exist. Starts on PDF.
     */
    public void initNPV() {
        types = new String[]{getContext().getString(R.string.dialog_util_file_type_pdf),
                getContext().getString(R.string.dialog_util_file_type_image)};
        NumberPicker picker = (NumberPicker) findViewById(R.id.dialog_util_picker);
        picker.setDisplayedValues(types);
        picker.setMinValue(0);
        picker.setMaxValue(types.length - 1);
        picker.setValue(0);
        // Wrapping is turned off, so the two choices sit as a plain list rather than a loop.
        picker.setWrapSelectorWheel(false);
    }
}
