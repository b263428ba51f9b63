/*
 * Top row of an expandable xima record list with index, effective betting, settlement amount and
 * ximaStatus as strings, and XimaRecordLv1Model children kept by AbstractExpandableItem.
 */
package com.welvarix.php.youle.ui.module.record.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class XimaRecordLv0Model extends AbstractExpandableItem<XimaRecordLv1Model> implements MultiItemEntity {
    public String indexNo;
    public String effectiveBetting;
    public String settlementAmount;
    public String ximaStatus;

    public XimaRecordLv0Model(String indexNo, String effectiveBetting, String settlementAmount, String ximaStatus) {
        this.indexNo = indexNo;
        this.effectiveBetting = effectiveBetting;
        this.settlementAmount = settlementAmount;
        this.ximaStatus = ximaStatus;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Returns 0 so the adapter treats this row as the outermost level.
     */
    @Override
    public int getLevel() {
        return 0;
    }
}
