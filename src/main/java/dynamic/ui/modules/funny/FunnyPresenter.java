/*
 * Drives the feed list. Pages are requested from SpecialCirclesDataSource, and praise or unpraise
 * goes through PraiseDataSource. Results come back later by event code into
 * processSuccessfulResult and processFailureResult. The isLoadMore and isRefreshing flags keep a
 * refresh and a load-more from running at once. Each path sets its flag before the request, and
 * the result handler reads isLoadMore to decide whether to append the page or replace the list,
 * then clears the flag. Login-out and system-init events reload page 1.
 */
package dynamic.ui.modules.funny;

import dynamic.data.entity.SpecialCircle;
import dynamic.data.interfaces.PraiseDataSource;
import dynamic.data.interfaces.SpecialCirclesDataSource;
import dynamic.ui.base.BasePresenter;

import java.util.List;

public class FunnyPresenter extends BasePresenter<FunnyContract.MyView> implements FunnyContract.MyPresenter {
    private SpecialCirclesDataSource mSpecialRemoteDataSource;
    private PraiseDataSource mPraiseRemoteDataSource;
    /**
     * Holds only the most recently mapped page, replaced on every list result, and is null when
     * that page was empty.
     */
    private List<FunnyItemViewModel> funnyItemViewModels;
    /**
     * Set by getLoadMoreList and cleared when its result or failure arrives. It chooses between
     * appending and replacing.
     */
    private boolean isLoadMore;

    /**
     * True while a refresh request is pending; load-more waits until its result arrives.
     */
    private boolean isRefreshing;

    public FunnyPresenter(SpecialCirclesDataSource specialRemoteDataSource, PraiseDataSource praiseRemoteDataSource) {
        mSpecialRemoteDataSource = specialRemoteDataSource;
        mPraiseRemoteDataSource = praiseRemoteDataSource;
    }

    @Override
    public void getList(int pageNum) {
        // Sets neither flag, so this result is handled as a refresh: the list is replaced and
        // isRefreshing is cleared.
        mSpecialRemoteDataSource.getFunnyList(pageNum);
    }

    @Override
    public void getLoadMoreList(int pageNum) {
        // Both requests report under the same "getFunnyList" event, so a load-more started during
        // a refresh could not be told apart from it. It is refused instead, and only its indicator
        // is stopped.
        if (isRefreshing) {
            mView.stopLoadMore();
            return;
        }
        isLoadMore = true;
        mSpecialRemoteDataSource.getFunnyList(pageNum);
    }

    @Override
    public void refreshList() {
        // A refresh pulled while a load-more is pending only stops the refresh indicator and sends
        // no request.
        if (isLoadMore) {
            mView.stopRefresh();
        } else {
            isLoadMore = false;
            isRefreshing = true;
            mSpecialRemoteDataSource.getFunnyList(1);
        }
    }

    @Override
    public void praiseDiveCircl(int diveCircleID) {
        mPraiseRemoteDataSource.praiseDiveCircl(diveCircleID);
    }

    @Override
    public void unPraiseDiveCircle(int diveCircleID) {
        mPraiseRemoteDataSource.unPraiseDiveCircle(diveCircleID);
    }

    @Override
    protected void processSuccessfulResult(byte statusCode, String eventCode, Object data, Object extras) {
        super.processSuccessfulResult(statusCode, eventCode, data, extras);
        switch (eventCode) {
            case "loginOut":
            case "sysInitSuccessful":
                getList(1);
                break;
            case "getFunnyList":
                mView.hideLoading();
                SpecialCircle specialCircle = (SpecialCircle) data;
                // Can be null for an empty page. It is passed to the view as is.
                funnyItemViewModels = FunnyMapper.transform(specialCircle);
                if (isLoadMore) {
                    mView.stopLoadMore();
                    mView.renderLoadMoreData(funnyItemViewModels);
                    isLoadMore = false;
                } else {
                    isRefreshing = false;
                    mView.stopRefresh();
                    mView.renderList(funnyItemViewModels);
                }
                break;
            case "praiseDiveCircle"://点赞
                // extras carries the circle ID as a boxed Integer, which is unboxed here.
                int circleId = (int) extras;
                mView.refreshList(true, circleId);
                break;
            case "unPraiseDiveCircle"://取消点赞
                circleId = (int) extras;
                mView.refreshList(false, circleId);
                break;
        }
    }

    @Override
    protected void processFailureResult(byte statusCode, String eventCode, String msg, Object extras) {
        super.processFailureResult(statusCode, eventCode, msg, extras);
        switch (eventCode) {
            case "getFunnyList":
                // Only the indicator of the request that failed is stopped, and its flag cleared,
                // so a later refresh or load-more is not blocked.
                if (isLoadMore) {
                    isLoadMore = false;
                    mView.stopLoadMore();
                } else {
                    isRefreshing = false;
                    mView.stopRefresh();
                }
                mView.showErrorToast(msg);
                break;
            case "praiseDiveCircle"://点赞
                // On a failed praise or unpraise the view flips its praise state back before the
                // error is shown.
                mView.changePraiseState();
                mView.showErrorToast(msg);
                break;
            case "unPraiseDiveCircle"://取消点赞
                mView.changePraiseState();
                mView.showErrorToast(msg);
                break;
        }
    }
}
