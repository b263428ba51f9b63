/*
 * Child row under a CouponRecordLv0Model with six values for one coupon entry; all but the
 * transfer amount are strings, and this class does no parsing or formatting of the bet multiples,
 * code number or time.
 */
package com.welvarix.php.youle.ui.module.record.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CouponRecordLv1Model implements MultiItemEntity {
    public String pno;
    public String typeString;
    public float transferAmount;
    public String betMultiples;
    public String codeNum;
    public String tempCreateTime;

    public CouponRecordLv1Model(String pno, String typeString, float transferAmount, String betMultiples, String codeNum, String tempCreateTime) {
        this.pno = pno;
        this.typeString = typeString;
        this.transferAmount = transferAmount;
        this.betMultiples = betMultiples;
        this.codeNum = codeNum;
        this.tempCreateTime = tempCreateTime;
    }

    /**
     * Type 1 selects the child layout.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
