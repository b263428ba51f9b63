/*
 * Holds the summary of one bailout record as a level-0 expandable row, and keeps its claim state
 * as a Status value whose desc is the label text. The string fields and the status stay null until
 * their setters fill them, and the adapter tells this row apart from its detail child by
 * getItemType.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.bailout.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.bailout.SelfHelpBailoutAdapter;

/**
 * One bailout record row: proposal number, row number, amount, time and claim status. Its single
 * child ({@link SelfHelpBailoutItemLv1ViewModel}) holds the details.
 */
public class SelfHelpBailoutItemLv0ViewModel extends AbstractExpandableItem<SelfHelpBailoutItemLv1ViewModel>
        implements MultiItemEntity {

    /**
     * Claim state of a record; desc is the text shown for it.
     */
    public enum Status {
        UNCLAIMED("未领取"),
        CLAIMED("已领取"),
        CANCELED("已取消");

        /**
         * Public and final, so each constant's label is fixed when the constant is created and is
         * read directly without a getter.
         */
        public final String desc;

        Status(String desc) {
            this.desc = desc;
        }
    }

    private String pno;
    private String index;
    private String amount;
    private String time;
    /**
     * Null until set, so reading status.desc on a fresh row throws a NullPointerException.
     */
    private Status status;

    public String getPno() {
        return pno;
    }

    public void setPno(String pno) {
        this.pno = pno;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    @Override
    public int getItemType() {
        return SelfHelpBailoutAdapter.TYPE_LEVEL_0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
