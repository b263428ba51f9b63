/*
 * Drives the game list. It asks the circles data source for pages and the praise data source for
 * praise changes, and results come back through processSuccessfulResult and processFailureResult,
 * keyed by event code. The initial load, refresh and load-more all report as getGameList, so the
 * isLoadMore and isRefreshing flags decide whether a page is appended or replaces the list. The
 * same flags keep a refresh and a load-more from running at once.
 */
package dynamic.ui.modules.game;

import dynamic.data.entity.SpecialCircle;
import dynamic.data.interfaces.PraiseDataSource;
import dynamic.data.interfaces.SpecialCirclesDataSource;
import dynamic.ui.base.BasePresenter;

import java.util.List;

public class GamePresenter extends BasePresenter<GameContract.MyView> implements GameContract.MyPresenter {

    private SpecialCirclesDataSource mSpecialRemoteDataSource;
    private PraiseDataSource mPraiseRemoteDataSource;
    /**
     * The most recently mapped page, which is null when the page had no items.
     */
    List<GameItemViewModel> mGameItemViewModels;

    /**
     * True while a load-more request is pending; refresh requests are turned away until it
     * finishes.
     */
    private boolean isLoadMore;

    /**
     * True while a refresh request is pending; load-more waits until its result arrives.
     */
    private boolean isRefreshing;

    public GamePresenter(SpecialCirclesDataSource specialRemoteDataSource, PraiseDataSource praiseRemoteDataSource) {
        mSpecialRemoteDataSource = specialRemoteDataSource;
        mPraiseRemoteDataSource = praiseRemoteDataSource;
    }

    @Override
    public void getGameList(int pageNum) {
        // Neither flag is set here, so the result is handled like a refresh and replaces the list.
        mSpecialRemoteDataSource.getGameList(pageNum);
    }

    @Override
    public void getLoadMoreGameList(int pageNum) {
        if (isRefreshing) {
            mView.stopLoadMore();
            return;
        }
        isLoadMore = true;
        mSpecialRemoteDataSource.getGameList(pageNum);
    }

    @Override
    public void refreshGameList() {
        // A pending load-more takes priority: the refresh indicator is stopped and no request is
        // sent.
        if (isLoadMore) {
            mView.stopRefresh();
        } else {
            isLoadMore = false;
            isRefreshing = true;
            mSpecialRemoteDataSource.getGameList(1);
        }
    }

    @Override
    public void praiseDiveCircl(int specialCircleID) {
        mPraiseRemoteDataSource.praiseDiveCircl(specialCircleID);

    }

    @Override
    public void unPraiseDiveCircle(int specialCircleID) {
        mPraiseRemoteDataSource.unPraiseDiveCircle(specialCircleID);
    }

    @Override
    protected void processSuccessfulResult(byte statusCode, String eventCode, Object data, Object extras) {
        super.processSuccessfulResult(statusCode, eventCode, data, extras);
        switch (eventCode) {
            case "getGameList":
                mView.hideLoading();
                SpecialCircle specialCircle = (SpecialCircle) data;
                mGameItemViewModels = GameMapper.transform(specialCircle);
                // The flag set by getLoadMoreGameList routes this page to be appended. Otherwise
                // the page replaces the list and ends a refresh.
                if (isLoadMore) {
                    mView.stopLoadMore();
                    mView.renderLoadMoreData(mGameItemViewModels);
                    isLoadMore = false;
                } else {
                    isRefreshing = false;
                    mView.stopRefresh();
                    mView.renderGames(mGameItemViewModels);
                }
                break;
            case "praiseDiveCircle":
                // extras carries the circle id of the request, unboxed here. The view then marks
                // that item praised and adds one to its count.
                int circleId = (int) extras;
                mView.refreshList(true, circleId);
                break;
            case "unPraiseDiveCircle":
                circleId = (int) extras;
                mView.refreshList(false,circleId);
                break;
            default:
                break;
        }
    }

    @Override
    protected void processFailureResult(byte statusCode, String eventCode, String msg, Object extras) {
        super.processFailureResult(statusCode, eventCode, msg, extras);
        switch (eventCode) {
            case "getGameList":
                // Clears whichever flag this request set, so the next refresh or load-more is not
                // turned away.
                if (isLoadMore) {
                    isLoadMore = false;
                    mView.stopLoadMore();
                } else {
                    isRefreshing = false;
                    mView.stopRefresh();
                }
                mView.showErrorToast(msg);
                break;
            case "praiseDiveCircle":
                // Only re-enables praise taps; the item's praise state stays as it was.
                mView.changePraiseState();
                mView.showErrorToast(msg);
                break;
            case "unPraiseDiveCircle":
                mView.changePraiseState();
                mView.showErrorToast(msg);
                break;
            default:
                break;
        }
    }
}
