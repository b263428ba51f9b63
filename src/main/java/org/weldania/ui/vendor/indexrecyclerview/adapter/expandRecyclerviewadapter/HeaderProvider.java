package org.weldania.ui.vendor.indexrecyclerview.adapter.expandRecyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Supplies header views by position. After data changes, invalidate drops cached headers so they
 * are rebuilt.
 */
public interface HeaderProvider {

    /**
     * Get header View at the {@code position}.
     *
     * @param recyclerView
     * @param position     0 based position of "header"
     * @return The header View.
     */
    View getHeader(RecyclerView recyclerView, int position);


    /**
     * Invalidate cached headers
     */
    void invalidate();
}
