/*
 * Child row under a WithdrawalRecordLv0Model with serial number, amount, account and its own
 * status flag and text; item type 1 selects the child layout.
 */
package com.welvarix.php.youle.ui.module.record.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class WithdrawalRecordLv1Model implements MultiItemEntity {
    public String serialNo;
    public String amount;
    public String account;
    public int flag;
    public String flagString;

    public WithdrawalRecordLv1Model(String serialNo, String amount, String account, int flag, String flagString) {
        this.serialNo = serialNo;
        this.amount = amount;
        this.account = account;
        this.flag = flag;
        this.flagString = flagString;
    }

    /**
     * Lists the fields in reverse declaration order, starting with flagString, so its output reads
     * differently from the header's toString; a null string prints inside quotes as 'null'.
     */
    @Override
    public String toString() {
        return "WithdrawalRecordLv1Model{" +
                "flagString='" + flagString + '\'' +
                ", flag=" + flag +
                ", account='" + account + '\'' +
                ", amount='" + amount + '\'' +
                ", serialNo='" + serialNo + '\'' +
                '}';
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
