/*
 * Extends the pull-to-zoom base with a ScrollView that holds a vertical LinearLayout: first a
 * FrameLayout header container (zoom view at index 0, header view above it), then the content
 * view. During a pull the base class calls pullHeaderToZoom, which sets the container's height to
 * its normal height plus the pulled distance. On release it calls smoothScrollToTop, which
 * animates that height back. The normal height comes from setHeaderLayoutParams or, failing that,
 * from the container's laid-out height the first time a pull needs it. While the scroll view
 * scrolls, its onScrollChanged shifts the header contents for parallax.
 */
package com.welvarix.commonlibrary.widget.pulltozoomview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * A ScrollView whose first part is a header (a zoom view behind a header view) followed by a
 * content view. Pulling down at the top stretches the header.
 */
public class PullToZoomScrollViewEx extends PullToZoomBase<ScrollView> {

    /**
     * Length in milliseconds of the animation that returns the header to its normal height.
     */
    private static final long SPRING_BACK_DURATION = 200L;
    /**
     * How much slower than the content the header moves while scrolling with parallax.
     */
    private static final float PARALLAX_RATE = 0.65f;

    /**
     * These fields have no initializers because createRootView assigns mRootContainer and
     * mHeaderContainer while the base constructor runs, and an initializer here would run
     * afterwards and reset them.
     */
    private LinearLayout mRootContainer;
    private FrameLayout mHeaderContainer;
    private View mContentView;
    /**
     * Normal header height in pixels, 0 until setHeaderLayoutParams or ensureHeaderHeight sets it.
     */
    private int mHeaderHeight;
    /**
     * The current or last spring-back. It is cancelled before each pull step and before each new
     * spring-back, so its updates never overwrite a newer height.
     */
    private ValueAnimator mSpringBack;

    public PullToZoomScrollViewEx(Context context) {
        this(context, null);
    }

    public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRootView(Context context, AttributeSet attrs) {
        ScrollView scrollView = new InternalScrollView(context);
        scrollView.setId(View.NO_ID);
        // Over-scroll glow is off because a pull at the top is shown by stretching the header
        // instead.
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        scrollView.setVerticalScrollBarEnabled(false);

        mRootContainer = new LinearLayout(context);
        mRootContainer.setOrientation(LinearLayout.VERTICAL);
        mHeaderContainer = new FrameLayout(context);
        // The header container is always child 0 of the root container, so content added later
        // sits below it.
        mRootContainer.addView(mHeaderContainer, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        scrollView.addView(mRootContainer, new ScrollView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return scrollView;
    }

    /**
     * Fixes the normal size of the header area.
     */
    public void setHeaderLayoutParams(LinearLayout.LayoutParams layoutParams) {
        mHeaderContainer.setLayoutParams(layoutParams);
        // A WRAP_CONTENT or MATCH_PARENT height stores a negative value here, which
        // ensureHeaderHeight later replaces with the laid-out height.
        mHeaderHeight = layoutParams.height;
    }

    /**
     * Puts zoomView behind the header view; it fills the header area and stretches with it.
     */
    @Override
    public void setZoomView(View zoomView) {
        if (mZoomView != null) {
            mHeaderContainer.removeView(mZoomView);
        }
        // Takes the view out of any former parent first, because addView throws for a view that
        // already has one.
        detach(zoomView);
        mZoomView = zoomView;
        // Index 0 draws the zoom view beneath the header view. Once mZoomView is set, the base
        // class starts handling pull touches.
        mHeaderContainer.addView(zoomView, 0, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows headerView over the zoom view, replacing the previous header view.
     */
    @Override
    public void setHeaderView(View headerView) {
        // Setting the view already in place does nothing, which avoids a needless remove and
        // re-add.
        if (headerView == mHeaderView && headerView.getParent() == mHeaderContainer) {
            return;
        }
        if (mHeaderView != null) {
            mHeaderContainer.removeView(mHeaderView);
        }
        detach(headerView);
        mHeaderView = headerView;
        mHeaderContainer.addView(headerView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows contentView below the header, replacing the previous content.
     */
    public void setScrollContentView(View contentView) {
        if (contentView == mContentView && contentView.getParent() == mRootContainer) {
            return;
        }
        if (mContentView != null) {
            mRootContainer.removeView(mContentView);
        }
        detach(contentView);
        mContentView = contentView;
        mRootContainer.addView(contentView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void pullHeaderToZoom(int newScrollValue) {
        // Cancelling a running spring-back first keeps its update listener from overwriting the
        // height set here.
        cancelSpringBack();
        ensureHeaderHeight();
        ViewGroup.LayoutParams lp = mHeaderContainer.getLayoutParams();
        // newScrollValue is 0 or negative. For example, -150 with a 400 px normal header gives a
        // 550 px container.
        lp.height = Math.abs(newScrollValue) + mHeaderHeight;
        mHeaderContainer.setLayoutParams(lp);
    }

    @Override
    protected void smoothScrollToTop() {
        cancelSpringBack();
        ensureHeaderHeight();
        final ViewGroup.LayoutParams lp = mHeaderContainer.getLayoutParams();
        // The laid-out height is preferred. Before the first layout getHeight is 0, so the height
        // from the layout params is used.
        int from = mHeaderContainer.getHeight() > 0 ? mHeaderContainer.getHeight() : lp.height;
        // Animates from the stretched height, e.g. 550, down to the normal 400.
        mSpringBack = ValueAnimator.ofInt(from, mHeaderHeight);
        mSpringBack.setDuration(SPRING_BACK_DURATION);
        mSpringBack.setInterpolator(new DecelerateInterpolator());
        mSpringBack.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the same params object back, which requests a layout at the
                // animated height.
                lp.height = (Integer) animation.getAnimatedValue();
                mHeaderContainer.setLayoutParams(lp);
            }
        });
        mSpringBack.start();
    }

    @Override
    protected boolean isReadyForPullStart() {
        // A pull can start only while the scroll view is at its very top.
        return mRootView.getScrollY() == 0;
    }

    /**
     * Takes the current header height as the normal one when setHeaderLayoutParams was not used.
     */
    private void ensureHeaderHeight() {
        // Also replaces a negative height from WRAP_CONTENT or MATCH_PARENT params. If no layout
        // has happened yet the height read is 0, and the check runs again on the next call.
        if (mHeaderHeight <= 0) {
            mHeaderHeight = mHeaderContainer.getHeight();
        }
    }

    private void cancelSpringBack() {
        if (mSpringBack != null && mSpringBack.isRunning()) {
            mSpringBack.cancel();
        }
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Moves the header contents by a fraction of the scroll when parallax is on.
     */
    private class InternalScrollView extends ScrollView {

        InternalScrollView(Context context) {
            super(context);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            if (isParallax && mZoomView != null && t >= 0) {
                // A negative scroll moves the container's children down, so the header contents
                // trail the content. At t = 100 the shift is -65, so they move up only 35 px on
                // screen. t is capped at the header height.
                int shift = (int) (-PARALLAX_RATE * Math.min(t, mHeaderContainer.getHeight()));
                mHeaderContainer.scrollTo(0, shift);
            } else if (mHeaderContainer.getScrollY() != 0) {
                mHeaderContainer.scrollTo(0, 0);
            }
        }
    }
}
