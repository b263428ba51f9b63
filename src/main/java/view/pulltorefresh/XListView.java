/*
 * Extends ListView so that dragging down at the top grows a refresh header and dragging up at the
 * bottom grows a footer margin, turning a release past a threshold into an onRefresh or onLoadMore
 * call. onTouchEvent tracks finger travel through mLastY and feeds it to updateHeaderHeight or
 * updateFooterHeight. On release it decides whether to start work, then resetHeaderHeight or
 * resetFooterHeight start an mScroller animation that computeScroll plays back frame by frame. The
 * list is its own scroll listener so onScroll can record the row count used to detect the bottom,
 * while the caller's listener is stored and forwarded to. mPullRefreshing and mPullLoading stay
 * set until stopRefresh or stopLoadMore clears them.
 */
package view.pulltorefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

/**
 * ListView with pull-down-to-refresh and pull-up-to-load-more. Its refresh header is the first
 * header view, so headers added by callers and the data rows come one position later. The load
 * more footer is added with the adapter and can also be tapped. Screens get onRefresh/onLoadMore
 * through an IXListViewListener and end each with stopRefresh/stopLoadMore.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Receives the refresh and load-more requests.
     */
    public interface IXListViewListener {
        void onRefresh(XListView v);

        void onLoadMore(XListView v);
    }

    /**
     * Scroll listener that is also told while the header or footer is being pulled or springs
     * back.
     */
    public interface OnXScrollListener extends OnScrollListener {
        void onXScrolling(View view);
    }

    /**
     * Tells computeScroll which view the running mScroller animation drives.
     */
    private static final int SCROLLBACK_HEADER = 0;
    private static final int SCROLLBACK_FOOTER = 1;
    /**
     * Spring-back animation length in milliseconds.
     */
    private static final int SCROLL_DURATION = 400;
    /** Finger travel is divided by this, so pulling feels heavy. */
    private static final float OFFSET_RADIO = 1.8f;

    /**
     * States shared by header and footer: NORMAL is idle, READY is past the release threshold,
     * WORKING is while the listener's request is pending.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_READY = 1;
    private static final int STATE_WORKING = 2;

    /**
     * Raw Y of the previous touch event; -1 means none is recorded, so the next event seeds it
     * instead of producing a jump.
     */
    private float mLastY = -1;
    private Scroller mScroller;
    private OnScrollListener mScrollListener;
    private IXListViewListener mListViewListener;

    private HeaderView mHeaderView;
    /**
     * Header content height in pixels (60dp); the header must be pulled taller than this to arm a
     * refresh.
     */
    private int mHeaderViewHeight;
    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing = false;

    private FooterView mFooterView;
    /**
     * Footer bottom margin in pixels (50dp) beyond which a release starts a load-more.
     */
    private int mPullLoadMoreDelta;
    private boolean mEnablePullLoad;
    private boolean mPullLoading;
    /**
     * Makes setAdapter add the footer view only once.
     */
    private boolean mIsFooterReady = false;

    /**
     * Row count from the last onScroll, header and footer rows included, so the last row is at
     * mTotalItemCount - 1.
     */
    private int mTotalItemCount;
    /**
     * SCROLLBACK_HEADER or SCROLLBACK_FOOTER for the animation in flight.
     */
    private int mScrollBack;

    public XListView(Context context) {
        super(context);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWithContext(context);
    }

    /**
     * Registers this view through super directly, because the overridden setOnScrollListener only
     * stores the caller's listener. The header is added here, before any caller header, so it sits
     * at position 0. The footer is only built here and attached in setAdapter;
     * setPullLoadEnable(false) starts it collapsed.
     */
    private void initWithContext(Context context) {
        mScroller = new Scroller(context, new DecelerateInterpolator());
        super.setOnScrollListener(this);
        mHeaderViewHeight = dp(60);
        mPullLoadMoreDelta = dp(50);
        mHeaderView = new HeaderView(context, mHeaderViewHeight);
        addHeaderView(mHeaderView);
        mFooterView = new FooterView(context, dp(50));
        setPullLoadEnable(false);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer goes in once, before the first adapter, so it stays the last row.
        if (!mIsFooterReady) {
            mIsFooterReady = true;
            addFooterView(mFooterView);
        }
        super.setAdapter(adapter);
    }

    /**
     * Only hides the header's text and spinner; the header still grows with a pull, but with
     * refresh disabled a release never calls onRefresh.
     */
    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        mHeaderView.content.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Enabling also clears mPullLoading and resets the footer text; disabling collapses the footer
     * content to zero height and removes the tap handler.
     */
    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (!mEnablePullLoad) {
            mFooterView.hide();
            mFooterView.setOnClickListener(null);
        } else {
            mPullLoading = false;
            mFooterView.show();
            mFooterView.setState(STATE_NORMAL);
            mFooterView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startLoadMore();
                }
            });
        }
    }

    /**
     * Ends a refresh: the header springs back.
     */
    public void stopRefresh() {
        // Does nothing unless a refresh is running, so repeated calls have no effect.
        if (mPullRefreshing) {
            mPullRefreshing = false;
            mHeaderView.setState(STATE_NORMAL);
            // With mPullRefreshing now false, resetHeaderHeight animates the header all the way to
            // 0.
            resetHeaderHeight();
        }
    }

    /**
     * Ends a load-more: the footer returns to its normal text.
     */
    public void stopLoadMore() {
        // Only the text and spinner change here; the footer margin is animated back separately on
        // release.
        if (mPullLoading) {
            mPullLoading = false;
            mFooterView.setState(STATE_NORMAL);
        }
    }

    /**
     * The load-more footer row, e.g. to hide it when there is nothing more.
     */
    public View getmFooterView() {
        return mFooterView;
    }

    public void setXListViewListener(IXListViewListener l) {
        mListViewListener = l;
    }

    /**
     * Stores the caller's listener instead of replacing this view's own registration, so onScroll
     * still updates mTotalItemCount before forwarding.
     */
    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mScrollListener = l;
    }

    /**
     * Only listeners that implement OnXScrollListener get these extra callbacks.
     */
    private void invokeOnScrolling() {
        if (mScrollListener instanceof OnXScrollListener) {
            ((OnXScrollListener) mScrollListener).onXScrolling(this);
        }
    }

    /**
     * Adds delta to the current header height (setVisibleHeight clamps at 0) and, unless a refresh
     * is running, flips the text between READY and NORMAL at the mHeaderViewHeight threshold.
     * setSelection(0) keeps the list pinned at the top so the growing header stays in view.
     */
    private void updateHeaderHeight(float delta) {
        mHeaderView.setVisibleHeight((int) delta + mHeaderView.getVisibleHeight());
        if (mEnablePullRefresh && !mPullRefreshing) {
            mHeaderView.setState(mHeaderView.getVisibleHeight() > mHeaderViewHeight ? STATE_READY : STATE_NORMAL);
        }
        setSelection(0);
    }

    /**
     * Animates the header from its current height to 0 when idle, or down to mHeaderViewHeight
     * when a refresh is running and it was pulled beyond that. Example: refreshing with
     * mHeaderViewHeight 150 and height 220 runs startScroll from 220 by -70, ending at 150.
     */
    private void resetHeaderHeight() {
        int height = mHeaderView.getVisibleHeight();
        if (height == 0) {
            return;
        }
        // While refreshing and pulled no further than the header, it stays as it is.
        if (mPullRefreshing && height <= mHeaderViewHeight) {
            return;
        }
        int finalHeight = 0;
        if (mPullRefreshing && height > mHeaderViewHeight) {
            finalHeight = mHeaderViewHeight;
        }
        mScrollBack = SCROLLBACK_HEADER;
        // The scroller's Y stands for the header height; computeScroll copies getCurrY into it on
        // each frame.
        mScroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
        // invalidate leads to the draw pass that calls computeScroll.
        invalidate();
    }

    /**
     * The footer's pulled size is its bottom margin plus the upward delta, and READY is shown past
     * mPullLoadMoreDelta. setBottomMargin ignores negative values, so a sum below 0 leaves the
     * margin unchanged.
     */
    private void updateFooterHeight(float delta) {
        int height = mFooterView.getBottomMargin() + (int) delta;
        if (mEnablePullLoad && !mPullLoading) {
            mFooterView.setState(height > mPullLoadMoreDelta ? STATE_READY : STATE_NORMAL);
        }
        mFooterView.setBottomMargin(height);
    }

    /**
     * Animates the bottom margin back to 0; skipped when it is already 0.
     */
    private void resetFooterHeight() {
        int bottomMargin = mFooterView.getBottomMargin();
        if (bottomMargin > 0) {
            mScrollBack = SCROLLBACK_FOOTER;
            mScroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
            invalidate();
        }
    }

    /**
     * Shared by release-past-threshold and footer tap; the mPullLoading guard keeps a second
     * onLoadMore from starting until stopLoadMore, and the state changes even with no listener
     * set.
     */
    private void startLoadMore() {
        if (mPullLoading) {
            return;
        }
        mPullLoading = true;
        mFooterView.setState(STATE_WORKING);
        if (mListViewListener != null) {
            mListViewListener.onLoadMore(this);
        }
    }

    /**
     * Every event still reaches ListView's own handling at the end, so normal scrolling and clicks
     * keep working alongside the pull logic.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Seeds mLastY when no earlier event set it, so the first delta is 0 rather than the whole
        // raw Y.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive deltaY means the finger moved down.
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // The header grows when the list is at its top and either the header is already
                // open or the finger moves down; once open, upward moves shrink it. Example: a
                // 90px downward move adds 90 / 1.8 = 50px of header.
                if (getFirstVisiblePosition() == 0
                        && (mHeaderView.getVisibleHeight() > 0 || deltaY > 0)) {
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                    invokeOnScrolling();
                } else if (getLastVisiblePosition() == mTotalItemCount - 1
                        && (mFooterView.getBottomMargin() > 0 || deltaY < 0)) {
                    // At the last row an upward move gives negative deltaY, which is negated so
                    // the footer margin grows, damped by the same ratio.
                    updateFooterHeight(-deltaY / OFFSET_RADIO);
                }
                break;
            // Every other action, UP and CANCEL included, is treated as the end of the gesture.
            default:
                // Clearing mLastY makes the next gesture start fresh.
                mLastY = -1;
                if (getFirstVisiblePosition() == 0) {
                    // A refresh starts only on release with the header taller than
                    // mHeaderViewHeight. mPullRefreshing is set before onRefresh, so a stopRefresh
                    // made inside the callback still takes effect.
                    if (mEnablePullRefresh && !mPullRefreshing
                            && mHeaderView.getVisibleHeight() > mHeaderViewHeight) {
                        mPullRefreshing = true;
                        mHeaderView.setState(STATE_WORKING);
                        if (mListViewListener != null) {
                            mListViewListener.onRefresh(this);
                        }
                    }
                    // Then either collapses the header or, while refreshing, settles it at
                    // mHeaderViewHeight.
                    resetHeaderHeight();
                }
                if (getLastVisiblePosition() == mTotalItemCount - 1) {
                    // Load-more needs only the margin past mPullLoadMoreDelta; startLoadMore
                    // itself skips a second request.
                    if (mEnablePullLoad && mFooterView.getBottomMargin() > mPullLoadMoreDelta) {
                        startLoadMore();
                    }
                    resetFooterHeight();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * While the scroller runs, each frame writes its current value into the view mScrollBack names
     * and posts another invalidate, so frames continue until computeScrollOffset returns false.
     */
    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            if (mScrollBack == SCROLLBACK_HEADER) {
                mHeaderView.setVisibleHeight(mScroller.getCurrY());
            } else {
                mFooterView.setBottomMargin(mScroller.getCurrY());
            }
            postInvalidate();
            invokeOnScrolling();
        }
        super.computeScroll();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    /**
     * Records totalItemCount, which counts header and footer rows, for the last-row check in
     * onTouchEvent, then forwards.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        mTotalItemCount = totalItemCount;
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /**
     * Converts dp to pixels for this display, truncating toward zero.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * Refresh header: a container whose height follows the pull (0 when idle) with the state text
     * and a spinner, shown while refreshing, at its bottom.
     */
    private static class HeaderView extends LinearLayout {
        /**
         * Read directly by setPullRefreshEnable to hide or show the text and spinner.
         */
        final LinearLayout content;
        /**
         * Its layout height is the visible header height: it starts at 0, and gravity BOTTOM
         * aligns the fixed-height content to its bottom edge as it grows.
         */
        private final LinearLayout container;
        private final TextView hint;
        private final ProgressBar progress;
        /**
         * Last state applied, so setState can skip repeats.
         */
        private int state = STATE_NORMAL;

        HeaderView(Context context, int contentHeight) {
            super(context);
            container = new LinearLayout(context);
            container.setGravity(Gravity.BOTTOM);
            content = new LinearLayout(context);
            content.setGravity(Gravity.CENTER);
            content.setOrientation(HORIZONTAL);
            progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            progress.setVisibility(View.GONE);
            content.addView(progress);
            hint = new TextView(context);
            hint.setTextColor(Color.GRAY);
            hint.setText("下拉刷新");
            content.addView(hint);
            container.addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight));
            addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        }

        void setState(int newState) {
            if (newState == state) {
                return;
            }
            progress.setVisibility(newState == STATE_WORKING ? View.VISIBLE : View.GONE);
            if (newState == STATE_READY) {
                hint.setText("松开刷新数据");
            } else if (newState == STATE_WORKING) {
                hint.setText("正在加载...");
            } else {
                hint.setText("下拉刷新");
            }
            state = newState;
        }

        /**
         * Clamping to 0 lets updateHeaderHeight pass upward deltas larger than the header's
         * current height.
         */
        void setVisibleHeight(int height) {
            if (height < 0) {
                height = 0;
            }
            // Setting the params again requests a layout with the new height.
            LayoutParams lp = (LayoutParams) container.getLayoutParams();
            lp.height = height;
            container.setLayoutParams(lp);
        }

        /**
         * Returns the layout height set by setVisibleHeight, 0 before any pull.
         */
        int getVisibleHeight() {
            return container.getLayoutParams().height;
        }
    }

    /**
     * Load-more footer; its bottom margin grows while it is pulled up.
     */
    private static class FooterView extends LinearLayout {
        private final LinearLayout content;
        private final TextView hint;
        private final ProgressBar progress;
        /**
         * Height that show restores after hide set it to 0.
         */
        private final int contentHeight;

        FooterView(Context context, int contentHeight) {
            super(context);
            this.contentHeight = contentHeight;
            setOrientation(VERTICAL);
            content = new LinearLayout(context);
            content.setGravity(Gravity.CENTER);
            content.setOrientation(HORIZONTAL);
            progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            progress.setVisibility(View.GONE);
            content.addView(progress);
            hint = new TextView(context);
            hint.setTextColor(Color.GRAY);
            hint.setText("查看更多");
            content.addView(hint);
            addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight));
        }

        /**
         * Unlike the header, there is no repeat check, so every call resets the text and spinner.
         */
        void setState(int state) {
            progress.setVisibility(state == STATE_WORKING ? View.VISIBLE : View.GONE);
            if (state == STATE_READY) {
                hint.setText("松开载入更多");
            } else if (state == STATE_WORKING) {
                hint.setText("正在加载...");
            } else {
                hint.setText("查看更多");
            }
        }

        /**
         * Negative values are ignored rather than clamped, unlike HeaderView.setVisibleHeight.
         */
        void setBottomMargin(int height) {
            if (height < 0) {
                return;
            }
            LayoutParams lp = (LayoutParams) content.getLayoutParams();
            lp.bottomMargin = height;
            content.setLayoutParams(lp);
        }

        int getBottomMargin() {
            return ((LayoutParams) content.getLayoutParams()).bottomMargin;
        }

        /**
         * Collapses only the inner content; the footer row itself stays in the list.
         */
        void hide() {
            LayoutParams lp = (LayoutParams) content.getLayoutParams();
            lp.height = 0;
            content.setLayoutParams(lp);
            content.setVisibility(View.GONE);
        }

        void show() {
            LayoutParams lp = (LayoutParams) content.getLayoutParams();
            lp.height = contentHeight;
            content.setLayoutParams(lp);
            content.setVisibility(View.VISIBLE);
        }
    }
}
