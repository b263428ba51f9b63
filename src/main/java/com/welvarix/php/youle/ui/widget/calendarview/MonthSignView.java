package com.welvarix.php.youle.ui.widget.calendarview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.welvarix.php.youle.ui.widget.calendarview.model.MonthSignData;
import com.welvarix.php.youle.ui.widget.calendarview.util.DateUtil;
import com.welvarix.youle.R;

import java.util.Calendar;
import java.util.Date;
import java.util.Set;

/**
 * The day grid of one month: weeks as rows of seven columns starting on Sunday, matching the
 * weekday header of SignCalendar. Each day is a DateSignView that marks signed days.
 */
public class MonthSignView extends LinearLayout {

    private static final int DAYS_PER_WEEK = 7;

    private SignCalendar signCalendar;

    public MonthSignView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /**
     * The calendar whose today the day cells compare against; set before the data.
     */
    public void setSignCalendar(SignCalendar signCalendar) {
        this.signCalendar = signCalendar;
    }

    /**
     * Rebuilds the grid for the month in data.
     */
    public void setMonthSignData(MonthSignData data) {
        removeAllViews();

        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(data.getYear(), data.getMonth(), 1);
        // Sunday is column 0.
        int offset = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int rows = (offset + daysInMonth + DAYS_PER_WEEK - 1) / DAYS_PER_WEEK;
        int rowHeight = (int) getResources().getDimension(R.dimen.cal_signed_bg_width);

        for (int row = 0; row < rows; row++) {
            LinearLayout week = new LinearLayout(getContext());
            week.setOrientation(HORIZONTAL);
            for (int column = 0; column < DAYS_PER_WEEK; column++) {
                int day = row * DAYS_PER_WEEK + column - offset + 1;
                View cell;
                if (day >= 1 && day <= daysInMonth) {
                    calendar.set(Calendar.DAY_OF_MONTH, day);
                    Date date = calendar.getTime();
                    DateSignView dateView = new DateSignView(getContext());
                    dateView.setSignCalendar(signCalendar);
                    dateView.setSignData(date, isSigned(data.getSignDates(), date));
                    cell = dateView;
                } else {
                    cell = new View(getContext());
                }
                week.addView(cell, new LayoutParams(0, rowHeight, 1f));
            }
            addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * SignCalendar adds this view with wrap_content width; the grid takes all the width offered so
     * that the seven columns line up with the weekday header.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec),
                    MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private static boolean isSigned(Set<Date> signDates, Date date) {
        if (signDates == null) {
            return false;
        }
        for (Date signDate : signDates) {
            if (DateUtil.compareDateDay(signDate, date) == 0) {
                return true;
            }
        }
        return false;
    }
}
