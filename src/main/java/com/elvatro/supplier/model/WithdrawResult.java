package com.elvatro.supplier.model;

/**
 * An entry of a withdraw response; no field is read by the app.
 */
public class WithdrawResult {
}
