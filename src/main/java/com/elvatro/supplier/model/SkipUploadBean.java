/*
 * Holds two strings, skip_key and skip_day, readable through getters and never set by this class.
 */
package com.elvatro.supplier.model;

public class SkipUploadBean {

    private String skip_key;
    private String skip_day;

    public String getSkip_day() {
        return skip_day;
    }

    public String getSkip_key() {
        return skip_key;
    }
}
