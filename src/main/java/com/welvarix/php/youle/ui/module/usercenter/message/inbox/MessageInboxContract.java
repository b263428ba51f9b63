/*
 * Pairs the inbox screen with its presenter. The presenter loads pages and marks letters read,
 * then pushes results back through the view's render and setHasRead callbacks. Load-more results
 * and failures have their own callbacks, separate from the first page.
 */
package com.welvarix.php.youle.ui.module.usercenter.message.inbox;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;
import com.welvarix.php.youle.ui.module.usercenter.message.inbox.model.MessageInboxItemLv0ViewModel;

import java.util.List;

public interface MessageInboxContract {

    interface View extends LoadDataView {
        /**
         * 初始化数据
         *
         * @param lv0ViewModels
         * @param hasMoreData
         */
        void renderInitData(List<MessageInboxItemLv0ViewModel> lv0ViewModels, boolean hasMoreData);

        /**
         * 加载更多
         *
         * @param lv0ViewModels
         * @param hasMoreData
         */
        void renderLoadMoreData(List<MessageInboxItemLv0ViewModel> lv0ViewModels, boolean hasMoreData);

        /**
         * 加载更多失败
         */
        void renderLoadMoreFailed();

        /**
         * Called after the server confirms a letter was read, with the id that was sent in the
         * request.
         */
        void setHasRead(int letterId);
    }

    interface MyPresenter extends Presenter<View> {
        void loadMoreData();

        /*阅读*/
        void readLetter(int letterId);

        /**
         * Sends an "openedMessage" event when the inbox opens, so other listeners can react.
         */
        void noticeOpenedMessage();

    }

}
