package com.welvarix.commonlibrary.widget.pulltozoomview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Wraps a scrolling root view T and lets the user pull its header down to stretch ("zoom") it
 * once T is scrolled to the top. On release the header springs back.
 *
 * @param <T> the scrolling view that hosts the header and the content
 */
public abstract class PullToZoomBase<T extends View> extends LinearLayout {

    /**
     * Finger travel is divided by this, so the header grows half as fast as the finger moves.
     */
    private static final float FRICTION = 2.0f;

    protected T mRootView;
    protected View mHeaderView;
    protected View mZoomView;

    protected boolean isParallax = true;

    private final int mTouchSlop;
    private boolean isZooming;
    private boolean isBeingDragged;
    private float mLastMotionY;
    private float mLastMotionX;
    private float mInitialMotionY;

    private OnPullZoomListener mOnPullZoomListener;

    public PullToZoomBase(Context context) {
        this(context, null);
    }

    public PullToZoomBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRootView = createRootView(context, attrs);
        addView(mRootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Whether the header moves slower than the content while the content scrolls up.
     */
    public void setParallax(boolean isParallax) {
        this.isParallax = isParallax;
    }

    public void setOnPullZoomListener(OnPullZoomListener onPullZoomListener) {
        mOnPullZoomListener = onPullZoomListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mZoomView == null) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            isBeingDragged = false;
            return false;
        }
        if (action != MotionEvent.ACTION_DOWN && isBeingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPullStart()) {
                    mLastMotionY = mInitialMotionY = event.getY();
                    mLastMotionX = event.getX();
                    isBeingDragged = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isReadyForPullStart()) {
                    float y = event.getY();
                    float x = event.getX();
                    float diffY = y - mLastMotionY;
                    float diffX = x - mLastMotionX;
                    // Only a mainly vertical downward move starts a pull.
                    if (diffY > mTouchSlop && Math.abs(diffY) > Math.abs(diffX)) {
                        mLastMotionY = y;
                        mLastMotionX = x;
                        isBeingDragged = true;
                    }
                }
                break;
            default:
                break;
        }
        return isBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mZoomView == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPullStart()) {
                    mLastMotionY = mInitialMotionY = event.getY();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (isBeingDragged) {
                    mLastMotionY = event.getY();
                    pullEvent();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isBeingDragged) {
                    isBeingDragged = false;
                    if (isZooming) {
                        smoothScrollToTop();
                        if (mOnPullZoomListener != null) {
                            mOnPullZoomListener.onPullZoomEnd();
                        }
                        isZooming = false;
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Grows the header by the pulled distance. The value passed on is negative while pulling down.
     */
    private void pullEvent() {
        int newScrollValue = Math.round(Math.min(mInitialMotionY - mLastMotionY, 0) / FRICTION);
        pullHeaderToZoom(newScrollValue);
        if (mOnPullZoomListener != null) {
            mOnPullZoomListener.onPullZooming(newScrollValue);
        }
        isZooming = newScrollValue != 0;
    }

    /**
     * Builds the scrolling root view.
     */
    protected abstract T createRootView(Context context, AttributeSet attrs);

    /**
     * Stretches the header by -newScrollValue pixels.
     */
    protected abstract void pullHeaderToZoom(int newScrollValue);

    public abstract void setHeaderView(View headerView);

    public abstract void setZoomView(View zoomView);

    /**
     * Brings the header back to its normal height.
     */
    protected abstract void smoothScrollToTop();

    /**
     * Whether the root view is at its top, so a downward move zooms instead of scrolling.
     */
    protected abstract boolean isReadyForPullStart();

    public interface OnPullZoomListener {
        /**
         * newScrollValue is 0 or negative: minus the extra header height in pixels.
         */
        void onPullZooming(int newScrollValue);

        void onPullZoomEnd();
    }
}
