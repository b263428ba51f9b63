package model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import adapter.MyMomentMainAdapter;

/**
 * Expandable group row of the "my" page: an icon and a title, with its level-1 rows as sub
 * items.
 */
public class MyMomentMainItemLv0 extends AbstractExpandableItem<MyMomentMainItemLv1> implements MultiItemEntity {

    private final String title;
    private final int iconResId;

    public MyMomentMainItemLv0(String title, int iconResId) {
        this.title = title;
        this.iconResId = iconResId;
    }

    public String getTitle() {
        return title;
    }

    public int getIconResId() {
        return iconResId;
    }

    @Override
    public int getItemType() {
        return MyMomentMainAdapter.TYPE_LEVEL_0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
