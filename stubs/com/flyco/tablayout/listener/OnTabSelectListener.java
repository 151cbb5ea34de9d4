// Replacement for FlycoTabLayout's tab selection callback, written for this app.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
