// Stand-in for recyclerview-swipe 1.0.x (com.yanzhenjie.recyclerview.swipe; not served on Maven Central):
// the item wrapper holding the content view between its left and right menus; a sideways swipe
// scrolls a menu into view and a tap on a menu button reaches the RecyclerView's listener.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import java.util.List;

/**
 * Lays out [left menu][content][right menu] with the content filling the view; the menus lie
 * outside the bounds and are shown by scrolling (negative scrollX shows the left menu).
 */
class SwipeMenuLayout extends ViewGroup implements Closeable {

    private static final int DIRECTION_LEFT = 1;
    private static final int DIRECTION_RIGHT = -1;
    private static final int SCROLL_DURATION = 200;

    private final View mContentView;
    private final LinearLayout mLeftMenuView;
    private final LinearLayout mRightMenuView;
    private final Scroller mScroller;
    private final int mTouchSlop;

    private float mDownX;
    private float mDownY;
    private float mLastX;
    private boolean mDragging;

    SwipeMenuLayout(Context context, View contentView, SwipeMenu leftMenu, SwipeMenu rightMenu) {
        super(context);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        ViewGroup.LayoutParams contentParams = contentView.getLayoutParams();
        int height = contentParams == null ? LayoutParams.WRAP_CONTENT : contentParams.height;
        setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, height));

        mContentView = contentView;
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        mLeftMenuView = createMenuView(leftMenu.mItems, DIRECTION_LEFT);
        mRightMenuView = createMenuView(rightMenu.mItems, DIRECTION_RIGHT);
        addView(mLeftMenuView);
        addView(mRightMenuView);
    }

    private LinearLayout createMenuView(List<SwipeMenuItem> items, final int direction) {
        LinearLayout menuView = new LinearLayout(getContext());
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < items.size(); i++) {
            SwipeMenuItem item = items.get(i);
            TextView button = new TextView(getContext());
            button.setGravity(Gravity.CENTER);
            button.setText(item.mText);
            if (item.mHasTextColor) {
                button.setTextColor(item.mTextColor);
            }
            if (item.mBackground != null) {
                button.setBackground(item.mBackground);
            }
            final int menuPosition = i;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMenuItemClick(menuPosition, direction);
                }
            });
            menuView.addView(button, new LinearLayout.LayoutParams(item.mWidth, item.mHeight));
        }
        return menuView;
    }

    private void onMenuItemClick(int menuPosition, int direction) {
        ViewParent parent = getParent();
        if (!(parent instanceof SwipeMenuRecyclerView)) {
            return;
        }
        SwipeMenuRecyclerView recyclerView = (SwipeMenuRecyclerView) parent;
        if (recyclerView.mSwipeMenuItemClickListener != null) {
            recyclerView.mSwipeMenuItemClickListener.onItemClick(this,
                    recyclerView.getChildAdapterPosition(this), menuPosition, direction);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(mContentView, widthMeasureSpec, heightMeasureSpec);
        int width = resolveSize(mContentView.getMeasuredWidth(), widthMeasureSpec);
        int height = resolveSize(mContentView.getMeasuredHeight(), heightMeasureSpec);
        int menuWidthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int menuHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        mLeftMenuView.measure(menuWidthSpec, menuHeightSpec);
        mRightMenuView.measure(menuWidthSpec, menuHeightSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        mContentView.layout(0, 0, width, height);
        mLeftMenuView.layout(-mLeftMenuView.getMeasuredWidth(), 0, 0, height);
        mRightMenuView.layout(width, 0, width + mRightMenuView.getMeasuredWidth(), height);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                mScroller.forceFinished(true);
                // A tap on the content of an open item closes the menu, so the content must not get it.
                float x = ev.getX() + getScrollX();
                return getScrollX() != 0 && x >= 0 && x <= getWidth();
            case MotionEvent.ACTION_MOVE:
                return startDragIfNeeded(ev);
            default:
                return mDragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mDownX = mLastX = ev.getX();
            mDownY = ev.getY();
            mDragging = false;
            mScroller.forceFinished(true);
        } else if (action == MotionEvent.ACTION_MOVE && !mDragging) {
            startDragIfNeeded(ev);
        }
        if (mDragging) {
            if (action == MotionEvent.ACTION_MOVE) {
                int scrollX = getScrollX() + (int) (mLastX - ev.getX());
                scrollTo(Math.max(-mLeftMenuView.getWidth(), Math.min(mRightMenuView.getWidth(), scrollX)), 0);
                mLastX = ev.getX();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mDragging = false;
                settle();
            }
            return true;
        }
        if (action == MotionEvent.ACTION_UP && getScrollX() != 0) {
            cancelPress(ev);
            smoothCloseMenu();
            return true;
        }
        super.onTouchEvent(ev);
        return true;
    }

    /**
     * Starts dragging once the finger moved sideways past the touch slop, if there is a menu to show.
     */
    private boolean startDragIfNeeded(MotionEvent ev) {
        if (mDragging) {
            return true;
        }
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        boolean hasMenu = mLeftMenuView.getWidth() > 0 || mRightMenuView.getWidth() > 0;
        if (hasMenu && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
            mDragging = true;
            mLastX = ev.getX();
            cancelPress(ev);
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return mDragging;
    }

    /**
     * Ends the pressed state and pending click of this view.
     */
    private void cancelPress(MotionEvent ev) {
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
    }

    /**
     * After a drag, opens the menu shown more than halfway, else closes.
     */
    private void settle() {
        int scrollX = getScrollX();
        int target = 0;
        if (scrollX > 0 && scrollX > mRightMenuView.getWidth() / 2) {
            target = mRightMenuView.getWidth();
        } else if (scrollX < 0 && -scrollX > mLeftMenuView.getWidth() / 2) {
            target = -mLeftMenuView.getWidth();
        }
        smoothScrollTo(target);
    }

    private void smoothScrollTo(int x) {
        mScroller.forceFinished(true);
        mScroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, SCROLL_DURATION);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void smoothCloseMenu() {
        smoothScrollTo(0);
    }

    @Override
    protected void onDetachedFromWindow() {
        // A recycled view comes back closed.
        mScroller.forceFinished(true);
        scrollTo(0, 0);
        super.onDetachedFromWindow();
    }
}
