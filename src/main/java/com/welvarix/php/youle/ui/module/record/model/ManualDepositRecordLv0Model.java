/*
 * Top row of an expandable manual deposit record list, with ManualDepositRecordLv1Model children
 * held by AbstractExpandableItem.
 */
package com.welvarix.php.youle.ui.module.record.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ManualDepositRecordLv0Model extends AbstractExpandableItem<ManualDepositRecordLv1Model> implements MultiItemEntity {
    public String depositAmount;
    /**
     * Numeric status kept beside flagString; the two are set independently, so nothing here keeps
     * them in agreement.
     */
    public int flag;
    public String flagString;
    public String depositDate;

    public ManualDepositRecordLv0Model(String depositAmount, int flag, String flagString, String depositDate) {
        this.depositAmount = depositAmount;
        this.flag = flag;
        this.flagString = flagString;
        this.depositDate = depositDate;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
