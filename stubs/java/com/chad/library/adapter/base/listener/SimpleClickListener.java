// Stand-in for BaseRecyclerViewAdapterHelper (not served on Maven Central): a RecyclerView touch listener that turns taps and long presses on rows into item / child click callbacks.
package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Added with RecyclerView.addOnItemTouchListener. It watches the touches (without consuming them,
 * so the rows' own click listeners still work) and reports, for data rows of a
 * {@link BaseQuickAdapter}:
 * <ul>
 * <li>a tap on a child view registered with BaseViewHolder.addOnClickListener as a child click,
 * <li>any other tap as an item click,
 * <li>a long press as an item long click.
 * </ul>
 * Positions are indexes into the adapter's data list.
 */
public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {
    private RecyclerView mRecyclerView;
    private GestureDetectorCompat mGestureDetector;

    /**
     * A data row was tapped outside its registered child views.
     */
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    /**
     * A data row was long-pressed.
     */
    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
    }

    /**
     * A registered child view (passed as view) of a data row was tapped.
     */
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    /**
     * Routes a child click; subclasses may send it elsewhere.
     */
    void performItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        onItemChildClick(adapter, view, position);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (mRecyclerView != rv) {
            mRecyclerView = rv;
            mGestureDetector = new GestureDetectorCompat(rv.getContext(), new GestureListener());
        }
        mGestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        mGestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            dispatch(e, false);
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            dispatch(e, true);
        }
    }

    private void dispatch(MotionEvent e, boolean longPress) {
        RecyclerView rv = mRecyclerView;
        View row = rv.findChildViewUnder(e.getX(), e.getY());
        if (row == null || !(rv.getAdapter() instanceof BaseQuickAdapter)) {
            return;
        }
        RecyclerView.ViewHolder viewHolder = rv.getChildViewHolder(row);
        if (!(viewHolder instanceof BaseViewHolder)) {
            return;
        }
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        // The row as laid out on the screen, which is what the finger touched, even while the
        // adapter has updates that the next layout will show.
        int adapterPosition = viewHolder.getLayoutPosition();
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return;
        }
        int position = adapterPosition - adapter.getHeaderLayoutCount();
        if (position < 0 || position >= adapter.getData().size()) {
            // Header, empty view or load-more row.
            return;
        }
        if (longPress) {
            onItemLongClick(adapter, row, position);
            return;
        }
        BaseViewHolder holder = (BaseViewHolder) viewHolder;
        for (Integer id : holder.getChildClickViewIds()) {
            View child = holder.getView(id);
            if (child != null && child.isShown() && contains(rv, child, e)) {
                // A disabled view takes the touch without a click, as a disabled button does.
                if (child.isEnabled()) {
                    performItemChildClick(adapter, child, position);
                }
                return;
            }
        }
        onItemClick(adapter, row, position);
    }

    /**
     * Whether the touch (in RecyclerView coordinates) falls inside child.
     */
    private static boolean contains(RecyclerView rv, View child, MotionEvent e) {
        Rect rect = new Rect(0, 0, child.getWidth(), child.getHeight());
        rv.offsetDescendantRectToMyCoords(child, rect);
        return rect.contains((int) e.getX(), (int) e.getY());
    }
}
