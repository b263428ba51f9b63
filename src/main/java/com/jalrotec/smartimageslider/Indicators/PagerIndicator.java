/*
 * Draws one dot per page of a ViewPagerEx and highlights the current page's dot. setViewPager
 * hooks the indicator to a pager's page changes and to its adapter's data changes. redraw rebuilds
 * the dots whenever the adapter reports a change, and onPageSelected moves the highlight.
 * mSelected is shared between these paths, and updateDots colours the dots from it.
 */
package com.jalrotec.smartimageslider.Indicators;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.jalrotec.smartimageslider.Tricks.ViewPagerEx;

/**
 * A row of dots, one per page of a ViewPagerEx, with the dot of the current page highlighted.
 * The dots follow the pager's adapter as pages are added or removed.
 */
public class PagerIndicator extends LinearLayout implements ViewPagerEx.OnPageChangeListener {

    private static final int COLOR_SELECTED = 0xFFFFFFFF;
    /**
     * Half-transparent white for every dot that is not the current page's.
     */
    private static final int COLOR_UNSELECTED = 0x80FFFFFF;

    private ViewPagerEx mPager;
    private PagerAdapter mAdapter;
    /**
     * Index of the highlighted dot; set from the pager at setViewPager and from onPageSelected.
     */
    private int mSelected;

    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            redraw();
        }

        @Override
        public void onInvalidated() {
            redraw();
        }
    };

    public PagerIndicator(Context context) {
        this(context, null);
    }

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Shows one dot per page of pager and follows its page changes.
     */
    public void setViewPager(ViewPagerEx pager) {
        // Detaches from the previous pager and adapter first, so they no longer drive these dots.
        if (mPager != null) {
            mPager.removeOnPageChangeListener(this);
        }
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        mPager = pager;
        // The adapter is read once here; the data observer stays on this adapter object.
        mAdapter = pager.getAdapter();
        pager.addOnPageChangeListener(this);
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataSetObserver);
        }
        mSelected = pager.getCurrentItem();
        redraw();
    }

    private int getPageCount() {
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    private void redraw() {
        // Dots are recreated from scratch, so the count always matches the adapter after any
        // change.
        removeAllViews();
        int count = getPageCount();
        int size = dp2px(6);
        int margin = dp2px(3);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            lp.leftMargin = margin;
            lp.rightMargin = margin;
            addView(dot, lp);
        }
        // With zero or one page the row is hidden but still takes its space, because INVISIBLE
        // keeps the layout.
        setVisibility(count > 1 ? VISIBLE : INVISIBLE);
        updateDots();
    }

    private void updateDots() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            // Each dot gets its own new oval drawable on every update, coloured by whether it is
            // the selected index.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == mSelected ? COLOR_SELECTED : COLOR_UNSELECTED);
            getChildAt(i).setBackgroundDrawable(dot);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Highlights the dot of position (wrapped into the page count).
     */
    @Override
    public void onPageSelected(int position) {
        int count = getChildCount();
        // The position is wrapped into the dot count: with 5 dots, position 7 highlights dot 2.
        // The zero check avoids dividing by zero when there are no dots.
        mSelected = count == 0 ? 0 : position % count;
        updateDots();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Converts dp to pixels for the screen's density: 6dp at density 2 gives 12px.
     */
    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }
}
