package org.weldania.ui.vendor.indexrecyclerview.adapter.expandRecyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Adapter for sticky headers. Any {@link RecyclerView.Adapter}
 * implementing this interface can be wrapped in a sticky header and/or sticky section.
 */
public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {

    /**
     * Returns the header id for the item at the given position.
     *
     * @param position the item position
     * @return the header id
     */
    long getHeaderId(int position);

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    int getItemCount();

    /**
     * Creates ViewHolder to be used to display headers.
     *
     * @param parent The RecyclerView these ViewHolders are for.
     * @return A new HeaderViewHolder that can be used to bind an
     * header View to.
     * @see #onBindHeaderViewHolder(RecyclerView.ViewHolder, int)
     */
    VH onCreateHeaderViewHolder(ViewGroup parent);

    /**
     * Updates the header view to reflect the header data for the given position
     *
     * @param viewHolder ViewHolder to rebind.
     * @param position   The position of the item within the adapter's data set.
     * @see #onCreateHeaderViewHolder(ViewGroup)
     */
    void onBindHeaderViewHolder(VH viewHolder, int position);
}
