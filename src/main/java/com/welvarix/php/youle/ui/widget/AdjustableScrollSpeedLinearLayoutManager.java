package com.welvarix.php.youle.ui.widget;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * A LinearLayoutManager whose smoothScrollToPosition runs at a chosen speed.
 */
public class AdjustableScrollSpeedLinearLayoutManager extends LinearLayoutManager {

    /**
     * Milliseconds to scroll one inch; 25 is RecyclerView's usual speed, larger is slower.
     */
    private float mMillisPerInch = 25f;

    public AdjustableScrollSpeedLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * Sets the time in milliseconds a smooth scroll takes per inch.
     */
    public void setSpeed(float millisPerInch) {
        mMillisPerInch = millisPerInch;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return AdjustableScrollSpeedLinearLayoutManager.this
                        .computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return mMillisPerInch / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
