package com.welvarix.commonlibrary.utils;

import java.util.regex.Pattern;

/**
 * Checks on number strings.
 */
public class NumberUtils {

    /**
     * Mainland mobile number: 11 digits starting with 13 to 19.
     */
    private static final Pattern PHONE = Pattern.compile("^(1[3-9])\\d{9}$");

    private NumberUtils() {
    }

    public static boolean isPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }
}
