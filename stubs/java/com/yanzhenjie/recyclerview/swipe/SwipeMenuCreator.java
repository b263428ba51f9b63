// Stand-in for recyclerview-swipe 1.0.x (com.yanzhenjie.recyclerview.swipe; not served on Maven Central):
// fills the left and right menus of each new item view.
package com.yanzhenjie.recyclerview.swipe;

/**
 * Fills the menus of an item view; called once for each view holder created.
 */
public interface SwipeMenuCreator {

    void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType);
}
