// Stand-in for BaseRecyclerViewAdapterHelper (not served on Maven Central): an item whose sub items the adapter can insert and remove.
package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * An item the adapter can expand (insert its sub items right after it) and collapse again.
 */
public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    /**
     * Nesting depth; 0 for top-level items.
     */
    int getLevel();
}
