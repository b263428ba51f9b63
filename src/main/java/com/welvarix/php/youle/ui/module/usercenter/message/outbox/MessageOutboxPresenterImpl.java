/*
 * Drives the outbox screen by paging the outbox list from the message data source and by sending
 * new messages. Results are not read at the call site. Replies arrive in the base presenter's
 * success and failure hooks, keyed by the event codes "messageOutboxList" and "messageSend".
 * isLoadMore records which kind of list request is outstanding, so a reply goes down the append
 * path or the replace path. mCurrentPage advances only after an appended page arrives.
 */
package com.welvarix.php.youle.ui.module.usercenter.message.outbox;

import android.text.TextUtils;

import com.welvarix.commonlibrary.utils.StringUtils;
import com.welvarix.php.youle.data.source.entity.usercenter.MessageListResponse;
import com.welvarix.php.youle.data.source.interfaces.MessageDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;
import com.welvarix.php.youle.ui.module.usercenter.message.inbox.MessageInboxMapper;
import com.welvarix.php.youle.ui.module.usercenter.message.inbox.model.MessageInboxItemLv0ViewModel;

import java.util.List;

public class MessageOutboxPresenterImpl extends BasePresenter<MessageOutboxContract.View> implements MessageOutboxContract.MyPresenter {
    private MessageDataSource mMessageDataSource;
    /**
     * Last page shown. Starts at 1 and is reset to 1 by each initial load or refresh.
     */
    private int mCurrentPage = 1;
    private int pageSize = 10;
    private boolean isLoadMore;

    public MessageOutboxPresenterImpl(MessageDataSource messageDataSource) {
        mMessageDataSource = messageDataSource;
    }

    @Override
    public void onViewCreate() {
        super.onViewCreate();
        mView.showLoading();

        mMessageDataSource.getOutboxList(mCurrentPage, pageSize);
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
        isLoadMore = false;
        mCurrentPage = 1;
        mMessageDataSource.getOutboxList(1, pageSize);
    }

    @Override
    protected void processSuccessfulResult(String eventCode, Object data, Object extras) {
        super.processSuccessfulResult(eventCode, data, extras);
        if (mView != null) {
            if (TextUtils.equals("messageOutboxList", eventCode)) {
                if (data != null) {
                    MessageListResponse messageListResponse = (MessageListResponse) data;
                    List<MessageInboxItemLv0ViewModel> lv0ViewModels = MessageInboxMapper.transformToLv0(messageListResponse);
                    // 设置是否还有更多数据
                    boolean hasMoreData = false;
                    // For example, page 2 of 3 gives true and page 3 of 3 gives false.
                    if (messageListResponse.getPageNumber() < messageListResponse.getTotalPages()) {
                        hasMoreData = true;
                    }

                    if (isLoadMore) {
                        mView.renderLoadMoreData(lv0ViewModels,hasMoreData);
                    } else {
                        mView.renderInitData(lv0ViewModels,hasMoreData);
                    }
                }
                // A load-more reply moves the page forward, for example from 1 to 2, even when
                // data was null. An initial reply instead closes the loading and refresh
                // indicators.
                if (isLoadMore) {
                    mCurrentPage += 1;
                    isLoadMore = false;
                } else {
                    mView.hideLoading();
                    mView.stopSwipeRefresh();
                }
            } else if(TextUtils.equals("messageSend",eventCode)){
                // A successful send reloads page one from the start, then clears the form.
                loadInitData();
                mView.hideLoading();
                mView.showErrorToast("发送成功!");
                mView.clearTitleAndContent();
            }
        }
    }

    @Override
    protected void processFailureResult(String eventCode, String msg, Object extras, boolean isHandled) {
        super.processFailureResult(eventCode, msg, extras, isHandled);
        if (mView != null) {
            if (TextUtils.equals("messageOutboxList", eventCode)) {
                if (!isLoadMore) {
                    mView.hideLoading();
                    mView.stopSwipeRefresh();
                } else {
                    // A failed load-more leaves isLoadMore set and the page unchanged, so the next
                    // scroll request asks for the same page again.
                    mView.renderLoadMoreFailed();
                }
            } else if(TextUtils.equals("messageSend",eventCode)){
                mView.hideLoading();
                mView.showErrorToast(msg);
            }
        }
    }
    @Override
    public void loadInitData() {
        isLoadMore = false;
        mCurrentPage = 1;
        mMessageDataSource.getOutboxList(1, pageSize);
    }

    @Override
    public void loadMoreData() {
        isLoadMore = true;
        // Requests the page after the last one shown; mCurrentPage itself moves only when that
        // page arrives.
        mMessageDataSource.getOutboxList(mCurrentPage + 1, pageSize);

    }

    @Override
    public void sendButtonClick(String title,String content) {
        // Title is checked before content, so with both empty only the title prompt shows. Loading
        // starts only when both are filled in.
        if(StringUtils.isEmpty(title)){
            mView.showErrorToast("请输入标题");
        } else if (StringUtils.isEmpty(content)){
            mView.showErrorToast("请输入内容");
        } else {
            mView.showLoading();
            mMessageDataSource.sendMessage(title,content);
        }
    }
}
