/*
 * Top row of an expandable coupon record list, holding a row index and gift and deposit amounts as
 * floats, with CouponRecordLv1Model children kept by AbstractExpandableItem.
 */
package com.welvarix.php.youle.ui.module.record.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CouponRecordLv0Model extends AbstractExpandableItem<CouponRecordLv1Model> implements MultiItemEntity {
    public int indexNo;
    public float giftAmount;
    public float depositAmount;

    public CouponRecordLv0Model(int indexNo, float giftAmount, float depositAmount) {
        this.indexNo = indexNo;
        this.giftAmount = giftAmount;
        this.depositAmount = depositAmount;
    }

    /**
     * Type 0 is the header layout; the child rows report 1.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
