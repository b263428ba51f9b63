/*
 * Vertical calendar layout. The two-argument constructor adds a row of seven weekday labels and,
 * below it, an empty date container. setSignDatas fills that container with a single
 * MonthSignView, created on the first call and reused afterwards. The calendar also holds the
 * "today" date that DateSignView reads through getToday; while it is null, those cells use the
 * device clock.
 */
package com.welvarix.php.youle.ui.widget.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvarix.php.youle.ui.widget.calendarview.model.MonthSignData;
import com.welvarix.youle.R;

import java.util.Date;

public class SignCalendar extends LinearLayout {

    private MonthSignView monthSignView = null;
    private Context mContext;
    /**
     * Created only by initDatePager. setSignDatas adds the month view into it, so it must exist
     * before that call.
     */
    LinearLayout dateContainer;

    /**
     * Null until setToday is called. Set it before setSignDatas so cells built from the data see
     * it.
     */
    private Date today;

    public SignCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;
        setOrientation(VERTICAL);
        setBackgroundResource(R.drawable.sign_calendar_bg);

        // Weekdays are added first, so in this vertical layout they sit above the date container.
        initWeekdays();
        initDatePager();
    }

    /**
     * Builds no children and leaves mContext and dateContainer unset. setSignDatas depends on
     * both, so it needs the two-argument constructor.
     */
    public SignCalendar(Context context) {
        super(context);
    }

    public Date getToday() {
        return today;
    }

    public void setToday(Date today) {
        this.today = today;
    }

    /**
     * 初始化周
     */
    private void initWeekdays() {
        LinearLayout weekdaysContainer = new LinearLayout(getContext());
        weekdaysContainer.setOrientation(LinearLayout.HORIZONTAL);
        weekdaysContainer.setBackgroundColor(Color.TRANSPARENT);
        LinearLayout.LayoutParams containerParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The fixed height from cal_weekdays_height replaces the MATCH_PARENT height set just
        // above.
        containerParam.height = (int) mContext.getResources().getDimension(
                R.dimen.cal_weekdays_height);
        weekdaysContainer.setLayoutParams(containerParam);

        // The cal_weekdays array must have at least seven entries, since the loop reads indexes 0
        // to 6.
        String[] weekdaysStr = getResources().getStringArray(R.array.cal_weekdays);
        for (int i = 0; i < 7; i++) {
            TextView view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setText(weekdaysStr[i]);

            // COMPLEX_UNIT_PX is used because getDimension has already converted the dimension to
            // pixels.
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(
                    R.dimen.cal_weekdays_text_size));

            view.setTextColor(Color.BLACK);
            // Zero width with weight 1 splits the row into seven equal columns whatever the label
            // lengths.
            view.setLayoutParams(new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1f));
            weekdaysContainer.addView(view);
        }

        addView(weekdaysContainer);
    }


    /**
     * 初始化日期控件
     */
    private void initDatePager() {

        dateContainer = new LinearLayout(mContext);

        LinearLayout.LayoutParams containerParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        dateContainer.setLayoutParams(containerParam);

        dateContainer.setBackgroundColor(Color.TRANSPARENT);
        addView(dateContainer);

    }

    /**
     * 设置当月的签到日期集合
     */
    public void setSignDatas(MonthSignData signDatas) {

        // The month view is created and added only once. Later calls reuse it instead of adding
        // another child.
        if (monthSignView == null) {
            monthSignView = new MonthSignView(mContext);
            dateContainer.addView(monthSignView);
        }

        // The back-reference is set on every call and before the data is handed over. Anything
        // built from the data can then already reach this calendar's today date.
        monthSignView.setSignCalendar(this);

        monthSignView.setMonthSignData(signDatas);

    }

}
