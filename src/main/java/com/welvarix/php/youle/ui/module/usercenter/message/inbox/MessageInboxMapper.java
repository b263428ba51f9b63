/*
 * Converts message-list responses into the adapter's two-level models. Each page entry becomes a
 * header holding its id, read state, title and reformatted creation time, with one child row for
 * the body. The list overload skips null entries and returns null when the response or its page
 * contents are missing.
 */
package com.welvarix.php.youle.ui.module.usercenter.message.inbox;

import com.welvarix.php.youle.data.source.entity.usercenter.MessageListResponse;
import com.welvarix.php.youle.ui.module.usercenter.message.inbox.model.MessageInboxItemLv0ViewModel;
import com.welvarix.php.youle.ui.module.usercenter.message.inbox.model.MessageInboxItemLv1ViewModel;

import java.util.LinkedList;
import java.util.List;

public class MessageInboxMapper {

    public static MessageInboxItemLv0ViewModel transformToLv0(MessageListResponse.PageContentsBean pageContent) {
        if (pageContent == null) {
            return null;
        }
        MessageInboxItemLv0ViewModel viewModel = new MessageInboxItemLv0ViewModel();
        viewModel.setId(pageContent.getId());
        // A userstatus of 1 counts as read, and any other value as unread.
        viewModel.setRead(pageContent.getUserstatus() == 1);
        viewModel.setTitle(pageContent.getTitle());
        // Every dash becomes a slash, so "a-b-c" shows as "a/b/c". This needs a non-null date
        // string.
        viewModel.setCreateTime(pageContent.getCreatedateString().replace("-", "/"));
        //二级内容
        MessageInboxItemLv1ViewModel lv1ViewModel = new MessageInboxItemLv1ViewModel();
        lv1ViewModel.setContent(pageContent.getContent());
        // Each header gets exactly one child, which is the row revealed on expand.
        viewModel.addSubItem(lv1ViewModel);
        return viewModel;
    }

    public static List<MessageInboxItemLv0ViewModel> transformToLv0(MessageListResponse messageListResponse) {
        if (messageListResponse == null || messageListResponse.getPageContents() == null) {
            return null;
        }
        // The list keeps the server's order. Because null entries are skipped, no null header is
        // added.
        List<MessageInboxItemLv0ViewModel> messageInboxItemLv0ViewModels = new LinkedList<>();
        for (int i = 0; i < messageListResponse.getPageContents().size(); i++) {
            MessageListResponse.PageContentsBean pageContents = messageListResponse.getPageContents().get(i);
            if (pageContents != null) {
                messageInboxItemLv0ViewModels.add(transformToLv0(pageContents));
            }
        }
        return messageInboxItemLv0ViewModels;
    }

}
