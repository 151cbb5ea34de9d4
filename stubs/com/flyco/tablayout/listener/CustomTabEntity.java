// Replacement for FlycoTabLayout's tab entry, written for this app: what CommonTabLayout reads to
// build a tab. An icon id of 0 means no icon.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
