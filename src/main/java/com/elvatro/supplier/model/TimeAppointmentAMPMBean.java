/*
 * Holds the morning and afternoon slot data for one date: time labels, two pairs of boolean flags
 * and a Double figure for each half-day.
 */
package com.elvatro.supplier.model;

public class TimeAppointmentAMPMBean {
    String date;
    String amTime;
    String pmTime;
    /**
     * The flags start false and cannot be null, unlike am and pm, which start null.
     */
    boolean isAm = false;
    boolean isPm = false;
    boolean reservationAm = false;
    boolean reservationPm = false;
    Double am, pm;

    public boolean isReservationAm() {
        return reservationAm;
    }

    public void setReservationAm(boolean reservationAm) {
        this.reservationAm = reservationAm;
    }

    public boolean isReservationPm() {
        return reservationPm;
    }

    public void setReservationPm(boolean reservationPm) {
        this.reservationPm = reservationPm;
    }

    public String getAmTime() {
        return amTime;
    }

    public void setAmTime(String amTime) {
        this.amTime = amTime;
    }

    public String getPmTime() {
        return pmTime;
    }

    public void setPmTime(String pmTime) {
        this.pmTime = pmTime;
    }

    public boolean isAm() {
        return isAm;
    }

    /**
     * setAm is overloaded. setAm(true) sets the flag isAm, while setAm(2.0) or setAm(null) sets
     * the Double am, because only the Double version accepts a double or null. setPm works the
     * same way.
     */
    public void setAm(boolean am) {
        isAm = am;
    }

    public boolean isPm() {
        return isPm;
    }

    public void setPm(boolean pm) {
        isPm = pm;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Double getAm() {
        return am;
    }

    public void setAm(Double am) {
        this.am = am;
    }

    public Double getPm() {
        return pm;
    }

    public void setPm(Double pm) {
        this.pm = pm;
    }
}
