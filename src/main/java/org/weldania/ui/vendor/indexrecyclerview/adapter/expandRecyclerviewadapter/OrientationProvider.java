/*
 * Reports a RecyclerView's layout orientation and whether its layout runs in reverse.
 */
package org.weldania.ui.vendor.indexrecyclerview.adapter.expandRecyclerviewadapter;

import android.support.v7.widget.RecyclerView;

public interface OrientationProvider {
    int getOrientation(RecyclerView recyclerView);

    boolean isReverseLayout(RecyclerView recyclerView);
}
