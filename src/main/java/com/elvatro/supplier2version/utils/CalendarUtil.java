/*
 * Every method reads the device clock when it is called and formats it with a new SimpleDateFormat
 * in the default locale and time zone. The results therefore change across midnight and at month
 * ends.
 */
package com.elvatro.supplier2version.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Default dates of the historical settlement filter. The labels are a year ("yyyy年") and
 * month-day parts ("MM月dd日"), which the screen joins; the "Tow" forms are the request forms.
 */
public class CalendarUtil {

    private static String format(Calendar calendar, String pattern) {
        // A new formatter is built on every call, so no formatter instance is shared between
        // calls.
        return new SimpleDateFormat(pattern).format(calendar.getTime());
    }

    private static Calendar firstDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        // Only the day is set to 1; the year, the month and the time of day stay those of now.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar;
    }

    /**
     * The current year, e.g. "2024年".
     */
    public static String getFirstDayOfYear() {
        return format(Calendar.getInstance(), "yyyy年");
    }

    /**
     * The first day of the current month, e.g. "05月01日".
     */
    public static String getFirstDayOfMonth() {
        return format(firstDayOfMonth(), "MM月dd日");
    }

    /**
     * Today, e.g. "05月20日".
     */
    public static String getDefaultDayhor() {
        return format(Calendar.getInstance(), "MM月dd日");
    }

    /**
     * The first day of the current month, e.g. "2024-05-01".
     */
    public static String getFirstDayOfMonthTow() {
        return format(firstDayOfMonth(), "yyyy-MM-dd");
    }

    /**
     * Today, e.g. "2024-05-20".
     */
    public static String getDefaultDayhorTow() {
        return format(Calendar.getInstance(), "yyyy-MM-dd");
    }
}
