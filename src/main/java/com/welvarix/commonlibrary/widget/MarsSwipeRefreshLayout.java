/*
 * A SwipeRefreshLayout that stops intercepting a gesture once its horizontal travel since
 * ACTION_DOWN passes the touch slop plus 20 dp. This leaves sideways drags to the children. Every
 * other event, including smaller moves, goes through the parent's own interception logic.
 */
package com.welvarix.commonlibrary.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 描述 SRL 在横向滑动距离较大时不拦截触摸事件，只处理竖直滑动
 */
public class MarsSwipeRefreshLayout extends SwipeRefreshLayout {

    private float mPrevX;
    private int mTouchSlop;


    public MarsSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // return false if the horizontal movement exceeds the slop plus 20dp, otherwise call
        // super.onInterceptTouchEvent(event)


        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Remember the down X as the reference for every later move of the same gesture.
                mPrevX = event.getX();
                break;

            case MotionEvent.ACTION_MOVE:
                final float eventX = event.getX();
                float xDiff = Math.abs(eventX - mPrevX);

                // For example, with a slop of 16 px and density 2, moves more than 16 + 40 = 56 px
                // sideways are not intercepted.
                if (xDiff > mTouchSlop+dp2px(getContext(),20)) {
                    return false;
                }
        }

        return super.onInterceptTouchEvent(event);
    }

    private int dp2px(Context c, float dp) {
        final float scale = c.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel, so 20 dp at density 1.5
        // gives 30 px.
        return (int) (dp * scale + 0.5f);
    }
}
