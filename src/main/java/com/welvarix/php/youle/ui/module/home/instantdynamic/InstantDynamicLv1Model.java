/*
 * Leaf row of the expandable instant dynamic list. It holds only the content text and reports
 * TYPE_LEVEL_1, so the multi-type adapter can tell it apart from header rows.
 */
package com.welvarix.php.youle.ui.module.home.instantdynamic;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Child row of {@link InstantDynamicLv0Model}, holding the dynamic's content text.
 */
public class InstantDynamicLv1Model implements MultiItemEntity {
    private String content;

    public InstantDynamicLv1Model(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int getItemType() {
        return InstantDynamicAdapter.TYPE_LEVEL_1;
    }
}
