package com.elvatro.supplier.model;

/**
 * An option of the select-type dialog: shown name and the value it stands for.
 */
public class SelectTypeShowBean {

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
