// Replacement for Android-PickerView written for this app: date/time picker with one wheel per
// field switched on by setType (year, month, day, hour, minute, second), kept inside the range.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Locale;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int DEFAULT_START_YEAR = 1900;
    private static final int DEFAULT_END_YEAR = 2100;

    private final OnTimeSelectListener listener;
    private final Calendar initial;
    private final Calendar start;
    private final Calendar end;
    private final String[] labels;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date, Calendar start,
                          Calendar end, int layoutRes, CustomListener customListener, boolean[] type,
                          String[] labels, int contentTextSize, int textColorCenter) {
        // Touching outside always cancels here, as the builder has no setOutSideCancelable; the
        // library's TimePickerBuilder offers one.
        super(context, layoutRes, customListener, true);
        this.listener = listener;
        this.initial = date != null ? (Calendar) date.clone() : Calendar.getInstance();
        this.start = start;
        this.end = end;
        this.labels = labels;
        for (int i = 0; i < FIELDS.length; i++) {
            if (type != null && i < type.length && type[i]) {
                wheels[i] = addWheel(contentTextSize, textColorCenter);
                wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> current(true, false));
            }
        }
        current(true, true);
    }

    /**
     * Reads the wheels (hidden fields, and all fields at first, come from the initial date), clamps each field into the range
     * given by its larger fields and the start/end dates, and optionally refreshes the wheels.
     */
    private Calendar current(boolean updateWheels, boolean fromInitial) {
        Calendar c = Calendar.getInstance();
        c.clear();
        boolean atStart = start != null;
        boolean atEnd = end != null;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int want = wheels[i] != null && !fromInitial ? wheels[i].getValue() : initial.get(field);
            int lo = i == 0 ? DEFAULT_START_YEAR : c.getActualMinimum(field);
            int hi = i == 0 ? DEFAULT_END_YEAR : c.getActualMaximum(field);
            if (atStart) {
                lo = Math.max(lo, start.get(field));
            }
            if (atEnd) {
                hi = Math.min(hi, end.get(field));
            }
            hi = Math.max(lo, hi);
            int value = Math.max(lo, Math.min(hi, want));
            c.set(field, value);
            atStart = atStart && value == start.get(field);
            atEnd = atEnd && value == end.get(field);
            if (updateWheels && wheels[i] != null && wheels[i].getMinValue() == lo
                    && wheels[i].getMaxValue() == hi && wheels[i].getDisplayedValues() != null) {
                wheels[i].setValue(value);
            } else if (updateWheels && wheels[i] != null) {
                int offset = field == Calendar.MONTH ? 1 : 0;
                String[] names = new String[hi - lo + 1];
                for (int v = lo; v <= hi; v++) {
                    names[v - lo] = (i == 0 ? String.valueOf(v + offset) : String.format(Locale.ROOT, "%02d", v + offset))
                            + (labels != null && i < labels.length && labels[i] != null ? labels[i] : "");
                }
                setWheel(wheels[i], names, lo, value);
            }
        }
        return c;
    }

    /** Fires the select listener with the date the wheels show. */
    public void returnData() {
        listener.onTimeSelect(current(false, false).getTime(), null);
    }
}
