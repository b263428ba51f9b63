/*
 * Top row of an expandable transfer record list, holding an id, a float amount and a creation
 * time, with TransferRecordLv1Model children kept by AbstractExpandableItem.
 */
package com.welvarix.php.youle.ui.module.record.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TransferRecordLv0Model extends AbstractExpandableItem<TransferRecordLv1Model> implements MultiItemEntity {
    public String id;
    /**
     * Stored as float, so a value such as 0.1 is held only approximately.
     */
    public float remit;
    public String tempCreateTime;

    public TransferRecordLv0Model(String id, float remit, String tempCreateTime) {
        this.id = id;
        this.remit = remit;
        this.tempCreateTime = tempCreateTime;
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
