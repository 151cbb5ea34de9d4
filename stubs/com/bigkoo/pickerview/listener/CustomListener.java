// Replacement for Android-PickerView written for this app: receives the inflated custom header layout.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
