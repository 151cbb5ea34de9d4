/*
 * Builds date strings from the device clock with Calendar and SimpleDateFormat. Each public method
 * takes a fresh Calendar, moves it to the wanted day and formats it through format(). Label
 * methods write the year/month/day pattern and the "Tow" methods the dash form, so a screen can
 * show one and send the other for the same day. strToDate turns the dash form back into a Date.
 */
package com.elvatro.supplier.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Default dates for the list filters. The label forms ("yyyy年MM月dd日") are the ones the screens'
 * pickers write back; the "Tow" forms ("yyyy-MM-dd") are the request forms.
 */
public class CalendarUtil {

    private static String format(Calendar calendar, String pattern) {
        // A new SimpleDateFormat is made on each call, so no instance is shared across threads,
        // which that class does not support.
        return new SimpleDateFormat(pattern).format(calendar.getTime());
    }

    /**
     * The first day of the month two months back, so that the range up to today covers three
     * calendar months.
     */
    private static Calendar month3First() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -2);
        // Day 1 is set after the month shift. For example, on 2024-05-31, minus two months gives
        // 2024-03-31, and setting day 1 then gives 2024-03-01.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar;
    }

    /**
     * The current year, e.g. "2024年".
     */
    public static String getFirstDayOfYear() {
        return format(Calendar.getInstance(), "yyyy年");
    }

    public static String getMonth3First() {
        return format(month3First(), "yyyy年MM月dd日");
    }

    public static String getMonth3FirstTwo() {
        return format(month3First(), "yyyy-MM-dd");
    }

    /**
     * Today, e.g. "2024年05月20日".
     */
    public static String getDefaultDayhor() {
        return format(Calendar.getInstance(), "yyyy年MM月dd日");
    }

    /**
     * Today, e.g. "2024-05-20".
     */
    public static String getDefaultDayhorTow() {
        return format(Calendar.getInstance(), "yyyy-MM-dd");
    }

    /**
     * The first day of the current month, e.g. "2024-05-01".
     */
    public static String getFirstDayOfMonthTow() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return format(calendar, "yyyy-MM-dd");
    }

    /**
     * The current year and month, e.g. "2024年05月".
     */
    public static String getFirstDayOfYearMonth() {
        return format(Calendar.getInstance(), "yyyy年MM月");
    }

    /**
     * The first day of the month of {@code date}, e.g. "2024-05-01".
     */
    public static String getFirstDayOfMonths(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return format(calendar, "yyyy-MM-dd");
    }

    /**
     * The last day of the month of {@code date}, e.g. "2024-05-31".
     */
    public static String getLastDayofMonths(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // getActualMaximum reads the real length of that month, e.g. 29 for February 2024 and 28
        // for February 2023.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return format(calendar, "yyyy-MM-dd");
    }

    public static String getNowTime(String pattern) {
        return format(Calendar.getInstance(), pattern);
    }

    /**
     * The current month number, 1 to 12.
     */
    public static String getMonth() {
        return monthBefore(0);
    }

    /**
     * The previous month's number.
     */
    public static String getMonth_1() {
        return monthBefore(1);
    }

    /**
     * The number of the month before the previous one.
     */
    public static String getMonth_2() {
        return monthBefore(2);
    }

    private static String monthBefore(int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, -months);
        // Calendar.MONTH is zero-based, hence the + 1. For example, in January, monthBefore(1)
        // rolls the year back to December, MONTH becomes 11, and the method returns "12".
        return String.valueOf(calendar.get(Calendar.MONTH) + 1);
    }

    /**
     * Parses "yyyy-MM-dd"; null when the text does not parse.
     */
    public static Date strToDate(String strDate) {
        try {
            // Parsing is lenient by default, so text like "2024-13-01" rolls over into 2025-01-01
            // instead of failing.
            return new SimpleDateFormat("yyyy-MM-dd").parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
