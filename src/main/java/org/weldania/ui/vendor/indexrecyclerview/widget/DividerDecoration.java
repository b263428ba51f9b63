/*
 * Draws a divider under each row. getItemOffsets reserves a gap of mHeight pixels below every row,
 * and onDraw paints the line into that gap for each visible child. The line runs from the left
 * padding plus the inset to the right padding edge. Both sizes are converted from dp once, in the
 * constructor, using the display density.
 */
package org.weldania.ui.vendor.indexrecyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Draws a thin line under every row of the indexed member list, indented by 16 dp on the left
 * like a contact list.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private static final int DIVIDER_COLOR = 0xFFE0E0E0;

    private final Paint mPaint = new Paint();
    private final int mHeight;
    private final int mInset;

    public DividerDecoration(Context context) {
        mPaint.setColor(DIVIDER_COLOR);
        // 0.5 dp is cut down to whole pixels but kept at least 1, e.g. density 1.5 gives 0.75,
        // which becomes 0, so the result is 1.
        mHeight = Math.max(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f,
                context.getResources().getDisplayMetrics()));
        mInset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Without this gap the line would be drawn over the next row.
        outRect.set(0, 0, 0, mHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + mInset;
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding translationY keeps the line under its row while items animate.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + mHeight, mPaint);
        }
    }
}
