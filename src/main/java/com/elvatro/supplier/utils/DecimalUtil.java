/*
 * Formats numbers, given as doubles or numeric strings, into strings with exactly two decimals,
 * with or without thousands grouping, or into whole numbers. The two-decimal methods format to
 * four decimals and then cut the string two characters after the decimal separator, so the third
 * and fourth digits are dropped rather than rounded. The String overloads return "0.00" or "0" for
 * null or empty input, and each method returns that same default when parsing or formatting
 * throws.
 */
package com.elvatro.supplier.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;

public class DecimalUtil {


    /**
     * The value is first formatted to four decimals, and then everything after the second decimal
     * is cut off. For example 1234.5678 gives "1,234.5678" and then "1,234.56". Rounding at the
     * fourth decimal can still carry: 0.99996 gives "1.00". The pattern always writes a decimal
     * separator, so index + 3 stays inside the string.
     */
    public static String Thousandsa(double number) {
        try {
            //千分位使用,隔开
            DecimalFormat decimalFormat = new DecimalFormat("#,##0.0000");
            String result = decimalFormat.format(number);
            //获取到小数点
            int index = result.indexOf(decimalFormat.getDecimalFormatSymbols().getDecimalSeparator());
            //截取到小数点后两位
            return result.substring(0, index + 3);
        } catch (Exception e) {
            e.printStackTrace();
            return "0.00";
        }
    }

    public static String Thousandsa(String number) {
        if (TextUtils.isEmpty(number)) {
            return "0.00";
        }
        try {
            //千分位使用,隔开
            DecimalFormat decimalFormat = new DecimalFormat("#,##0.0000");
            // A non-numeric string makes parseDouble throw NumberFormatException, which is caught
            // and gives "0.00".
            String result = decimalFormat.format(Double.parseDouble(number));
            //获取到小数点
            int index = result.indexOf('.');
            //截取到小数点后两位
            return result.substring(0, index + 3);
        } catch (Exception e) {
            e.printStackTrace();
            return "0.00";
        }
    }

    public static String get2double0(double number) {
        try {
            // The pattern has no grouping, so 1234.5678 gives 1234.5678 and then 1234.56. Negative
            // values keep their sign, so -0.129 gives -0.1290 and then -0.12.
            DecimalFormat decimalFormat = new DecimalFormat("0.0000");
            String result = decimalFormat.format(number);
            //获取到小数点
            int index = result.indexOf('.');
            //截取到小数点后两位
            return result.substring(0, index + 3);
        } catch (Exception e) {
            e.printStackTrace();
            return "0.00";
        }
    }

    public static String get2double0(String number) {
        if (TextUtils.isEmpty(number)) {
            return "0.00";
        }
        try {
            DecimalFormat decimalFormat = new DecimalFormat("0.0000");
            String result = decimalFormat.format(Double.parseDouble(number));
            //获取到小数点
            int index = result.indexOf(decimalFormat.getDecimalFormatSymbols().getDecimalSeparator());
            //截取到小数点后两位
            return result.substring(0, index + 3);
        } catch (Exception e) {
            e.printStackTrace();
            return "0.00";
        }
    }

    public static String getInteger(String number) {
        if (TextUtils.isEmpty(number)) {
            return "0";
        }
        try {
            // Pattern 0 rounds to a whole number using DecimalFormat's default half-even mode, so
            // 2.5 gives 2 and 3.5 gives 4. A non-numeric string gives "0".
            DecimalFormat decimalFormat = new DecimalFormat("0");
            String result = decimalFormat.format(Double.parseDouble(number));
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

}
