package com.jalrotec.smartimageslider.Tricks;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager inside SliderLayout. Its listener and transformer types are the ViewPager ones, so
 * ViewPagerEx.OnPageChangeListener and ViewPagerEx.PageTransformer name
 * ViewPager.OnPageChangeListener and ViewPager.PageTransformer.
 */
public class ViewPagerEx extends ViewPager {

    public ViewPagerEx(Context context) {
        super(context);
    }

    public ViewPagerEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
