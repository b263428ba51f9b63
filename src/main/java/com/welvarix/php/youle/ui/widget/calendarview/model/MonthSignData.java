package com.welvarix.php.youle.ui.widget.calendarview.model;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * One month of check-ins: which month, which day is today and the days already signed.
 */
public class MonthSignData {

    private int year;
    /**
     * 0-based, as in java.util.Calendar: 0 is January.
     */
    private int month;
    private Date today;
    private Set<Date> signDates = new HashSet<>();

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public Date getToday() {
        return today;
    }

    public void setToday(Date today) {
        this.today = today;
    }

    public Set<Date> getSignDates() {
        return signDates;
    }

    public void setSignDates(Set<Date> signDates) {
        this.signDates = signDates;
    }
}
