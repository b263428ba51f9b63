/*
 * Callback for an item tap, passing its position, view and view holder.
 */
package org.weldania.ui.listener;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public interface PagerOnItemClickListener {
    void onItemClick(int position, View view, RecyclerView.ViewHolder holder);
}
