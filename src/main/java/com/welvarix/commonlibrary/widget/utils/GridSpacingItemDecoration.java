package com.welvarix.commonlibrary.widget.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welvarix.commonlibrary.utils.DensityUtil;

/**
 * Even gaps between the cells of a grid (or a list, with spanCount 1). Every column ends up the
 * same width: with includeEdge the outer edges get a full gap too, so n columns share n + 1 gaps;
 * without it they share n - 1.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpanCount;
    private final int mHorizontalSpacing;
    private final boolean mIncludeEdge;
    private final int mVerticalSpacing;
    private final boolean mIncludeTop;
    private final boolean mIncludeBottom;

    /**
     * @param spanCount         number of columns
     * @param horizontalSpacing gap between columns, in dp
     * @param includeEdge       whether the left and right edges also get a gap
     * @param verticalSpacing   gap between rows, in dp
     * @param includeTop        whether the first row gets a gap above it
     * @param includeBottom     whether the last row gets a gap below it
     */
    public GridSpacingItemDecoration(Context context, int spanCount, float horizontalSpacing,
                                     boolean includeEdge, float verticalSpacing,
                                     boolean includeTop, boolean includeBottom) {
        mSpanCount = Math.max(1, spanCount);
        mHorizontalSpacing = DensityUtil.dip2px(context, horizontalSpacing);
        mIncludeEdge = includeEdge;
        mVerticalSpacing = DensityUtil.dip2px(context, verticalSpacing);
        mIncludeTop = includeTop;
        mIncludeBottom = includeBottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int itemCount = state.getItemCount();
        int column = position % mSpanCount;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager.SpanSizeLookup lookup = ((GridLayoutManager) lm).getSpanSizeLookup();
            column = lookup.getSpanIndex(position, mSpanCount);
        }

        int s = mHorizontalSpacing;
        if (mIncludeEdge) {
            outRect.left = s - column * s / mSpanCount;
            outRect.right = (column + 1) * s / mSpanCount;
        } else {
            outRect.left = column * s / mSpanCount;
            outRect.right = s - (column + 1) * s / mSpanCount;
        }

        boolean firstRow = position < mSpanCount;
        int lastRowSize = itemCount % mSpanCount == 0 ? mSpanCount : itemCount % mSpanCount;
        boolean lastRow = position >= itemCount - lastRowSize;
        outRect.top = firstRow ? (mIncludeTop ? mVerticalSpacing : 0) : mVerticalSpacing;
        outRect.bottom = lastRow && mIncludeBottom ? mVerticalSpacing : 0;
    }
}
