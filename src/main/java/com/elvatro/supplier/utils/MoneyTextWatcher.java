/*
 * Normalizes the field's text after every edit. The corrected text is written back only when it
 * differs, and the cursor is then placed at the end.
 */
package com.elvatro.supplier.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an amount field in money form: at most two decimals, "." typed first becomes "0.", and
 * no leading zero before other digits.
 */
public class MoneyTextWatcher implements TextWatcher {
    private final EditText editText;

    public MoneyTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String fixed = text;
        // Worked example: in "012.345" the dot is at index 3 with three digits after it, so the
        // text is cut to "012.34". The leading-zero step then turns it into "12.34".
        int dot = fixed.indexOf('.');
        if (dot >= 0 && fixed.length() - dot - 1 > 2) {
            fixed = fixed.substring(0, dot + 3);
        }
        if (fixed.startsWith(".")) {
            fixed = "0" + fixed;
        }
        // Only one leading zero is removed per pass, but setText runs the watcher again, so "007"
        // becomes "07" and then "7". "0.5" keeps its zero because a dot follows it.
        if (fixed.length() > 1 && fixed.startsWith("0") && fixed.charAt(1) != '.') {
            fixed = fixed.substring(1);
        }
        if (!fixed.equals(text)) {
            // setText runs this watcher again; the fixed text is left unchanged that time.
            editText.setText(fixed);
            editText.setSelection(fixed.length());
        }
    }
}
