/*
 * Runs the paging and cancel actions for the bailout list. It asks the data source for pages of
 * pageSize records and gets the answers back asynchronously in processSuccessfulResult and
 * processFailureResult, told apart by event code. isLoadMore marks the pending record query as a
 * next-page request. That flag chooses between renderLoadMoreData and renderInitData and decides
 * whether mCurrentPage advances. A successful cancel update reloads the list from page one.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.bailout;

import android.text.TextUtils;

import com.welvarix.php.youle.data.source.entity.selfhelppreferential.BailoutRecordResponse;
import com.welvarix.php.youle.data.source.interfaces.SelfHelpBailoutDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.bailout.mapper.SelfHelpBailoutMapper;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.bailout.model.SelfHelpBailoutItemLv0ViewModel;

import java.util.List;

public class SelfHelpBailoutPresenterImpl extends BasePresenter<SelfHelpBailoutContract.View>
    implements SelfHelpBailoutContract.MyPresenter {

  private SelfHelpBailoutDataSource mSelfHelpBailoutDataSource;
  /**
   * The last page loaded so far. Next-page requests ask for mCurrentPage + 1, and the counter
   * advances only when that request succeeds.
   */
  private int mCurrentPage = 1;
  private int pageSize = 10;
  private boolean isLoadMore;

  public SelfHelpBailoutPresenterImpl(SelfHelpBailoutDataSource selfHelpBailoutDataSource) {
    mSelfHelpBailoutDataSource = selfHelpBailoutDataSource;
  }

  @Override
  public void onViewCreate() {
    super.onViewCreate();
    mView.showLoading();
    mSelfHelpBailoutDataSource.queryRecord(mCurrentPage, pageSize);
  }

  @Override
  public void onRefreshData() {
    super.onRefreshData();
    // While a next-page query is pending, a refresh only stops the spinner, so that no page-one
    // result arrives while isLoadMore is still set and gets appended as a further page.
    if (isLoadMore) {
      mView.stopSwipeRefresh();
    } else {
      isLoadMore = false;
      mCurrentPage = 1;
      mSelfHelpBailoutDataSource.queryRecord(mCurrentPage, pageSize);
    }
  }

  @Override
  protected void processSuccessfulResult(String eventCode, Object data, Object extras) {
    super.processSuccessfulResult(eventCode, data, extras);
    if (mView != null) {
      if (TextUtils.equals("selfHelpBailoutRecord", eventCode)) {
        if (data != null) {
          BailoutRecordResponse bailoutRecord = (BailoutRecordResponse) data;
          List<SelfHelpBailoutItemLv0ViewModel> lv0s = SelfHelpBailoutMapper
              .transformToLv0(bailoutRecord);
          // A page number below the total page count means more pages exist: page 2 of 3 gives
          // true, page 3 of 3 gives false.
          boolean hasMoreData =
              bailoutRecord.getPageNumber() < bailoutRecord.getTotalPages()
                  ? true : false;
          if (isLoadMore) {
            mView.renderLoadMoreData(lv0s, hasMoreData);
          } else {
            mView.renderInitData(lv0s, hasMoreData);
          }
        }

        // This runs even when data is null. Example: with mCurrentPage 1, loadMoreData asks for
        // page 2, and on success the counter becomes 2.
        if (isLoadMore) {
          mCurrentPage++;
          isLoadMore = false;
        } else {
          mView.hideLoading();
          mView.stopSwipeRefresh();
        }
      } else if (TextUtils.equals("selfHelpBailoutUpdate",
          eventCode)) {
        mView.hideLoading();

        // Reloads page one after a cancel so that the rows show the server's current status.
        onRefreshData();
      }
    }
  }

  @Override
  protected void processFailureResult(String eventCode, String msg, Object extras,
      boolean isHandled) {
    super.processFailureResult(eventCode, msg, extras, isHandled);
    if (mView != null) {
      if (TextUtils.equals("selfHelpBailoutRecord",
          eventCode)) {
        // An initial or refresh failure only clears the progress indicators and leaves the shown
        // rows as they are.
        if (!isLoadMore) {
          mView.hideLoading();
          mView.stopSwipeRefresh();
        } else {
          // The flag is cleared without moving mCurrentPage, so the next load-more asks for the
          // same page again.
          isLoadMore = false;
          mView.renderLoadMoreFailed();
        }
      } else if (TextUtils.equals("selfHelpBailoutUpdate",
          eventCode)) {
        mView.hideLoading();
        mView.showErrorToast(msg);
      }
    }
  }

  @Override
  public void claimButtonClick(String pno) {

  }

  @Override
  public void loadMoreData() {
    isLoadMore = true;
    // The answer comes back as a selfHelpBailoutRecord event, and isLoadMore routes it to
    // renderLoadMoreData.
    mSelfHelpBailoutDataSource.queryRecord(mCurrentPage + 1, pageSize);
  }

  @Override
  public void cancelButtonClick(String pno) {
    // The answer comes back as a selfHelpBailoutUpdate event. Success triggers a reload, and
    // failure shows the message in a toast.
    mSelfHelpBailoutDataSource.update(pno, false);
  }

}
