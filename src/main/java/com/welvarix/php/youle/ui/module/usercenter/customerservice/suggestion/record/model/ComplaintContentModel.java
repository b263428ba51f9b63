package com.welvarix.php.youle.ui.module.usercenter.customerservice.suggestion.record.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welvarix.php.youle.ui.module.usercenter.customerservice.suggestion.record.ComplaintRecordAdapter;

/**
 * Child row of {@link ComplaintTitleModel}: the reply title and reply content (HTML fragments).
 * An empty title means the detail has not been loaded yet.
 */
public class ComplaintContentModel implements MultiItemEntity {
    private String title;
    private String content;

    public ComplaintContentModel(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int getItemType() {
        return ComplaintRecordAdapter.TYPE_CONTENT;
    }
}
