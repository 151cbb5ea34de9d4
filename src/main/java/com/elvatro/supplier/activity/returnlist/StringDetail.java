package com.elvatro.supplier.activity.returnlist;

/**
 * An entry of the return-sign response; no field is read by the app.
 */
public class StringDetail {
}
