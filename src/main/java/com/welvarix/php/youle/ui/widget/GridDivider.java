/*
 * Decides for each item, from its adapter position, the span count and the item count, whether it
 * sits in the last column or the last row. Where it does not, getItemOffsets reserves one
 * divider's thickness to its right and below it, and onDraw fills exactly that reserved space with
 * the paint. Both methods use the same isLastColumn and isLastRow tests, so the space and the
 * lines stay in step.
 */
package com.welvarix.php.youle.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider lines between the items of a RecyclerView: between rows of a vertical list, and between
 * both rows and columns of a grid. No line is drawn after the last row or the last column.
 */
public class GridDivider extends RecyclerView.ItemDecoration {

    private final int mDividerWidth;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * @param dividerWidth line thickness in pixels
     * @param color        line colour (ARGB)
     */
    public GridDivider(Context context, int dividerWidth, int color) {
        mDividerWidth = dividerWidth;
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A child with no adapter position gets no offset here and no lines in onDraw.
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = getSpanCount(parent);
        int itemCount = state.getItemCount();
        outRect.right = isLastColumn(position, spanCount) ? 0 : mDividerWidth;
        outRect.bottom = isLastRow(position, spanCount, itemCount) ? 0 : mDividerWidth;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int spanCount = getSpanCount(parent);
        int itemCount = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The bounds include the margins, because the reserved offset lies beyond them.
            int left = child.getLeft() - lp.leftMargin;
            int top = child.getTop() - lp.topMargin;
            int right = child.getRight() + lp.rightMargin;
            int bottom = child.getBottom() + lp.bottomMargin;
            boolean lastColumn = isLastColumn(position, spanCount);
            if (!isLastRow(position, spanCount, itemCount)) {
                // The line under the item also covers the corner next to it.
                c.drawRect(left, bottom, lastColumn ? right : right + mDividerWidth,
                        bottom + mDividerWidth, mPaint);
            }
            if (!lastColumn) {
                c.drawRect(right, top, right + mDividerWidth, bottom, mPaint);
            }
        }
    }

    private static int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            return ((GridLayoutManager) lm).getSpanCount();
        }
        // Any other layout manager counts as a single column, so every position is a last column
        // and no vertical lines appear.
        return 1;
    }

    private static boolean isLastColumn(int position, int spanCount) {
        // Columns come from position % spanCount, which takes each item to fill one span; with 3
        // spans, positions 2, 5 and 8 end a row.
        return (position + 1) % spanCount == 0;
    }

    private static boolean isLastRow(int position, int spanCount, int itemCount) {
        // With 7 items in 3 spans, 7 % 3 = 1, so only position 6 is in the last row; with 6 items
        // the last row holds 3, positions 3 to 5.
        int lastRowSize = itemCount % spanCount == 0 ? spanCount : itemCount % spanCount;
        return position >= itemCount - lastRowSize;
    }
}
