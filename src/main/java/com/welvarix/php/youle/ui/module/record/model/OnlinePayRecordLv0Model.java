/*
 * Top row of an expandable online payment record list: serial number, amount, status as both an
 * int flag and display text, and date, with OnlinePayRecordLv1Model children kept by
 * AbstractExpandableItem.
 */
package com.welvarix.php.youle.ui.module.record.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class OnlinePayRecordLv0Model extends AbstractExpandableItem<OnlinePayRecordLv1Model> implements MultiItemEntity {
    public String serialNo;
    public String payAmount;
    public int flag;
    public String statusStr;
    public String date;

    public OnlinePayRecordLv0Model(String serialNo, String payAmount, int flag, String statusStr, String date) {
        this.serialNo = serialNo;
        this.payAmount = payAmount;
        this.flag = flag;
        this.statusStr = statusStr;
        this.date = date;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Level 0 marks the outermost row for expand and collapse.
     */
    @Override
    public int getLevel() {
        return 0;
    }
}
