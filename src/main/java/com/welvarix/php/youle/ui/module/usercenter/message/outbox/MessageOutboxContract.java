/*
 * Declares the two sides of the outbox screen: a view that renders first or later pages of message
 * rows, a paging failure and a cleared form, and a presenter that the view drives for first load,
 * paging and sending.
 */
package com.welvarix.php.youle.ui.module.usercenter.message.outbox;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;
import com.welvarix.php.youle.ui.module.usercenter.message.inbox.model.MessageInboxItemLv0ViewModel;

import java.util.List;

public interface MessageOutboxContract {
    interface View extends LoadDataView {
        void renderLoadMoreData(List<MessageInboxItemLv0ViewModel> lv0ViewModels,boolean hasMOreData);

        void renderInitData(List<MessageInboxItemLv0ViewModel> lv0ViewModels,boolean hasMOreData);

        void renderLoadMoreFailed();

        void clearTitleAndContent();
    }

    interface MyPresenter extends Presenter<View> {
        void loadInitData();

        void loadMoreData();

        /**
         * Title and content arrive as the raw field text, which may be empty.
         */
        void sendButtonClick(String title,String content);
    }
}
