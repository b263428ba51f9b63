package org.weldania.ui.fragments.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom navigation bar: a horizontal row of BottomBarTab of equal width, exactly one of which
 * is selected. Taps change the selection and are reported to the OnTabSelectedListener.
 */
public class BottomBar extends LinearLayout {

    private final List<BottomBarTab> mTabs = new ArrayList<>();
    private OnTabSelectedListener mListener;
    private int mCurrentPosition = 0;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    /**
     * Appends a tab; returns this bar so calls can be chained.
     */
    public BottomBar addItem(final BottomBarTab tab) {
        final int position = mTabs.size();
        tab.setTabPosition(position);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(tab.getTabPosition(), true);
            }
        });
        LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
        tab.setLayoutParams(params);
        mTabs.add(tab);
        addView(tab);
        return this;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    /**
     * Selects the tab at position without telling the listener.
     */
    public void setCurrentItem(int position) {
        select(position, false);
    }

    private void select(int position, boolean notify) {
        if (position < 0 || position >= mTabs.size()) {
            return;
        }
        int previous = mCurrentPosition;
        if (position == previous) {
            // The first tab selects itself when added, so a repeat here only matters for taps.
            mTabs.get(position).setSelected(true);
            if (notify && mListener != null) {
                mListener.onTabReselected(position);
            }
            return;
        }
        mTabs.get(previous).setSelected(false);
        mTabs.get(position).setSelected(true);
        mCurrentPosition = position;
        if (notify && mListener != null) {
            mListener.onTabSelected(position, previous);
            mListener.onTabUnselected(previous);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
