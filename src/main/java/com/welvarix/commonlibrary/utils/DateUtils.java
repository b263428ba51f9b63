package com.welvarix.commonlibrary.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date parsing and formatting with SimpleDateFormat patterns.
 */
public class DateUtils {

    /**
     * Pattern of dates without a time, e.g. "2017-05-09".
     */
    private static final String DATE_PATTERN = "yyyy-MM-dd";

    private DateUtils() {
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getDate() {
        return new SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).format(new Date());
    }

    /**
     * Formats milliseconds since the epoch as "yyyy-MM-dd".
     */
    public static String formatDate(long millis) {
        return new SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Parses date with pattern; returns null when date is null or does not parse.
     */
    public static Date string2Date(String date, String pattern) {
        if (date == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Milliseconds since the epoch of date read with pattern.
     */
    public static long stringToLong(String date, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date).getTime();
    }

    /**
     * Re-formats date from the fromPattern layout into the toPattern layout. A date that does not
     * parse is returned unchanged.
     */
    public static String formatDateCustom(String date, String fromPattern, String toPattern) {
        Date parsed = string2Date(date, fromPattern);
        if (parsed == null) {
            return date;
        }
        return formatDateCustom(parsed, toPattern);
    }

    /**
     * Re-formats a date that starts with "yyyy-MM-dd" (any time after it is ignored) into the
     * pattern layout. A date that does not parse is returned unchanged.
     */
    public static String formatDateCustom(String date, String pattern) {
        return formatDateCustom(date, DATE_PATTERN, pattern);
    }

    /**
     * Formats date with pattern; a null date gives "".
     */
    public static String formatDateCustom(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
