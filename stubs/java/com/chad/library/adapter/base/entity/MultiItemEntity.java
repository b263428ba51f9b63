// Stand-in for BaseRecyclerViewAdapterHelper (not served on Maven Central): an item that tells a multi-type adapter its view type.
package com.chad.library.adapter.base.entity;

/**
 * An item of a {@link com.chad.library.adapter.base.BaseMultiItemQuickAdapter}. The returned
 * type picks the layout registered with addItemType.
 */
public interface MultiItemEntity {
    int getItemType();
}
