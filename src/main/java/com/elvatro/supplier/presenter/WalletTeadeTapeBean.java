/*
 * Pairs an int code with a desc text for one trade type filter, set and read through plain
 * accessors.
 */
package com.elvatro.supplier.presenter;

/**
 * A trade type filter.
 */
public class WalletTeadeTapeBean {

    private int code;
    private String desc;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
