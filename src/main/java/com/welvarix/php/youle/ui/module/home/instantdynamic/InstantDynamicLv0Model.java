package com.welvarix.php.youle.ui.module.home.instantdynamic;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Header row of an instant dynamic: its title and date. The content is its single child row.
 */
public class InstantDynamicLv0Model extends AbstractExpandableItem<InstantDynamicLv1Model> implements MultiItemEntity {
    private String title;
    private String date;

    public InstantDynamicLv0Model(String title, String date) {
        this.title = title;
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    @Override
    public int getItemType() {
        return InstantDynamicAdapter.TYPE_LEVEL_0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
