/*
 * Holds only three display flags, each false until set; the class has no amount field of its own.
 */
package com.elvatro.supplier.model;

/**
 * A frozen-amount entry of the wallet home. show1..show3 copy the wallet screen's show/hide switches.
 */
public class FrozenHomeBean {

    private boolean show1;
    private boolean show2;
    private boolean show3;

    public boolean isShow1() {
        return show1;
    }

    public void setShow1(boolean show1) {
        this.show1 = show1;
    }

    public boolean isShow2() {
        return show2;
    }

    public void setShow2(boolean show2) {
        this.show2 = show2;
    }

    public boolean isShow3() {
        return show3;
    }

    public void setShow3(boolean show3) {
        this.show3 = show3;
    }
}
