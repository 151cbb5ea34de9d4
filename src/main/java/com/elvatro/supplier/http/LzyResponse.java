/*
 * Lets code in the old package keep this type name while it decodes the v2 envelope fields.
 */
package com.elvatro.supplier.http;

/** The old UI's name for the response envelope; the fields are those of the v2 envelope. */
public class LzyResponse<T> extends com.elvatro.supplier2version.http.LzyResponse<T> {
    private static final long serialVersionUID = 1;
}
