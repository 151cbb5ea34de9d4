/*
 * Carries the url of an uploaded file, set and read through plain accessors.
 */
package com.elvatro.supplier.model;

/**
 * An uploaded invoice file.
 */
public class UpImageResponse {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
