/*
 * Drives the inbox paging. onViewCreate requests the current page, and loadMoreData requests the
 * next one. Results come back asynchronously as event codes handled in processSuccessfulResult and
 * processFailureResult. The isLoadMore flag, set before a next-page request and cleared when its
 * result arrives, routes data to renderLoadMoreData or renderInitData. readLetter sends a read
 * request, and its confirmation reaches the view's setHasRead.
 */
package com.welvarix.php.youle.ui.module.usercenter.message.inbox;

import android.text.TextUtils;

import com.welvarix.php.youle.data.source.entity.usercenter.MessageListResponse;
import com.welvarix.php.youle.data.source.interfaces.MessageDataSource;
import com.welvarix.php.youle.event.EventHelper;
import com.welvarix.php.youle.ui.base.BasePresenter;
import com.welvarix.php.youle.ui.module.usercenter.message.inbox.model.MessageInboxItemLv0ViewModel;

import java.util.List;

public class MessageInboxPresenterImpl extends BasePresenter<MessageInboxContract.View> implements MessageInboxContract.MyPresenter {

    /**
     * 1-based index of the last page shown. It grows only when a load-more answer arrives.
     */
    private int mCurrentPage = 1;
    private int pageSize = 20;
    private MessageDataSource mMessageDataSource;

    /**
     * True while a next-page request is outstanding.
     */
    private boolean isLoadMore;

    public MessageInboxPresenterImpl(MessageDataSource messageDataSource) {
        mMessageDataSource = messageDataSource;
    }


    @Override
    public void onViewCreate() {
        super.onViewCreate();
        mView.showLoading();
        // The loading indicator is hidden when the first-page answer or failure arrives.
        mMessageDataSource.getInboxList(mCurrentPage, pageSize);
    }

    @Override
    public void loadMoreData() {
        if (mView != null) {
            isLoadMore = true;
            // The page counter is not changed here. A failed request therefore repeats the same
            // page next time.
            mMessageDataSource.getInboxList(mCurrentPage + 1, pageSize);
        }
    }

    @Override
    public void readLetter(int letterId) {
        mMessageDataSource.readedMail(letterId);
    }

    @Override
    public void noticeOpenedMessage() {
        EventHelper.postSuccessfulEvent("openedMessage");
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
        // While a load-more is outstanding, a pull-to-refresh only stops its spinner, so the two
        // answers are not mixed. Otherwise paging restarts at page 1.
        if (isLoadMore) {
            mView.stopSwipeRefresh();
        } else {
            isLoadMore = false;
            mCurrentPage = 1;
            mMessageDataSource.getInboxList(1, pageSize);
        }
    }

    @Override
    protected void processSuccessfulResult(String eventCode, Object data, Object extras) {
        super.processSuccessfulResult(eventCode, data, extras);
        if (mView != null) {
            if (TextUtils.equals("messageInboxList", eventCode)) {
                if (data != null) {
                    MessageListResponse messageListResponse = (MessageListResponse) data;
                    List<MessageInboxItemLv0ViewModel> lv0ViewModels = MessageInboxMapper.transformToLv0(messageListResponse);
                    boolean hasMoreData;
                    // Example: pageNumber 2 of totalPages 3 means more pages remain, while 3 of 3
                    // means none do.
                    if (messageListResponse.getPageNumber() < messageListResponse.getTotalPages()) {
                        hasMoreData = true;
                    } else {
                        hasMoreData = false;
                    }
                    if (isLoadMore) {
                        mView.renderLoadMoreData(lv0ViewModels, hasMoreData);
                    } else {
                        mView.renderInitData(lv0ViewModels, hasMoreData);
                    }
                }

                // A load-more answer advances the page by one and clears the flag. A first-page
                // answer instead ends the loading and refresh indicators.
                if (isLoadMore) {
                    mCurrentPage++;
                    isLoadMore = false;
                } else {
                    mView.hideLoading();
                    mView.stopSwipeRefresh();
                }
            } else if (TextUtils.equals("messageReaded", eventCode)) {
                // extras carries the letter id that was passed to readedMail.
                int id = (int) extras;
                mView.setHasRead(id);
            }
        }
    }

    @Override
    protected void processFailureResult(String eventCode, String msg, Object extras, boolean isHandled) {
        super.processFailureResult(eventCode, msg, extras, isHandled);
        if (mView != null) {
            if (TextUtils.equals("messageInboxList", eventCode)) {
                // A first-page failure only ends the indicators. A load-more failure shows the
                // footer's failure state and clears the flag, so the same page can be requested
                // again.
                if (!isLoadMore) {
                    mView.hideLoading();
                    mView.stopSwipeRefresh();
                } else {
                    mView.renderLoadMoreFailed();
                    isLoadMore = false;
                }
            }
        }
    }
}
