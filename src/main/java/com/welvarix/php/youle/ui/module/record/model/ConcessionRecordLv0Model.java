/*
 * Top row of an expandable concession record list: it carries four display strings and, through
 * AbstractExpandableItem, a list of ConcessionRecordLv1Model children shown beneath it when
 * expanded.
 */
package com.welvarix.php.youle.ui.module.record.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ConcessionRecordLv0Model extends AbstractExpandableItem<ConcessionRecordLv1Model> implements MultiItemEntity {
    public String serialNo;
    public String concessionType;
    public String giftAmount;
    public String createDate;

    public ConcessionRecordLv0Model(String serialNo, String concessionType, String giftAmount, String createDate) {
        this.serialNo = serialNo;
        this.concessionType = concessionType;
        this.giftAmount = giftAmount;
        this.createDate = createDate;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Returns 0 so the adapter treats this row as the outermost level when expanding or
     * collapsing.
     */
    @Override
    public int getLevel() {
        return 0;
    }
}
