// Stand-in for BaseRecyclerViewAdapterHelper (not served on Maven Central): a RecyclerView touch listener reporting taps on registered child views of data rows.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Reports taps on child views registered with BaseViewHolder.addOnClickListener to
 * {@link #onSimpleItemChildClick}; view is the tapped child, position the index in the adapter's
 * data. The inherited onItemChildClick stays a plain hook, so calling it from
 * onSimpleItemChildClick is harmless.
 */
public abstract class OnItemChildClickListener extends SimpleClickListener {
    @Override
    void performItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        onSimpleItemChildClick(adapter, view, position);
    }

    public abstract void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position);
}
