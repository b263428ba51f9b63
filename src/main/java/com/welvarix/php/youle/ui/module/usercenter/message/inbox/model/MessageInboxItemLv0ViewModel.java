/*
 * Holds the header fields of one inbox message as a level-0 expandable row, and the adapter tells
 * it apart from the body row by getItemType. Every field keeps its default (0, false or null)
 * until its setter is called.
 */
package com.welvarix.php.youle.ui.module.usercenter.message.inbox.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welvarix.php.youle.ui.module.usercenter.message.inbox.MessageInboxAdapter;

/**
 * Header row of a message: id, read flag, title and creation time. Its single child holds the
 * message body.
 */
public class MessageInboxItemLv0ViewModel extends AbstractExpandableItem<MessageInboxItemLv1ViewModel>
        implements MultiItemEntity {
    private int id;
    private boolean read;
    private String title;
    private String createTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    @Override
    public int getItemType() {
        // Row type constant from MessageInboxAdapter; it differs from the body row's TYPE_LEVEL_1,
        // which is how the adapter picks the right layout for each row.
        return MessageInboxAdapter.TYPE_LEVEL_0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
