/*
 * Child row under a ManualDepositRecordLv0Model, holding serial number, amount and account as
 * strings and reporting item type 1 for the child layout.
 */
package com.welvarix.php.youle.ui.module.record.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ManualDepositRecordLv1Model implements MultiItemEntity {
    public String serialNo;
    public String amount;
    public String account;

    public ManualDepositRecordLv1Model(String serialNo, String amount, String account) {
        this.serialNo = serialNo;
        this.amount = amount;
        this.account = account;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
