// Stand-in for recyclerview-swipe 1.0.x (com.yanzhenjie.recyclerview.swipe; not served on Maven Central):
// the items of one side's menu.
package com.yanzhenjie.recyclerview.swipe;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of the menu on one side of an item view, in display order.
 */
public class SwipeMenu {

    final List<SwipeMenuItem> mItems = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        mItems.add(item);
    }
}
