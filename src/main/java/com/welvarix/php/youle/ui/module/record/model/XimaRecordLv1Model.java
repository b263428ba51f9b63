/*
 * Child row under an XimaRecordLv0Model carrying serial number, ximaType, ximaRate and ximaPeriod
 * as strings; item type 1 gives it the child layout.
 */
package com.welvarix.php.youle.ui.module.record.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class XimaRecordLv1Model implements MultiItemEntity {
    public String serialNo;
    public String ximaType;
    public String ximaRate;
    public String ximaPeriod;

    public XimaRecordLv1Model(String serialNo, String ximaType, String ximaRate, String ximaPeriod) {
        this.serialNo = serialNo;
        this.ximaType = ximaType;
        this.ximaRate = ximaRate;
        this.ximaPeriod = ximaPeriod;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
