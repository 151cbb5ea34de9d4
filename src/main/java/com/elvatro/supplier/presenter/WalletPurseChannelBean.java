/*
 * Pairs an int code with a display name for one purse channel filter, set and read through plain
 * accessors.
 */
package com.elvatro.supplier.presenter;

/**
 * A purse channel filter.
 */
public class WalletPurseChannelBean {

    private int code;
    private String name;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
