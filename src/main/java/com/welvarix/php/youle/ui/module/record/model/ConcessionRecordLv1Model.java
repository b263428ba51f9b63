/*
 * Child row under a ConcessionRecordLv0Model, holding a serial number, account and remark as plain
 * strings; it reports item type 1 so a multi-type adapter can give it its own layout.
 */
package com.welvarix.php.youle.ui.module.record.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ConcessionRecordLv1Model implements MultiItemEntity {
    public String serialNo;
    public String account;
    public String remark;

    public ConcessionRecordLv1Model(String serialNo, String account, String remark) {
        this.serialNo = serialNo;
        this.account = account;
        this.remark = remark;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
