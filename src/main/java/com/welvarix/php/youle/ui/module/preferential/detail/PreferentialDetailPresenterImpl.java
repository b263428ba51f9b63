/*
 * Drives the offer detail screen: loadInitDetailData requests the offer details and the user's
 * comment permission, and the replies come back through processSuccessfulResult and
 * processFailureResult, which branch on the event code and cast the data to the type that event
 * carries. Comment paging uses two fields shared by the load methods and the result handlers:
 * mCurrentPage and isLoadMore. A load call must set isLoadMore before its reply is handled.
 * Submitting a comment runs local checks first, and a successful save clears the input and reloads
 * the first comment page.
 */
package com.welvarix.php.youle.ui.module.preferential.detail;

import com.welvarix.commonlibrary.utils.SPUtils;
import com.welvarix.commonlibrary.utils.StringUtils;
import com.welvarix.php.youle.data.source.entity.Preferential.PreferentialCommentQueryRequest;
import com.welvarix.php.youle.data.source.entity.Preferential.PreferentialCommentQueryResponse;
import com.welvarix.php.youle.data.source.entity.Preferential.PreferentialCommentSaveRequest;
import com.welvarix.php.youle.data.source.entity.Preferential.PreferentialDetailCommentPermissionInfo;
import com.welvarix.php.youle.data.source.entity.Preferential.PreferentialResponse;
import com.welvarix.php.youle.data.source.interfaces.PreferentialCommentDataSource;
import com.welvarix.php.youle.data.source.interfaces.PreferentialDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;

public class PreferentialDetailPresenterImpl extends BasePresenter<PreferentialDetailContract.View> implements PreferentialDetailContract.MyPresenter {

    private PreferentialDataSource mPreferentialDataSource;

    private PreferentialCommentDataSource mPreferentialCommentDataSource;

    /**
     * The last comment page shown. It starts at 1 and is reset by loadCommentInitData. It advances
     * only when a load-more reply succeeds with data, so a failed load-more leaves it unchanged
     * and the next attempt asks for the same page again.
     */
    private int mCurrentPage = 1;

    /**
     * Tells whether the most recently started comment query is a next-page request. Both result
     * handlers read it to choose between appending and replacing the list.
     */
    private boolean isLoadMore;

    public PreferentialDetailPresenterImpl(PreferentialDataSource preferentialDataSource, PreferentialCommentDataSource preferentialCommentDataSource) {
        mPreferentialDataSource = preferentialDataSource;
        this.mPreferentialCommentDataSource = preferentialCommentDataSource;
    }


    @Override
    protected void processSuccessfulResult(String eventCode, Object data, Object extras) {
        super.processSuccessfulResult(eventCode, data, extras);
        // Replies that arrive while mView is null are dropped without any rendering.
        if (mView != null) {
            if (eventCode.equals("preferentialDetails")) {
                // The loading indicator is hidden before the null check, so it also stops when the
                // details come back empty.
                mView.hideLoading();
                if (data != null) {
                    PreferentialResponse preferential = (PreferentialResponse) data;
                    mView.renderImage(preferential.getActivityImageUrl());
                    mView.renderTitle(preferential.getActivityTitle());
                    mView.renderSummary(preferential.getActivitySummary());
                    mView.renderStartAndEndDate(preferential.getActivityStartTime(), preferential.getActivityEndTime());
                    mView.renderContent(preferential.getActivityContent());
                }
            } else if (eventCode.equals("queryPreferentialComment")) {
                if (data != null) {
                    PreferentialCommentQueryResponse commentQueryResponse = (PreferentialCommentQueryResponse) data;
                    // Example: with mCurrentPage at 2, loadCommentMoreData asked for page 3, and
                    // this increment sets the counter to 3 only once that page has arrived.
                    if (isLoadMore) {
                        mCurrentPage++;
                        mView.renderMoreData(commentQueryResponse);
                    } else {
                        mView.renderInitData(commentQueryResponse);
                    }
                }
            } else if (eventCode.equals("preferentialCommentPermission")) {
                if (data != null) {
                    PreferentialDetailCommentPermissionInfo permissionInfo = (PreferentialDetailCommentPermissionInfo) data;
                    // Only the exact string "1" enables the input. A null flag or any other value
                    // hides it.
                    boolean canComment = "1".equals(permissionInfo.getDiscussflag());
                    mView.showCommentInput(canComment);

                }
            } else if (eventCode.equals("savePerferntialComment")) {
                // The save reply's data is not inspected: any success clears the input, shows the
                // success toast and reloads the list from page one.
                mView.clearCommentContent();
                mView.showErrorToast("提交成功!");
                //评论保存后重新加载评论列表
                loadCommentInitData(mView.getPreferentialId());
            }
        }
    }

