/*
 * Callback for a tap on an item, reporting only its position.
 */
package org.weldania.ui.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
