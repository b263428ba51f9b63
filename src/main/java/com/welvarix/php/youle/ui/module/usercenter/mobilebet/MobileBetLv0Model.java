package com.welvarix.php.youle.ui.module.usercenter.mobilebet;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Description: <手机投注一级model><br>
 * Group header: client icon (drawable id) and client name. Its child is a {@link MobileBetLv1Model}.
 */
public class MobileBetLv0Model extends AbstractExpandableItem<MobileBetLv1Model> implements MultiItemEntity {
    private int imageRes;
    private String title;

    public MobileBetLv0Model(int imageRes, String title) {
        this.imageRes = imageRes;
        this.title = title;
    }

    public int getImageRes() {
        return imageRes;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getItemType() {
        return MobileBetAdapter.TYPE_LEVEL_0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
