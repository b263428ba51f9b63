// Stand-in for BaseRecyclerViewAdapterHelper (not served on Maven Central): a RecyclerView touch listener reporting taps on data rows.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Reports taps on data rows to {@link #onSimpleItemClick}; position is the index in the adapter's
 * data. Child clicks still reach {@link #onItemChildClick} if overridden.
 */
public abstract class OnItemClickListener extends SimpleClickListener {
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        onSimpleItemClick(adapter, view, position);
    }

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);
}
