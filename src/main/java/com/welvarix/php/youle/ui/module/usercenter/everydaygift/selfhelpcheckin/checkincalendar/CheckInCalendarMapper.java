/*
 * Turns a date text and a list of day-of-month strings into a MonthSignData. The date is split on
 * the given separator into year, month and day. Each signed day becomes a Date in that same year
 * and month, and the dates are collected in a HashSet, so a repeated day counts once.
 */
package com.welvarix.php.youle.ui.module.usercenter.everydaygift.selfhelpcheckin.checkincalendar;

import com.welvarix.php.youle.ui.widget.calendarview.model.MonthSignData;

import java.util.Date;
import java.util.HashSet;
import java.util.List;

/**
 * Description:checkInRecords映射成为MonthSignData
 */

public class CheckInCalendarMapper {

    public static MonthSignData transform(String curDate, List<String> listSignDays, String horLine) {

        //解析年月日
        String[] times = curDate.split(horLine);
        String yearText = times[0];
        String monthText = times[1];
        String today = times[2];
        int yearInt = Integer.parseInt(yearText);
        // Date months are zero-based, so month text "3" becomes 2; the Date constructor below also
        // takes the year minus 1900.
        int monthInt = Integer.parseInt(monthText)-1;
        int todayInt = Integer.parseInt(today);


        MonthSignData monthSignData = new MonthSignData();
        monthSignData.setYear(yearInt);
        monthSignData.setMonth(monthInt);
        Date todayDate = new Date(yearInt - 1900, monthInt, todayInt);
        monthSignData.setToday(todayDate);

        HashSet<Date> signDates = new HashSet<>();
        // The list must not be null, and each entry must parse as an integer, or
        // NumberFormatException is thrown.
        if (!listSignDays.isEmpty()) {
            for (String day : listSignDays) {
                int dayInt = Integer.parseInt(day);
                Date date = new Date(yearInt - 1900, monthInt, dayInt);
                signDates.add(date);
            }
        }
        monthSignData.setSignDates(signDates);
        return monthSignData;
    }

}
