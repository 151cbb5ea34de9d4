/*
 * Holds a user's access token together with a nested SupplierInfoBean that carries a user id and a
 * supplier id list as text. Both classes implement Serializable so the whole object graph can be
 * written out in one piece. Any field added to either class must itself be serializable, or
 * writing it fails.
 */
package com.elvatro.supplier.model;

import java.io.Serializable;

/**
 * The logged-in user of the old UI; saved with MyTool.save(user, context, "User").
 */
public class User implements Serializable {

    private String access_token;
    private SupplierInfoBean supplierInfo;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public SupplierInfoBean getSupplierInfo() {
        return supplierInfo;
    }

    public void setSupplierInfo(SupplierInfoBean supplierInfo) {
        this.supplierInfo = supplierInfo;
    }

    public static class SupplierInfoBean implements Serializable {

        private String user_id;
        /**
         * Held as one String exactly as set; nothing here splits it into separate ids.
         */
        private String supplier_id_list;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getSupplier_id_list() {
            return supplier_id_list;
        }

        public void setSupplier_id_list(String supplier_id_list) {
            this.supplier_id_list = supplier_id_list;
        }
    }
}
