/*
 * Shows one month's check-in calendar as a centred dialog. newInstance stores the current date
 * text and the signed day numbers in the fragment arguments. Once the layout is bound,
 * initViewsAndEvents reads them back and builds a MonthSignData through CheckInCalendarMapper,
 * using R.string.horizontal_line as the date separator. It then gives today and the signed days to
 * the SignCalendar. The dialog has no presenter.
 */
package com.welvarix.php.youle.ui.module.usercenter.everydaygift.selfhelpcheckin.checkincalendar;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import com.welvarix.php.youle.ui.base.BaseDialogFragment;
import com.welvarix.php.youle.ui.base.Presenter;
import com.welvarix.php.youle.ui.widget.calendarview.SignCalendar;
import com.welvarix.php.youle.ui.widget.calendarview.model.MonthSignData;
import com.welvarix.youle.R;

import java.util.ArrayList;
import java.util.Date;

/**
 * Description:签到日历dialog弹框
 */

public class CheckInCalendarDialog extends BaseDialogFragment {
    @BindView(R.id.check_in_calendar)
    SignCalendar mCalendar;

    public static CheckInCalendarDialog newInstance(String curDate,ArrayList<String> signedDays){
        CheckInCalendarDialog dialog = new CheckInCalendarDialog();

        Bundle args=new Bundle();
        args.putString("curDate",curDate);
        args.putStringArrayList("signedDays",signedDays);

        dialog.setArguments(args);

        return dialog;
    }
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.dialog_check_in_calendar;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);

        // The dialog window is centred and stretched to full width, with its height wrapping the
        // content.
        Window window = getDialog().getWindow();

        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);

        Bundle arguments = getArguments();
        String curDate = arguments.getString("curDate");
        ArrayList<String> signedDays = arguments
                .getStringArrayList("signedDays");

        // The date must split into at least three numeric parts and the day list must be non-null,
        // or the mapper throws.
        MonthSignData monthData = CheckInCalendarMapper.transform(curDate, signedDays, getString(R.string.horizontal_line));

        Date today = monthData.getToday();
        mCalendar.setToday(today);
        mCalendar.setSignDatas(monthData);
    }

    @Override
    protected Presenter generatePresenter() {
        return null;
    }
}
