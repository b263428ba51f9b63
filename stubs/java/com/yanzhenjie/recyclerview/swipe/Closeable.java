// Stand-in for recyclerview-swipe 1.0.x (com.yanzhenjie.recyclerview.swipe; not served on Maven Central):
// an item whose swipe menu can be closed.
package com.yanzhenjie.recyclerview.swipe;

/**
 * An item whose swipe menu can be closed.
 */
public interface Closeable {

    /**
     * Scrolls the open menu back out of sight.
     */
    void smoothCloseMenu();
}
