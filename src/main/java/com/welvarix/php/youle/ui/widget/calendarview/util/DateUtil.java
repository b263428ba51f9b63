package com.welvarix.php.youle.ui.widget.calendarview.util;

import java.util.Calendar;
import java.util.Date;

/**
 * Day-level date comparison for the sign calendar.
 */
public class DateUtil {

    private DateUtil() {
    }

    /**
     * Compares the calendar days of two dates, ignoring the time of day: 1 when date1's day is
     * after date2's, 0 on the same day, -1 when before.
     */
    public static int compareDateDay(Date date1, Date date2) {
        int key1 = dayKey(date1);
        int key2 = dayKey(date2);
        return key1 > key2 ? 1 : (key1 == key2 ? 0 : -1);
    }

    /**
     * yyyyMMdd as a number, e.g. 20170509.
     */
    private static int dayKey(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100
                + calendar.get(Calendar.DAY_OF_MONTH);
    }
}
