/*
 * Holds one bar of a chart decoded from JSON: an abscissa label and a userNumber value, both kept
 * as Strings and bound to their keys by @SerializedName.
 */
package com.elvatro.supplier.model;

import com.google.gson.annotations.SerializedName;

public class SalesVolumeBarChartBean {

    @SerializedName("abscissa")
    private String abscissa;
    @SerializedName("userNumber")
    private String userNumber;

    public String getAbscissa() {
        return abscissa;
    }

    public void setAbscissa(String abscissa) {
        this.abscissa = abscissa;
    }

    public String getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }
}
