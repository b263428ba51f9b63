/*
 * Links a row of title TextViews to a ViewPager. setViewPager installs an adapter over the given
 * fragments, registers one page listener and builds the tabs. As the pager scrolls, the listener
 * records the left page and how far the swipe has gone. onDraw uses these to slide an underline
 * between two tabs, and scrollToCurrentTab keeps that point near the middle of the view. When a
 * page settles, onPageSelected recolours the titles. Tapping a title only asks the pager for that
 * page, so the pager's callbacks drive every later update.
 */
package com.welvarix.commonlibrary.widget.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Tab titles for a ViewPager, underlined at the current page; the underline follows the page as
 * it is swiped, and tapping a title shows its page. The row scrolls sideways when the titles do
 * not fit.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private static final int COLOR_SELECTED = 0xFFCD2525;
    private static final int COLOR_UNSELECTED = 0xFF666666;

    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mViewPager;
    /**
     * Index of the page on the left of a swipe in progress, or of the selected page once settled.
     */
    private int mCurrentTab;
    /**
     * Fraction from 0 up to but excluding 1 of the way from mCurrentTab toward the next tab.
     */
    private float mCurrentPositionOffset;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stretches the tab row to at least this view's width, so a few tabs spread across it by
        // weight.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorPaint.setColor(COLOR_SELECTED);
    }

    /**
     * Gives viewPager an adapter over fragments (titled by titles, same order) and shows one tab
     * per title.
     */
    public void setViewPager(ViewPager viewPager, final String[] titles, FragmentActivity activity,
                             final ArrayList<Fragment> fragments) {
        mViewPager = viewPager;
        // fragments and titles must be in the same order, because the adapter reads both by index.
        viewPager.setAdapter(new InnerPagerAdapter(activity.getSupportFragmentManager(), fragments, titles));
        // Removing before adding keeps the listener from being registered twice when setViewPager
        // is called again with the same pager.
        viewPager.removeOnPageChangeListener(mPageListener);
        viewPager.addOnPageChangeListener(mPageListener);
        mTabsContainer.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(dp2px(12), 0, dp2px(12), 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 gives each tab an equal share of the row.
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        // Starts from the pager's current page with no swipe in progress.
        mCurrentTab = viewPager.getCurrentItem();
        mCurrentPositionOffset = 0;
        updateTabSelection();
    }

    /**
     * The title text view of the tab at position.
     */
    public TextView getTitleView(int position) {
        return (TextView) mTabsContainer.getChildAt(position);
    }

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // During a swipe, position is the page on the left, so the underline and the scroll
            // move from it toward the next tab by positionOffset.
            mCurrentTab = position;
            mCurrentPositionOffset = positionOffset;
            scrollToCurrentTab();
            // Redraws the underline at its new place.
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            mCurrentTab = position;
            // Title colours change only once a page is selected, not during the swipe.
            updateTabSelection();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    private void updateTabSelection() {
        // Once a pager is set, its current item decides the colour, since mCurrentTab may point at
        // the left page of a swipe.
        int selected = mViewPager == null ? mCurrentTab : mViewPager.getCurrentItem();
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            getTitleView(i).setTextColor(i == selected ? COLOR_SELECTED : COLOR_UNSELECTED);
        }
        invalidate();
    }

    private void scrollToCurrentTab() {
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        if (tab == null) {
            return;
        }
        // For example, a tab at left 300 and 200 wide, offset 0.5, and a 600 px view give 100 and
        // a target of 300 + 100 - 200 = 200, which puts the underline's centre at 500 in the
        // middle of the view.
        int offset = (int) (mCurrentPositionOffset * tab.getWidth());
        int target = tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2;
        // Negative targets are clamped to 0, because HorizontalScrollView.scrollTo itself limits
        // only the right end.
        scrollTo(Math.max(0, target), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = mTabsContainer.getChildAt(mCurrentTab + 1);
        if (next != null && mCurrentPositionOffset > 0f) {
            // Both edges move toward the next tab's edges, so the underline also changes width
            // smoothly between tabs of different widths.
            left += (next.getLeft() - left) * mCurrentPositionOffset;
            right += (next.getRight() - right) * mCurrentPositionOffset;
        }
        float bottom = getHeight();
        // A quarter of the width is cut from each side, so the bar covers the middle half, e.g.
        // 100 px under a 200 px tab.
        float inset = (right - left) / 4;
        canvas.drawRect(left + inset, bottom - dp2px(2), right - inset, bottom, mIndicatorPaint);
    }

    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    /**
     * Serves fragments and titles by the same index. The page count comes from the fragment list
     * alone.
     */
    private static class InnerPagerAdapter extends FragmentPagerAdapter {
        private final ArrayList<Fragment> mFragments;
        private final String[] mTitles;

        InnerPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
            super(fm);
            mFragments = fragments;
            mTitles = titles;
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
