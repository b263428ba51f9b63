// Stand-in for recyclerview-swipe 1.0.x (com.yanzhenjie.recyclerview.swipe; not served on Maven Central):
// callback for a tap on a swipe menu item.
package com.yanzhenjie.recyclerview.swipe;

/**
 * Called when a swipe menu item is tapped.
 */
public interface OnSwipeMenuItemClickListener {

    /**
     * @param closeable       the item whose menu was tapped, to close it.
     * @param adapterPosition adapter position of the item.
     * @param menuPosition    index of the tapped item in its menu.
     * @param direction       1 for the left menu, -1 for the right menu.
     */
    void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction);
}
