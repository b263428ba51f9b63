// Stand-in for BaseRecyclerViewAdapterHelper (not served on Maven Central): the load-more footer row and its loading / failed / end states.
package com.chad.library.adapter.base.loadmore;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Describes the footer row an adapter shows while more data can be loaded. Subclasses give the
 * row layout and the ids of the three views shown for the loading, failed and end states.
 */
public abstract class LoadMoreView {
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int mLoadMoreStatus = STATUS_DEFAULT;

    public void setLoadMoreStatus(int loadMoreStatus) {
        mLoadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return mLoadMoreStatus;
    }

    /**
     * Shows the view that matches the current status and hides the other two.
     */
    public void convert(BaseViewHolder holder) {
        setVisible(holder, getLoadingViewId(), mLoadMoreStatus == STATUS_LOADING);
        setVisible(holder, getLoadFailViewId(), mLoadMoreStatus == STATUS_FAIL);
        setVisible(holder, getLoadEndViewId(), mLoadMoreStatus == STATUS_END);
    }

    private void setVisible(BaseViewHolder holder, int viewId, boolean visible) {
        View view = holder.getView(viewId);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Layout of the footer row.
     */
    public abstract int getLayoutId();

    /**
     * Id of the view shown while loading.
     */
    protected abstract int getLoadingViewId();

    /**
     * Id of the view shown after a failed load; tapping the row retries.
     */
    protected abstract int getLoadFailViewId();

    /**
     * Id of the view shown when there is nothing more to load.
     */
    protected abstract int getLoadEndViewId();
}
