/*
 * Carries the body text of one inbox message as the child row under a header; content is null
 * until set, and getItemType tags it with the adapter's level-1 type.
 */
package com.welvarix.php.youle.ui.module.usercenter.message.inbox.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welvarix.php.youle.ui.module.usercenter.message.inbox.MessageInboxAdapter;

/**
 * Child row of {@link MessageInboxItemLv0ViewModel}: the message body.
 */
public class MessageInboxItemLv1ViewModel implements MultiItemEntity {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int getItemType() {
        return MessageInboxAdapter.TYPE_LEVEL_1;
    }
}
