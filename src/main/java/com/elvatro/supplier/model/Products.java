/*
 * Carries one product id and a quantity as two plain Strings. count is text, so it is not checked
 * to be a positive number.
 */
package com.elvatro.supplier.model;

/**
 * Request row: a product and the quantity to ship; a list of these is sent as JSON.
 */
public class Products {

    private String product_id;
    private String count;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
