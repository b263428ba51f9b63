// Stand-in for BaseRecyclerViewAdapterHelper (not served on Maven Central): a RecyclerView touch listener reporting long presses on data rows.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Reports long presses on data rows to {@link #onSimpleItemLongClick}; position is the index in
 * the adapter's data.
 */
public abstract class OnItemLongClickListener extends SimpleClickListener {
    @Override
    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        onSimpleItemLongClick(adapter, view, position);
    }

    public abstract void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position);
}