    @Override
    protected void processFailureResult(String eventCode, String msg, Object extras, boolean isHandled) {
        super.processFailureResult(eventCode, msg, extras, isHandled);
        if (mView != null) {
            if (eventCode.equals("preferentialDetails")) {
                // The loading indicator is hidden on failure too, matching the success path.
                mView.hideLoading();
                mView.showErrorToast(msg);
            } else if (eventCode.equals("queryPreferentialComment")) {
                // A failed next-page load lets the list show its load-more failure state rather
                // than a toast.
                if (isLoadMore) {
                    mView.renderLoadMoreFailed();
                } else {
                    mView.showErrorToast(msg);
                }
            } else if (eventCode.equals("preferentialCommentPermission")) {
                mView.showErrorToast(msg);
            } else if (eventCode.equals("savePerferntialComment")) {
                mView.showErrorToast(msg);
            }
        }
    }

    @Override
    public void loadInitDetailData(int id) {
        // Each of the two requests is handled by its own branch of the result handlers, so neither
        // reply depends on the other.
        mView.showLoading();
        mPreferentialDataSource.getPreferentialDetailsData(id);
        // Whether this user may comment decides if the comment input shows.
        mPreferentialCommentDataSource.commentPermission();
    }

    /**
     * 加载评论列表数据
     * @param id
     */
    @Override
    public void loadCommentInitData(int id) {
        // Resetting the page and the flag before the query makes the reply replace the list. Page
        // size 5 matches loadCommentMoreData.
        mCurrentPage = 1;
        isLoadMore = false;
        PreferentialCommentQueryRequest request = new PreferentialCommentQueryRequest();
        request.setpId(id);
        request.setPageIndex(1);
        request.setPageSize(5);
        mPreferentialCommentDataSource.commentQuery(request);
    }

    @Override
    public void loadCommentMoreData(int id) {
        // mCurrentPage is not changed here. The request asks for mCurrentPage + 1, and the counter
        // moves only when that page succeeds.
        isLoadMore = true;
        PreferentialCommentQueryRequest request = new PreferentialCommentQueryRequest();
        request.setpId(id);
        request.setPageIndex(mCurrentPage + 1);
        request.setPageSize(5);
        mPreferentialCommentDataSource.commentQuery(request);
    }

    /**
     * 保存评论
     *
     * @param id
     * @param commentContent
     */
    @Override
    public void commentSubmit(int id, String commentContent) {
        // The checks run in order: empty, then length, then role. Length counts Java chars, so 50
        // passes and 51 is rejected.
        if (StringUtils.isEmpty(commentContent)) {
            mView.showErrorToast("请输入评论内容");
            return;
        }

        if (commentContent.length() > 50) {
            mView.showErrorToast("评论内容限制50字以内");
            return;
        }
        // Reads the stored user_role value through SPUtils. A missing or empty role passes, and
        // only the exact value "AGENT" is blocked.
        SPUtils mSPUtils = new SPUtils(mView.getApp(), "reqeust_args");
        String userRole = mSPUtils.getString("user_role");
        if (!StringUtils.isEmpty(userRole)) {
            if ("AGENT".equals(userRole)) {
                mView.showErrorToast("您好，代理账号不能评论。");
                return;
            }
        }
        // The content is sent as entered, once the checks above have passed.
        PreferentialCommentSaveRequest request = new PreferentialCommentSaveRequest();
        request.setpId(id);
        request.setContent(commentContent);
        mPreferentialCommentDataSource.commentSave(request);
    }
}
