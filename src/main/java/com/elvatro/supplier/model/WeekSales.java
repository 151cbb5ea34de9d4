/*
 * Holds sales summary figures: four GMV values as doubles and nine user counts as ints. The fields
 * are primitives, so any value never set reads as 0, which cannot be told apart from a real zero.
 * The class only stores and returns numbers through getter and setter pairs and computes nothing
 * from them.
 */
package com.elvatro.supplier.model;

public class WeekSales {

    /**
     * GMV values are doubles, so sums built from them can carry floating point rounding. They suit
     * display more than exact money totals.
     */
    private double m0Gmv;
    private double d1Gmv;
    private double d2Gmv;
    private double d3Gmv;
    /**
     * Plain int counts; with no bounds checked, a negative value is stored unchanged.
     */
    private int d1UserCount;
    private int d2UserCount;
    private int d3UserCount;
    /**
     * The user counts run m0 to m2, while the break counts below run m1 to m3. The two series are
     * offset by one and don't line up index for index.
     */
    private int m0UserCount;
    private int m1UserCount;
    private int m2UserCount;
    /**
     * The break counts have no matching m0 field, so code pairing them with the user counts must
     * account for the shifted range.
     */
    private int m1BreakUserCount;
    private int m2BreakUserCount;
    private int m3BreakUserCount;

    public double getM0Gmv() {
        return m0Gmv;
    }

    public void setM0Gmv(double m0Gmv) {
        this.m0Gmv = m0Gmv;
    }

    public double getD1Gmv() {
        return d1Gmv;
    }

    public void setD1Gmv(double d1Gmv) {
        this.d1Gmv = d1Gmv;
    }

    public double getD2Gmv() {
        return d2Gmv;
    }

    public void setD2Gmv(double d2Gmv) {
        this.d2Gmv = d2Gmv;
    }

    public double getD3Gmv() {
        return d3Gmv;
    }

    public void setD3Gmv(double d3Gmv) {
        this.d3Gmv = d3Gmv;
    }

    public int getD1UserCount() {
        return d1UserCount;
    }

    public void setD1UserCount(int d1UserCount) {
        this.d1UserCount = d1UserCount;
    }

    public int getD2UserCount() {
        return d2UserCount;
    }

    public void setD2UserCount(int d2UserCount) {
        this.d2UserCount = d2UserCount;
    }

    public int getD3UserCount() {
        return d3UserCount;
    }

    public void setD3UserCount(int d3UserCount) {
        this.d3UserCount = d3UserCount;
    }

    public int getM0UserCount() {
        return m0UserCount;
    }

    public void setM0UserCount(int m0UserCount) {
        this.m0UserCount = m0UserCount;
    }

    public int getM1UserCount() {
        return m1UserCount;
    }

    public void setM1UserCount(int m1UserCount) {
        this.m1UserCount = m1UserCount;
    }

    public int getM2UserCount() {
        return m2UserCount;
    }

    public void setM2UserCount(int m2UserCount) {
        this.m2UserCount = m2UserCount;
    }

    public int getM1BreakUserCount() {
        return m1BreakUserCount;
    }

    public void setM1BreakUserCount(int m1BreakUserCount) {
        this.m1BreakUserCount = m1BreakUserCount;
    }

    public int getM2BreakUserCount() {
        return m2BreakUserCount;
    }

    public void setM2BreakUserCount(int m2BreakUserCount) {
        this.m2BreakUserCount = m2BreakUserCount;
    }

    public int getM3BreakUserCount() {
        return m3BreakUserCount;
    }

    public void setM3BreakUserCount(int m3BreakUserCount) {
        this.m3BreakUserCount = m3BreakUserCount;
    }
}
