/*
 * Pairs an image id with its URL; DeliverGoods lists these in delivery_imgs, so every shown
 * picture carries its id.
 */
package com.elvatro.supplier.model;

/**
 * A delivery image already on the server.
 */
public class DeliveryImgs {

    private String img_id;
    private String img_url;

    public String getImg_id() {
        return img_id;
    }

    public void setImg_id(String img_id) {
        this.img_id = img_id;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
