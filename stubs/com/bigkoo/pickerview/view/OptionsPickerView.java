// Replacement for Android-PickerView written for this app: one wheel over item.toString() that
// reports the chosen index.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final NumberPicker wheel;
    private List<T> items = new ArrayList<>();

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int layoutRes,
                             CustomListener customListener, boolean outSideCancelable) {
        super(context, layoutRes, customListener, outSideCancelable);
        this.listener = listener;
        wheel = addWheel(0, 0);
        setPicker(items);
    }

    public void setPicker(List<T> items) {
        this.items = items;
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(items.get(i));
        }
        setWheel(wheel, names, 0, 0);
    }

    /** Fires the select listener with the chosen index; with no items there is nothing to select. */
    public void returnData() {
        if (!items.isEmpty()) {
            // Options 2 and 3 are always 0 because there is only one wheel; the library fills them
            // from its linked second and third wheels.
            listener.onOptionsSelect(wheel.getValue(), 0, 0, null);
        }
    }
}
