/*
 * Wraps one mailbox address in a getter/setter pair, with no format check.
 */
package com.elvatro.supplier.model;

/**
 * The mailbox that exports are sent to.
 */
public class Email {

    private String email;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
