/*
 * Makes the comment network calls for one circle through HttpManager and reports results to the
 * attached view. getComments fetches a page and sends it to renderComments or renderMoreComments
 * by page number. submitComments and deleteComment send changes, and on success clear the input
 * and reload page 1 so the list and count update. Each success callback checks mView for null
 * before using it. checkStatus catches response code "9400", which is answered with the
 * prohibition_tip message instead of the normal handling.
 */
package dynamic.ui.modules.funny.comment;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.fenvenix.R;

import dynamic.data.entity.Comment;
import dynamic.ui.base.BasePresenter;

import event.MomentEventHelper;

import http.HttpManager;
import http.RequestCallback;
import http.request.RequestBean;
import http.request.RequestGetParameter;
import http.request.RequestParameter;

import java.util.Map;

import utils.GlobalCache;
import utils.Utils;

public class CommentPresenter extends BasePresenter<CommentContract.MyView> implements CommentContract.MyPresenter {

    @Override
    public void getComments(final String circleId, final int pageNum) {
        RequestGetParameter params = new RequestGetParameter();
        params.setParams("diveCircleID", circleId);
        params.setParams("pageNum", pageNum);

        RequestBean request = RequestBean.getInstance();
        request.setMethod("api/v2/getCmts");
        request.setGetParams(params);

        // Needs a non-null view when called, for its context. The response is parsed into a
        // Comment through the TypeReference.
        HttpManager.getInstance().httpRequestNew(mView.getContext().getApplicationContext(), request, new RequestCallback<Comment>() {
            @Override
            public void onSuccess(int status, Comment comment) {
                if (mView != null) {
                    // The count is pushed on every page, so the tab title also updates on a
                    // load-more.
                    mView.showCommentCount(comment.getCmtCount());
                    // Page 1, or any value up to 1, replaces the list and ends the refresh. Page
                    // 3, for example, appends and ends the load-more.
                    if (pageNum <= 1) {
                        mView.renderComments(comment.getCmts());
                        mView.stopRefresh();
                    } else {
                        mView.renderMoreComments(comment.getCmts());
                        mView.stopLoadMore();
                    }
                }
            }

            @Override
            public void onFinshed(int status, Object data) {
            }

            @Override
            public void onError(Context context, int status, String msg) {
                super.onError(context, status, msg);
                if (mView != null) {
                    // Both indicators are stopped whatever page was asked for.
                    mView.stopRefresh();
                    mView.stopLoadMore();
                }
            }
        }, false, new TypeReference<Comment>(){});
    }

    @Override
    public void submitComments(final String circleId, String content, String replyUserId) {
        RequestParameter params = new RequestParameter();
        // The poster's ID comes from GlobalCache, not from the view.
        params.setParams("userID", GlobalCache.getInstance().getUserId());
        params.setParams("diveCircleID", circleId);
        params.setParams("comments", content);
        // replyUserID is sent only when a reply target was chosen. A null or empty value makes a
        // top-level comment.
        if (!TextUtils.isEmpty(replyUserId)) {
            params.setParams("replyUserID", replyUserId);
        }

        RequestBean request = RequestBean.getInstance();
        request.setMethod("v2/diveCircleCmt");
        request.setParams(params);

        HttpManager.getInstance().httpRequest(mView.getContext().getApplicationContext(), request, new RequestCallback() {
            @Override
            public void onSuccess(int status, Object data) {
                if (mView != null) {
                    // The 9400 check runs before the response is cast to a map.
                    if (checkStatus(data)) {
                        mView.showErrorToast(R.string.prohibition_tip);
                    } else {
                        Map<String, String> map = (Map<String, String>) data;
                        String respCode = map.get("respCode");
                        // Both "2200" and "2301" count as success. Any other code shows the
                        // server's respDesc text.
                        if (respCode.equals("2200") || respCode.equals("2301")) {//评论成功
                            mView.showErrorToast("评论成功");
                            mView.clearComment();
                            // Reloading page 1 re-renders the list and the count with the new
                            // comment included.
                            getComments(circleId, 1);
                        } else {
                            //评论提示信息
                            String respDesc = map.get("respDesc");
                            mView.showErrorToast(respDesc);
                        }
                    }
                }
            }

            @Override
            public void onFinshed(int status, Object data) {
            }
        }, true);
    }

    @Override
    public void deleteComment(final String circleId, final String commentId) {
        RequestGetParameter params = new RequestGetParameter();
        params.setParams("commentID", commentId);
        params.setParams("diveCircleID", circleId);

        RequestBean request = RequestBean.getInstance();
        request.setMethod("delDiveCircleCmt");
        request.setGetParams(params);

        // Unlike the other two calls, this one passes the view's own context, not the application
        // context.
        HttpManager.getInstance().httpRequest(mView.getContext(), request, new RequestCallback() {
            @Override
            public void onSuccess(int status, Object data) {
                if (mView != null) {
                    if (checkStatus(data)) {
                        mView.showErrorToast(R.string.prohibition_tip);
                    } else {
                        // A null or empty response does nothing, not even posting the event.
                        if (!Utils.isNullOrEmpty(data)) {
                            Map<String, String> map = (Map<String, String>) data;
                            String respCode = map.get("respCode");
                            if (respCode.equals("2200")) {     //删除成功
                                mView.clearComment();
                                mView.removeComment(commentId);
                                getComments(circleId, 1);
                            }

                            // Posted for any non-empty response that is not "9400", even when
                            // respCode is not "2200".
                            MomentEventHelper.postSuccessfulEvent("commentSuccessful");
                        }
                    }
                }
            }

            @Override
            public void onFinshed(int status, Object data) {

            }
        }, false);
    }

    /**
     * Returns true only when data is a non-empty map whose respCode string equals "9400". A
     * missing, null or empty code gives false, so {respCode: "2200"} yields false.
     */
    protected boolean checkStatus(Object data) {
        boolean value = false;
        Map<String, Object> result = (Map<String, Object>) data;
        if (!Utils.isNullOrEmpty(result) && result.containsKey("respCode")) {
            String repCode = (String) result.get("respCode");
            if (!TextUtils.isEmpty(repCode) && repCode.equals("9400")) {
                value = true;
            }
        }
        return value;
    }
}
