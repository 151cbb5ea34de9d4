/*
 * Converts between millisecond or second timestamps, date strings and display strings in several
 * patterns, most with Chinese year, month and day markers, and builds relative labels such as
 * minutes, hours or days ago. Most formatters build a fresh SimpleDateFormat on each call and
 * return null on any exception, while the parsing helpers return null or 0 instead. Two
 * thread-local formatters, one for full date-time and one for date only, are shared by toDate,
 * friendly_time, isToday and isSameDay, so each thread reuses its own instance. Several string
 * formatters first parse their input through toDate or date3TimeStamp and then format the result.
 */
package com.elvatro.supplier.utils;

import com.google.common.base.Strings;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * 把时间戳转换成时间
     *
     * @param mDate
     * @return
     */
    public static String dataOne(String mDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // mDate must be decimal milliseconds. There is no catch here, so a non-numeric or null
        // string throws out of this method instead of giving null like the formatters below. The
        // result uses the default time zone.
        long lcc = Long.valueOf(mDate);
        return sdf.format(new Date(lcc));
    }

    /**
     * 转换成千分位
     *
     * @param mDate
     * @return
     */
    public static String Thousandsa(double mDate) {
        // DecimalFormat's default half-even rounding applies, so for example 1234567.891 gives
        // "1,234,567.89".
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");//千位使用,隔开
        return decimalFormat.format(mDate);
    }

    public static String Million(double mDate) {
        String str = "";
        // Values from 100000 up are shown in units of ten thousand with the 万 suffix. For example,
        // 123456 becomes 12.3456 and prints as "12.35万", while 99999 prints as "99,999.00".
        // Negative values always take the else branch.
        if (mDate >= 100000) {
            DecimalFormat df = new DecimalFormat("0.00");
            str = df.format(mDate / 10000) + "万";
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");//千位使用,隔开
            str = decimalFormat.format(mDate);
        }
        return str;
    }


    /**
     * SimpleDateFormat keeps mutable state and is not thread-safe, so initialValue lazily gives
     * each thread its own instance. This one backs toDate and friendly_time's parsing.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormater = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };

    /**
     * This date-only formatter compares calendar days by string equality in friendly_time, isToday
     * and isSameDay. It also prints dates that are more than ten days old.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormater2 = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };

    /**
     * An invalid pattern makes the constructor throw IllegalArgumentException, and a null date
     * throws on format. Both are caught and turned into null.
     */
    public static String format(Date date, String format) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(
                    format);
            return formatter.format(date);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * 将毫秒数时间格式化为年月日
     *
     * @param mms
     * @return
     */
    public static String format(long mms) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(
                    "yyyy年MM月dd日");
            return formatter.format(new Date(mms));
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * mTimestamp is a yyyy-MM-dd string, not a number. If it does not parse, date3TimeStamp
     * returns 0 rather than throwing, so the result is the epoch day in the default time zone, not
     * null.
     */
    public static String Timestamp(String mTimestamp) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(
                    "yyyy年MM月dd日");
            return formatter.format(new Date(date3TimeStamp(mTimestamp)));
        } catch (Exception ex) {
            return null;
        }
    }


    public static String TimestampTwo(String mTimestamp, String mDate) {
        try {
            // A null or empty pattern falls back to month and day only. The date string follows
            // the same yyyy-MM-dd rule as Timestamp, including the fallback to millisecond 0.
            if (Strings.isNullOrEmpty(mDate)) {
                mDate = "MM月dd日";
            }
            SimpleDateFormat formatter = new SimpleDateFormat(
                    mDate);
            return formatter.format(new Date(date3TimeStamp(mTimestamp)));
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * 将毫秒数时间格式化为 yyyy-MM-dd
     *
     * @param mms
     * @return
     */
    public static String formatTow(long mms) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(
                    "yyyy-MM-dd");
            return formatter.format(new Date(mms));
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * 将毫秒数时间格式化为年月日，时间部分固定为 00:00:00
     *
     * @param mms
     * @return
     */
    public static String formatThree(long mms) {
        try {
            // "00:00:00" contains no pattern letters, so it is copied verbatim and the actual time
            // of mms is never printed.
            SimpleDateFormat formatter = new SimpleDateFormat(
                    "yyyy年MM月dd日 00:00:00");
            return formatter.format(new Date(mms));
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * 将日期格式化为 yyyy-MM-dd HH:mm:ss
     *
     * @param mDate
     * @return
     */
    public static String formatThree(Date mDate) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return formatter.format(mDate);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * 将秒级时间戳格式化为时:分
     *
     * @param timeStamp
     * @return
     */
    public static String formatDate(long timeStamp) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
            // The argument is in seconds, so it is scaled to milliseconds before formatting. For
            // example, 90000 becomes 90000000 ms, printed as the local hour and minute of that
            // instant.
            return formatter.format(new Date(timeStamp * 1000));
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * 将秒级时间戳格式化为月/日
     *
     * @param timestamp
     * @return
     */
    public static String formatDateDay(long timestamp) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("MM/dd");
            // This uses the same seconds-to-milliseconds scaling as formatDate(long). Month and
            // day are zero-padded, so March 5 gives 03/05.
            return formatter.format(new Date(timestamp * 1000));
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * 将日期格式化为年月日
     *
     * @param mDate
     * @return
     */
    public static String format(Date mDate) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(
                    "yyyy年MM月dd日");
            return formatter.format(mDate);
        } catch (Exception ex) {
            return null;
        }
    }


    public static String formatDate(Date mDate) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(
                    "yyyy-MM-dd");
            return formatter.format(mDate);
        } catch (Exception ex) {
            return null;
        }
    }

    public static String format(String mDate) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(
                    "yyyy年MM月dd日");
            // The string must match yyyy-MM-dd HH:mm:ss. Otherwise toDate returns null, format
            // throws on it, and the result is null.
            return formatter.format(toDate(mDate));
        } catch (Exception ex) {
            return null;
        }
    }


    public static String formatYear(Date mDate) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(
                    "yyyy年");
            return formatter.format(mDate);
        } catch (Exception ex) {
            return null;
        }
    }

    public static String formatYearAndMonth(Date mDate) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(
                    "yyyy年MM月");
            return formatter.format(mDate);
        } catch (Exception ex) {
            return null;
        }
    }

    public static String formatYearAndMonthNew(Date mDate) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(
                    "yyyy-MM");
            return formatter.format(mDate);
        } catch (Exception ex) {
            return null;
        }
    }

    public static String formatYearOnly(Date mDate) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(
                    "yyyy");
            return formatter.format(mDate);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * 将日期格式化为月日
     *
     * @param mDate
     * @return
     */
    public static String formatMonth(Date mDate) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(
                    "MM月dd日");
            return formatter.format(mDate);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * 将日期格式化为 -MM-dd
     *
     * @param mDate
     * @return
     */
    public static String formatMonthDay(Date mDate) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(
                    "-MM-dd");
            // The leading hyphen is literal text, so the output looks like -03-05.
            return formatter.format(mDate);
        } catch (Exception ex) {
            return null;
        }
    }

    public static Date toDate(String sdate) {
        try {
            // This uses the current thread's full date-time formatter, and a null or non-matching
            // string makes parse throw, which gives null. Parsing is lenient by default, so for
            // example 2020-02-30 00:00:00 rolls over to March 1.
            return dateFormater.get().parse(sdate);
        } catch (Exception ex) {
            return null;
        }
    }

    public static long date2TimeStamp(String date_str) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
            // A failed parse prints the stack trace and falls through to 0, which callers cannot
            // tell apart from the epoch itself.
            return sdf.parse(date_str).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static long date3TimeStamp(String mDate) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // This has the same contract as date2TimeStamp but for yyyy-MM-dd input. Timestamp and
            // TimestampTwo pass its result straight to new Date, including the 0 fallback.
            return sdf.parse(mDate).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * 将毫秒数时间格式化为月.日
     *
     * @param mms
     * @return
     */
    public static String format2(long mms) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(
                    "MM.dd");
            return formatter.format(new Date(mms));
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * 将秒钟时间格式化为分钟
     *
     * @param time 秒钟表示时间
     * @return
     */
    public static String timeParse(long time) {
        // Minutes are not wrapped into hours, and each part below 10 gets one leading zero. For
        // example, 3725 seconds gives 62 minutes and 5 seconds, shown as 62:05.
        long minute = time / 60;
        long second = Math.round((time % 60));
        String min = minute < 10 ? "0" + minute : minute + "";
        min = min + ":";
        return second < 10 ? (min + "0" + second) : min + second;
    }

    /**
     * 显示友好时间
     *
     * @param sdate 时间字符串
     * @return 友好时间字符串表示
     */
    public static String friendly_time(String sdate) {
        // An unparsable string returns Unknown before any Calendar work is done.
        Date time = toDate(sdate);
        if (time == null) {
            return "Unknown";
        }
        String ftime = "";
        Calendar cal = Calendar.getInstance();
        String curDate = dateFormater2.get().format(cal.getTime());
        String paramDate = dateFormater2.get().format(time);
        // For the same local calendar day, elapsed time is cut down to whole hours, and anything
        // under one hour shows whole minutes with a floor of 1. So 30 seconds ago gives 1分钟前 and
        // 90 minutes ago gives 1小时前.
        if (curDate.equals(paramDate)) {
            // 当天
            int hour = (int) ((cal.getTimeInMillis() - time.getTime()) / 3600000);
            if (hour == 0) {
                ftime = Math.max((cal.getTimeInMillis() - time.getTime()) / 60000, 1) + "分钟前";
            } else {
                ftime = hour + "小时前";
            }
            return ftime;
        }
        // Day counts come from dividing epoch milliseconds by 86400000, so they count UTC day
        // boundaries rather than local ones and can disagree with the string comparison above. A
        // count of 0 here is handled like the same-day case.
        long lt = time.getTime() / 86400000;
        long ct = cal.getTimeInMillis() / 86400000;
        int days = (int) (ct - lt);
        if (days == 0) {
            int hour = (int) ((cal.getTimeInMillis() - time.getTime()) / 3600000);
            if (hour == 0) {
                ftime = Math.max((cal.getTimeInMillis() - time.getTime()) / 60000, 1) + "分钟前";
            } else {
                ftime = hour + "小时前";
            }
        } else if (days == 1) {
            ftime = "昨天";
        } else if (days == 2) {
            ftime = "前天";
        } else if (days > 2 && days <= 10) {
            ftime = days + "天前";
        } else if (days > 10) {
            ftime = dateFormater2.get().format(time);
        }
        return ftime;
    }

    /**
     * 判断给定字符串时间是否为今日
     *
     * @param sdate
     * @return boolean
     */
    public static boolean isToday(String sdate) {
        boolean b = false;
        Date time = toDate(sdate);
        // This returns false instead of throwing when the string does not parse. The day
        // comparison uses the local time zone through the shared date-only formatter.
        Date today = new Date();
        if (time != null) {
            String nowDate = dateFormater2.get().format(today);
            String timeDate = dateFormater2.get().format(time);
            if (nowDate.equals(timeDate)) {
                b = true;
            }
        }
        return b;
    }

    /**
     * 判断给定时间戳时间是否为今日
     *
     * @param sdate
     * @return boolean
     */
    public static boolean isToday(long sdate) {
        Date time = new Date(sdate);
        Date today = new Date();
        // Both instants are reduced to local yyyy-MM-dd strings, so any two times within the same
        // local day compare equal.
        String nowDate = dateFormater2.get().format(today);
        String timeDate = dateFormater2.get().format(time);
        if (nowDate.equals(timeDate)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断给定时间戳时间是不是同一天
     *
     * @param sdate
     * @return boolean
     */
    public static boolean isSameDay(long sdate, long tmpDate) {
        Date time = new Date(sdate);
        Date today = new Date(tmpDate);
        // Unlike isToday(long), the reference day here comes from the second argument rather than
        // the current time.
        String nowDate = dateFormater2.get().format(today);
        String timeDate = dateFormater2.get().format(time);
        if (nowDate.equals(timeDate)) {
            return true;
        } else {
            return false;
        }
    }

    public static int compare_Date(Date date1, Date date2) {
        // A null argument throws NullPointerException, and equal millisecond values give 0.
        if (date1.getTime() > date2.getTime()) {
            return 1;
        } else if (date1.getTime() < date2.getTime()) {
            return -1;
        } else {
            return 0;
        }
    }


    /**
     * The input is yyyy-MM-ddTHH:mm:ss. The round trip through the pattern below uses English day and
     * month names, which is why it uses Locale.UK. For example "2020-03-05T10:00:00"
     * gives "2020.03.05".
     */
    public static String dealDateFormat(String oldDateStr) {
        DateFormat df = null;
        Date date = null;
        try {
            df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            Date d1 = df.parse(oldDateStr);
            df = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.UK);
            date = df.parse(df.format(d1));
            df = new SimpleDateFormat("yyyy.MM.dd");
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        return df.format(date);
    }

    /**
     * This does the same round trip as dealDateFormat, but the input is a plain yyyy-MM-dd date
     * and the output is month/day, so 2020-03-05 gives 03/05. An unparsable input prints the trace
     * and returns null.
     */
    public static String dealTrdDateFormat(String oldDateStr) {
        DateFormat df = null;
        Date date = null;
        try {
            df = new SimpleDateFormat("yyyy-MM-dd");
            Date d1 = df.parse(oldDateStr);
            df = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.UK);
            date = df.parse(df.format(d1));
            df = new SimpleDateFormat("MM/dd");
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        return df.format(date);
    }

    /**
     * Month-only input parses to midnight on the first day of that month and is printed with a
     * two-digit year, so 2020-03 gives 20/03.
     */
    public static String dealRankDateFormat(String oldDateStr) {
        DateFormat df = null;
        Date date = null;
        try {
            df = new SimpleDateFormat("yyyy-MM");
            Date d1 = df.parse(oldDateStr);
            df = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.UK);
            date = df.parse(df.format(d1));
            df = new SimpleDateFormat("yy/MM");
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        return df.format(date);
    }

    /**
     * This parses like dealRankDateFormat, but the output keeps the four-digit year and appends a
     * fixed day, so 2020-03 gives 2020-03-01.
     */
    public static String dealRankDatePostFormat(String oldDateStr) {
        DateFormat df = null;
        Date date = null;
        try {
            df = new SimpleDateFormat("yyyy-MM");
            Date d1 = df.parse(oldDateStr);
            df = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.UK);
            date = df.parse(df.format(d1));
            df = new SimpleDateFormat("yyyy-MM");
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        return df.format(date) + "-01";
    }

    public static String getWeek(String pTime) {

        String week = "";

        // Which strings are accepted is decided by CalendarUtil.strToDate. The resulting date is
        // read through a Calendar in the default time zone.
        Date date = CalendarUtil.strToDate(pTime);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        // Each of the seven Calendar.DAY_OF_WEEK values maps to a short Chinese weekday label,
        // starting with 周日 for Sunday.
        switch (cal.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                week = "周日";
                break;
            case Calendar.MONDAY:
                week = "周一";
                break;
            case Calendar.TUESDAY:
                week = "周二";
                break;
            case Calendar.WEDNESDAY:
                week = "周三";
                break;
            case Calendar.THURSDAY:
                week = "周四";
                break;
            case Calendar.FRIDAY:
                week = "周五";
                break;
            case Calendar.SATURDAY:
                week = "周六";
                break;
        }

        return week;
    }


}
