/*
 * Holds the detail fields of one bailout record as the child row under its summary. pno, amount
 * and time share their names with fields on the summary row, and remark appears only here. All
 * four start null until set, and getItemType returns the adapter's level-1 type so the adapter
 * picks the detail layout.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.bailout.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.bailout.SelfHelpBailoutAdapter;

/**
 * Detail child of a bailout record: proposal number, amount, time and remark.
 */
public class SelfHelpBailoutItemLv1ViewModel implements MultiItemEntity {
    private String pno;
    private String amount;
    private String time;
    private String remark;

    public String getPno() {
        return pno;
    }

    public void setPno(String pno) {
        this.pno = pno;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public int getItemType() {
        return SelfHelpBailoutAdapter.TYPE_LEVEL_1;
    }
}
