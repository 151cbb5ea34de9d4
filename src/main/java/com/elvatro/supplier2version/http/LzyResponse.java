/*
 * Serializable wrapper pairing a payload of type T with a status code, a result flag and message
 * text.
 */
package com.elvatro.supplier2version.http;

import java.io.Serializable;

public class LzyResponse<T> implements Serializable {
    private static final long serialVersionUID = 1;
    public int code;
    public T data;
    public boolean result;
    public String message;
    public String msg;

    @Override
    public String toString() {
        // Prints code, message under the label msg, and data; result and the msg field are not
        // shown.
        return "LzyResponse{" +
                "\n\tcode=" + code +
                "\n\tmsg='" + message + '\'' +
                "\n\tdata=" + data +
                "\n}";
    }
}
