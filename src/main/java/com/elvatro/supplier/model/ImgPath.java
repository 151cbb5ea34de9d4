/*
 * Pairs an uploaded image's URL with its id as two plain String fields, both null until set.
 */
package com.elvatro.supplier.model;

/**
 * An uploaded image: its URL and the id the server gave it.
 */
public class ImgPath {

    private String url;
    private String imgId;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImgId() {
        return imgId;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }
}
