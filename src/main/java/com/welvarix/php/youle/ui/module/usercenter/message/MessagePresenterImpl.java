/*
 * Reports that the message screen was opened by posting a successful "openedMessage" event through
 * EventHelper, without touching the view.
 */
package com.welvarix.php.youle.ui.module.usercenter.message;

import com.welvarix.php.youle.event.EventHelper;
import com.welvarix.php.youle.ui.base.BasePresenter;

public class MessagePresenterImpl extends BasePresenter<MessageContract.View> implements MessageContract.MessagePresenter {

    public MessagePresenterImpl() {

    }

    @Override
    public void noticeOpenedMessage() {
        EventHelper.postSuccessfulEvent("openedMessage");
    }
}
