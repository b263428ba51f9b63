/*
 * Pairs a message screen view that needs nothing beyond loading state with a presenter that
 * announces the screen was opened.
 */
package com.welvarix.php.youle.ui.module.usercenter.message;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

public interface MessageContract {
    interface View extends LoadDataView {

    }

    interface MessagePresenter extends Presenter<MessageContract.View> {
        void noticeOpenedMessage();
    }
}
