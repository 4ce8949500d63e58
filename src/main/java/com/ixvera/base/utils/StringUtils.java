package com.ixvera.base.utils;

/**
 * Text helpers.
 */
public class StringUtils {

    /**
     * Counts from 10000 up in 万 with one decimal, rounded down: 9999 → "9999", 12345 → "1.2万",
     * 20000 → "2万".
     */
    public static String getWanStr(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        long tenths = count / 1000;
        return tenths % 10 == 0 ? tenths / 10 + "万" : tenths / 10 + "." + tenths % 10 + "万";
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * @return the number, or 0 for null or non-numeric text
     */
    public static int toInt(String str) {
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
