/*
 * Holds three independent String values, allDay, averageDay and day, behind plain getters and
 * setters. Unset fields read as null.
 */
package com.elvatro.supplier.model;

public class AutonomyAddPlanTextBean {
    private String allDay;
    private String averageDay;
    private String day;

    public String getAllDay() {
        return allDay;
    }

    public void setAllDay(String allDay) {
        this.allDay = allDay;
    }

    public String getAverageDay() {
        return averageDay;
    }

    public void setAverageDay(String averageDay) {
        this.averageDay = averageDay;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }
}
