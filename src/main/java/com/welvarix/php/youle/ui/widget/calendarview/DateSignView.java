/*
 * A single calendar cell showing the day-of-month number over an optional centered sign mark.
 * setSignData stores the date and signed flag and builds both child views. The mark and signed
 * text color appear only for a signed day for which DateUtil.compareDateDay against "today" does
 * not return 1. "Today" comes from the owning SignCalendar when it has one set, otherwise from the
 * device clock. setSignCalendar must therefore be called before setSignData, since getToday is
 * read on it without a null check.
 */
package com.welvarix.php.youle.ui.widget.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvarix.php.youle.ui.widget.calendarview.util.DateUtil;
import com.welvarix.youle.R;

import java.util.Date;

/**
 * 用于显示签到日期
 */
public class DateSignView extends RelativeLayout {

    /**
     * Defaults to the moment of construction until setSignData replaces it.
     */
    private Date date = new Date();
    private boolean signed;

    private TextView mDayView;
    private ImageView mSignView;
    private Context mContext;
    private SignCalendar signCalendar;

    public DateSignView(Context context) {
        this(context, null);
    }

    public DateSignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }


    public void setSignCalendar(SignCalendar signCalendar) {
        this.signCalendar = signCalendar;
    }

    public Date getDate() {
        return date;
    }

    public boolean isSigned() {
        return signed;
    }

    public void setSignData(Date date, boolean signed) {
        this.date = date;
        this.signed = signed;
        generateChildViews();
    }


    /**
     * 生成界面
     */
    private void generateChildViews() {

        // getDate returns the day of the month, so a date on the 5th is shown as "5".
        int day = date.getDate();
        TextView dayView = new TextView(mContext);
        dayView.getPaint().setFakeBoldText(true);
        dayView.setGravity(Gravity.CENTER);
        dayView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

        ImageView signView = new ImageView(mContext);
        signView.setBackgroundResource(R.drawable.sign_view);
        signView.setScaleType(ImageView.ScaleType.FIT_XY);

        // A null today on the calendar falls back to the current device time.
        Date nowDate = new Date();
        if (signCalendar.getToday() != null) {
            nowDate = signCalendar.getToday();
        }
        int result = DateUtil.compareDateDay(date, nowDate);
        dayView.setText(day + "");

        // When compareDateDay returns 1, the signed flag is ignored and the cell is drawn like an
        // unsigned day: unsigned text color and no mark.
        if (result == 1) {
            dayView.setTextColor(mContext.getResources().getColor(R.color.cal_unsigned_text));
            signView.setVisibility(View.GONE);
        } else {

            if (signed) {
                dayView.setTextColor(mContext.getResources().getColor(R.color.cal_signed_text));
                signView.setVisibility(View.VISIBLE);
            } else {
                dayView.setTextColor(mContext.getResources().getColor(R.color.cal_unsigned_text));
                signView.setVisibility(View.GONE);
            }

        }
        setBackgroundColor(Color.TRANSPARENT);

        mSignView = signView;
        // getDimension yields pixels. Using the same value for width and height keeps the mark
        // square.
        int width = (int) mContext.getResources().getDimension(R.dimen.cal_signed_bg_width);
        LayoutParams signParam = new LayoutParams(width, width);
        signParam.addRule(CENTER_IN_PARENT, RelativeLayout.TRUE);
        addView(mSignView, signParam);

        mDayView = dayView;
        LayoutParams dayParam = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        dayParam.addRule(CENTER_IN_PARENT, RelativeLayout.TRUE);
        // The day text is added after the mark, so RelativeLayout draws the number on top of the
        // mark image.
        addView(mDayView, dayParam);
    }

}
