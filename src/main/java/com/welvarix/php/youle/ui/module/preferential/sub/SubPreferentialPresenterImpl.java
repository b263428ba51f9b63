/*
 * Loads pages of offers of one type and routes the replies back to the view. Every request carries
 * a Pair of this presenter's randomId and a load-more flag as extras. The result handlers act only
 * on replies whose first element matches randomId, so replies tagged by any other instance are
 * ignored even though they share the event code. The flag inside the reply, not the isLoadMore
 * field, decides between append and replace.
 */
package com.welvarix.php.youle.ui.module.preferential.sub;

import android.support.v4.util.Pair;

import com.welvarix.php.youle.data.source.entity.Preferential.PreferentialResponse;
import com.welvarix.php.youle.data.source.interfaces.PreferentialDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;

import java.util.List;
import java.util.UUID;

public class SubPreferentialPresenterImpl extends BasePresenter<SubPreferentialContract.View> implements SubPreferentialContract.MyPresenter {

    private PreferentialDataSource mPreferentialDataSource;

    /**
     * mCurrentPage is the last page shown. Pages hold 10 items.
     */
    private int mCurrentPage = 1;
    private int pageSize = 10;

    private boolean isLoadMore;

    /**
     * Regenerated each time onViewCreate runs, so replies to requests made before a view
     * re-creation no longer match.
     */
    private String randomId;
    /**
     * Stored by loadInitData and reused by onRefreshData.
     */
    private String type;

    public SubPreferentialPresenterImpl(PreferentialDataSource preferentialDataSource) {
        this.mPreferentialDataSource = preferentialDataSource;
    }


    @Override
    public void onViewCreate() {
        super.onViewCreate();
        randomId = UUID.randomUUID().toString();
    }

    @Override
    protected void processSuccessfulResult(String eventCode, Object data, Object extras) {
        super.processSuccessfulResult(eventCode, data, extras);
        if (mView != null) {
            if (eventCode.equals("preferentialTypeInit")) {
                // The extras are the Pair built by the request methods: first is the instance tag,
                // and second is true for a load-more.
                Pair<String, Boolean> pair = (Pair<String, Boolean>) extras;
                if (pair.first.equals(randomId)) {
                    List<PreferentialResponse> preferentialResponses = (List<PreferentialResponse>) data;
                    if (pair.second) {
                        // Example: with mCurrentPage at 1, loadMoreData asked for page 2, and this
                        // sets the counter to 2. It also advances when that page is empty.
                        mCurrentPage++;
                        mView.renderMoreData(preferentialResponses);
                    } else {
                        // The first-page path also stops the swipe refresh, since a refresh reply
                        // arrives here too.
                        mView.stopSwipeRefresh();
                        mView.renderInitData(preferentialResponses);
                    }
                }
            }
        }
    }

    @Override
    protected void processFailureResult(String eventCode, String msg, Object extras, boolean isHandled) {
        super.processFailureResult(eventCode, msg, extras, isHandled);
        if (mView != null) {
            if (eventCode.equals("preferentialTypeInit")) {
                Pair<String, Boolean> pair = (Pair<String, Boolean>) extras;
                if (pair.first.equals(randomId)) {
                    if (pair.second) {
                        mView.renderLoadMoreFailed();
                    } else {
                        mView.stopSwipeRefresh();
                        mView.showErrorToast(msg);
                    }
                }
            }
        }
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
        // Matches loadInitData except that it passes false as the first data-source argument where
        // loadInitData passes true, and it reuses the stored type.
        mCurrentPage = 1;
        isLoadMore = false;
        Pair<String, Boolean> extras = Pair.create(randomId, isLoadMore);
        mPreferentialDataSource.getPreferentialTypeInitDatas(false, type, extras, 1, pageSize);
    }

    @Override
    public void loadInitData(String type) {
        this.type = type;
        mCurrentPage = 1;
        isLoadMore = false;
        Pair<String, Boolean> extras = Pair.create(randomId, isLoadMore);
        mPreferentialDataSource.getPreferentialTypeInitDatas(true, type, extras, 1, pageSize);
    }

    @Override
    public void loadMoreData(String type) {
        // The field is set, but the result handlers read the flag carried in the Pair.
        isLoadMore = true;
        Pair<String, Boolean> extras = Pair.create(randomId, isLoadMore);
        mPreferentialDataSource.getPreferentialTypeInitDatas(false, type, extras, mCurrentPage + 1, pageSize);
    }
}
