/*
 * Kept as one Serializable object: BasePresenter.attachView reads it back under "UserV2" on every
 * attach, so each presenter sees the id, token and supplier_id that were saved last.
 */
package com.elvatro.supplier2version.model;

import java.io.Serializable;

/**
 * The logged-in user of the new interface; saved with MyTool.save(user, context, "UserV2").
 */
public class User implements Serializable {

    private String id;
    private String token;
    private String supplier_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(String supplier_id) {
        this.supplier_id = supplier_id;
    }
}
