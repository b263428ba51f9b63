/*
 * Draws a segmented control. setTabData makes one equally wide TextView per title inside a
 * LinearLayout whose background is a 1 dp rounded outline. A tap or setCurrentTab stores
 * mCurrentTab, and updateTabSelection then restyles every segment, giving the selected one a
 * filled background whose outer corners match the outline. Only taps notify the listener:
 * onTabSelect for a newly chosen segment and onTabReselect for the current one.
 */
package com.welvarix.commonlibrary.widget.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvarix.commonlibrary.widget.tablayout.listener.OnTabSelectListener;

/**
 * A segmented control: titles side by side in one rounded outline, the selected one filled.
 */
public class SegmentTabLayout extends FrameLayout {

    private static final int COLOR_ACCENT = 0xFFCD2525;

    private final LinearLayout mTabsContainer;
    /**
     * Never null, because setTabData turns a null array into an empty one, so length checks always
     * work.
     */
    private String[] mTitles = new String[0];
    private int mCurrentTab;
    private OnTabSelectListener mListener;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable outline = new GradientDrawable();
        outline.setColor(Color.TRANSPARENT);
        outline.setStroke(dp2px(1), COLOR_ACCENT);
        outline.setCornerRadius(dp2px(4));
        mTabsContainer.setBackgroundDrawable(outline);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Replaces all segments by one per title, in order.
     */
    public void setTabData(String[] titles) {
        mTitles = titles == null ? new String[0] : titles;
        mTabsContainer.removeAllViews();
        for (int i = 0; i < mTitles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(mTitles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position != mCurrentTab) {
                        setCurrentTab(position);
                        if (mListener != null) {
                            mListener.onTabSelect(position);
                        }
                    } else if (mListener != null) {
                        mListener.onTabReselect(position);
                    }
                }
            });
            // Width 0 with weight 1 splits the outline equally among segments.
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        // Keeps the selection in range when fewer titles arrive. With none, it becomes 0 and
        // nothing is filled.
        if (mCurrentTab >= mTitles.length) {
            mCurrentTab = 0;
        }
        updateTabSelection();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    /**
     * Selects the segment at position without notifying the listener.
     */
    public void setCurrentTab(int position) {
        // Out-of-range positions are ignored, which includes every position when there are no
        // titles.
        if (position < 0 || position >= mTitles.length) {
            return;
        }
        mCurrentTab = position;
        updateTabSelection();
    }

    private void updateTabSelection() {
        int count = mTabsContainer.getChildCount();
        // Same 4 dp radius as the outline, so the fill follows its corners.
        float r = dp2px(4);
        for (int i = 0; i < count; i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            if (i == mCurrentTab) {
                GradientDrawable fill = new GradientDrawable();
                fill.setColor(COLOR_ACCENT);
                // Only outer corners are rounded: the first segment on the left, the last on the
                // right, and a lone segment on both sides.
                float left = i == 0 ? r : 0;
                float right = i == count - 1 ? r : 0;
                // GradientDrawable takes an x and a y radius per corner, in the order top-left,
                // top-right, bottom-right, bottom-left.
                fill.setCornerRadii(new float[]{left, left, right, right, right, right, left, left});
                tab.setBackgroundDrawable(fill);
                tab.setTextColor(Color.WHITE);
            } else {
                // Unselected segments have no fill and show accent-coloured text inside the
                // outline.
                tab.setBackgroundDrawable(null);
                tab.setTextColor(COLOR_ACCENT);
            }
        }
    }

    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }
}
