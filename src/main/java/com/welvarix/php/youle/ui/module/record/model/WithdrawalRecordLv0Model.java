/*
 * Top row of an expandable withdrawal record list: serial number, amount, an int status flag with
 * its display text, and date, with WithdrawalRecordLv1Model children kept by
 * AbstractExpandableItem.
 */
package com.welvarix.php.youle.ui.module.record.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class WithdrawalRecordLv0Model extends AbstractExpandableItem<WithdrawalRecordLv1Model> implements MultiItemEntity {
    public String serialNo;
    public String amount;
    public int flag;
    public String flagString;
    public String date;

    public WithdrawalRecordLv0Model(String serialNo, String amount, int flag, String flagString, String date) {
        this.serialNo = serialNo;
        this.amount = amount;
        this.flag = flag;
        this.flagString = flagString;
        this.date = date;
    }

    /**
     * Debug text listing the five fields in declaration order; strings are single-quoted and a
     * null field prints as the word null, e.g. serialNo='A1', flag=2, date='null'.
     */
    @Override
    public String toString() {
        return "WithdrawalRecordLv0Model{" +
                "serialNo='" + serialNo + '\'' +
                ", amount='" + amount + '\'' +
                ", flag=" + flag +
                ", flagString='" + flagString + '\'' +
                ", date='" + date + '\'' +
                '}';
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
