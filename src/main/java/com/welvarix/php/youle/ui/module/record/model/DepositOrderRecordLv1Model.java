/*
 * Holds one deposit order's account details (deposit id, bank name, account name and account
 * number) as strings for a multi-type list.
 */
package com.welvarix.php.youle.ui.module.record.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class DepositOrderRecordLv1Model implements MultiItemEntity {
    public String depositId;
    public String bankname;
    public String accountname;
    public String bankno;

    public DepositOrderRecordLv1Model(String depositId, String bankname, String accountname, String bankno) {
        this.depositId = depositId;
        this.bankname = bankname;
        this.accountname = accountname;
        this.bankno = bankno;
    }

    /**
     * Fixed at type 0 for every instance.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
