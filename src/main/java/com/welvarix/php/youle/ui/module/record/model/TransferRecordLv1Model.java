/*
 * Child row under a TransferRecordLv0Model that repeats the id and amount and adds login name,
 * remark and transfer type; nothing here ties its id to the parent's.
 */
package com.welvarix.php.youle.ui.module.record.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TransferRecordLv1Model implements MultiItemEntity {
    public String id;
    public float remit;
    public String loginname;
    public String remark;
    public String transferType;

    public TransferRecordLv1Model(String id, float remit, String loginname, String remark, String transferType) {
        this.id = id;
        this.remit = remit;
        this.loginname = loginname;
        this.remark = remark;
        this.transferType = transferType;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
