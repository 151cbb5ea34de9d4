package com.elvatro.supplier2version.http;

/** The v2 tree's request callback; it converts and checks the body as the old UI's one does. */
public abstract class Callback<T> extends com.elvatro.supplier.http.Callback<T> {
}
