/*
 * Pairs a display name with the value it stands for, both plain Strings; it is Serializable, which
 * both String fields allow under default serialization.
 */
package com.elvatro.supplier.model;

import java.io.Serializable;

/**
 * One choice of DialogUtil's bottom list: the name shown and the value passed back.
 */
public class SelectTypeShowBean implements Serializable {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
