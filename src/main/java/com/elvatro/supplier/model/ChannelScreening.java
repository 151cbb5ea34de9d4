/*
 * Implements Serializable but declares no serialVersionUID, so the computed default applies and
 * changes whenever the fields change. The check flag starts false and is independent of enable.
 */
package com.elvatro.supplier.model;

import java.io.Serializable;

/**
 * A purchase channel the user may switch to. enable: 0 not selectable, 1 selectable; check is the
 * screen's selection state.
 */
public class ChannelScreening implements Serializable {

    private String name;
    private int enable;
    private boolean check;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
