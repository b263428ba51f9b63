package com.welvarix.php.youle.ui.module.usercenter.customerservice.suggestion.record.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welvarix.php.youle.ui.module.usercenter.customerservice.suggestion.record.ComplaintRecordAdapter;

/**
 * Title row of a complaint record: its id (used to fetch the detail), type shown as title, and
 * date. Its single child row holds the reply once the detail is loaded.
 */
public class ComplaintTitleModel extends AbstractExpandableItem<ComplaintContentModel> implements MultiItemEntity {
    private String id;
    private String title;
    private String dateStr;
    /**
     * Set when the detail has just arrived, so the adapter expands this row once.
     */
    private boolean showing;

    public ComplaintTitleModel(String id, String title, String dateStr) {
        this.id = id;
        this.title = title;
        this.dateStr = dateStr;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDateStr() {
        return dateStr;
    }

    public boolean isShowing() {
        return showing;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    @Override
    public int getItemType() {
        return ComplaintRecordAdapter.TYPE_TITLE;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
