/*
 * Drives the detail screen for one circle. getDetailData starts three loads with no ordering
 * between them: the detail, the praise users and the first page of comments.
 * processSuccessfulResult and processFailureResult react to results named by eventCode, such as
 * "getPraiseUsers" or "praiseDiveCircle". Listing, submitting and deleting comments go straight
 * through HttpManager, with callbacks that check mView for null before using it. The deposit-quota
 * request is posted as an event tagged with this class's name, and only replies carrying that same
 * tag are handled here.
 */
package dynamic.ui.modules.funny.detail;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.fenvenix.R;

import dynamic.data.entity.Comment;
import dynamic.data.entity.PraiseCircleList;
import dynamic.data.interfaces.PraiseDataSource;
import dynamic.data.interfaces.SpecialCirclesDataSource;
import dynamic.data.local.MomentCommonLocalDataSource;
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

public class FunnyDetailPresenter extends BasePresenter<FunnyDetailContract.MyView> implements FunnyDetailContract.MyPresenter {
    private SpecialCirclesDataSource mSpecialRemoteDataSource;
    private PraiseDataSource praiseDataSource;
    /**
     * Set when submitComments starts and cleared in both callbacks; while it is true, further
     * submits return without sending anything.
     */
    private boolean isSendClicked;


    public FunnyDetailPresenter(SpecialCirclesDataSource specialRemoteDataSource, PraiseDataSource praiseDataSource) {
        this.mSpecialRemoteDataSource = specialRemoteDataSource;
        this.praiseDataSource = praiseDataSource;
    }

    @Override
    protected void processSuccessfulResult(byte statusCode, String eventCode, Object data, Object extras) {
        super.processSuccessfulResult(statusCode, eventCode, data, extras);
        switch (eventCode) {
            case "getUserDepositQuotaFinish":
                // extras carries the tag sent by getDepositQuota. Finish events tagged by other
                // callers are skipped, so this screen neither hides its loading nor acts on
                // another caller's quota.
                if (TextUtils.equals(FunnyDetailPresenter.class.getName(), (String) extras)) {
                    mView.hideLoading();
                    String depositAmount = (String) data;
                    // The quota arrives as a decimal string, e.g. "12.5" becomes 12.5f; a
                    // non-numeric string throws NumberFormatException here.
                    mView.accordingToDepositQuotaOperating(Float.parseFloat(depositAmount));
                }
                break;

            case "getPraiseUsers":
                PraiseCircleList praiseCircleList = (PraiseCircleList) data;
                mView.renderPraiseView(praiseCircleList.getUsers());
                break;

            case "praiseDiveCircle":
                // The view flips its praise state only after the server call succeeded: true after
                // a praise, false after an unpraise.
                mView.praiseChanged(true);
                break;

            case "unPraiseDiveCircle":
                mView.praiseChanged(false);
                break;

            default:
                break;
        }
    }

    @Override
    protected void processFailureResult(byte statusCode, String eventCode, String msg, Object extras) {
        super.processFailureResult(statusCode, eventCode, msg, extras);
        switch (eventCode) {
            case "getUserDepositQuotaFinish":
                if (TextUtils.equals(FunnyDetailPresenter.class.getName(), (String) extras)) {
                    mView.hideLoading();
                    mView.showErrorToast(msg);
                }
                break;

            // In this switch only failures of the detail load and of the quota reply are reported;
            // praise failures fall to default.
            case "getFunnyDetail":
                mView.showErrorToast(msg);
                break;

            default:
                break;
        }
    }

    /**
     * circleId must be a decimal integer string because the praise list parses it with
     * Integer.parseInt. Comments start at page 1, so they replace whatever is shown.
     */
    @Override
    public void getDetailData(String circleId) {
        //拉取乐活圈详情
        mSpecialRemoteDataSource.getFunnyDetail(circleId);
        //拉取点赞用户列表
        praiseDataSource.getPraiseList(Integer.parseInt(circleId));
        //拉取乐活圈评论列表
        getComments(circleId, 1);
    }

    @Override
    public int getDepositLimitType() {
        // Both limit getters read the shared local store through mView's application context, so a
        // view must be attached when they are called.
        return MomentCommonLocalDataSource.getInstance(mView.getContext().getApplicationContext()).getDepositLimitType();
    }

    @Override
    public int getDepositLimitQuota() {
        return MomentCommonLocalDataSource.getInstance(mView.getContext().getApplicationContext()).getDepositLimitQuota();
    }

    @Override
    public void getDepositQuota() {
        mView.showLoading();
        // Sends the user's register time as the payload and this class's name as the tag. The
        // loading shown here is hidden by either result handler once a reply with that tag
        // arrives.
        MomentEventHelper.postSuccessfulEvent("getUserDepositQuota", MomentCommonLocalDataSource.getInstance(mView.getContext().getApplicationContext()).getUserRegisterTime(), FunnyDetailPresenter.class.getName());
    }

    // get评论列表
    @Override
    public void getComments(final String circleId, final int pageNum) {
        // Page 1 replaces the list through renderComments; any higher page appends through
        // renderMoreComments and stops the load-more spinner. A pageNum of 0 or below is treated
        // like page 1.
        RequestGetParameter params = new RequestGetParameter();
        params.setParams("diveCircleID", circleId);
        params.setParams("pageNum", pageNum);
        RequestBean request = RequestBean.getInstance();
        request.setMethod("api/v2/getCmts");
        request.setGetParams(params);
        HttpManager.getInstance().httpRequestNew(mView.getContext().getApplicationContext(), request, new RequestCallback<Comment>() {
            @Override
            public void onSuccess(int status, Comment comment) {
                if (mView != null) {
                    if (pageNum <= 1)
                        mView.renderComments(comment.getCmts());
                    else{
                        mView.renderMoreComments(comment.getCmts());
                        mView.stopLoadMore();
                    }
                }
            }

            @Override
            public void onFinshed(int status, Object data) {

            }

            @Override
            public void onError(final Context context,final int status, final String msg) {
                // stopLoadMore runs on every error, including a failed first-page load.
                super.onError(context, status, msg);
                if (mView != null){
                    mView.stopLoadMore();
                }
            }
        }, false, new TypeReference<Comment>() {
        });
    }

    @Override
    public void submitComments(final String circleId, String content, String replyUserId) {
        // Guards against double taps: a call made while a submit is still in flight returns at
        // once.
        if (isSendClicked)
            return;
        isSendClicked = true;
        RequestParameter params = new RequestParameter();
        params.setParams("userID", GlobalCache.getInstance().getUserId());
        params.setParams("diveCircleID", circleId);
        params.setParams("comments", content);
        // replyUserID is sent only when replying to someone; a null or empty replyUserId posts a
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
                if (mView != null){
                    // checkStatus runs first, so a "9400" response shows prohibition_tip instead
                    // of reaching the respCode branch.
                    if (checkStatus(data)){
                        mView.showErrorToast(R.string.prohibition_tip);
                    }else{
                        Map<String, String> map = (Map<String, String>) data;
                        String respCode = map.get("respCode");
                        // Codes 2200 and 2301 both count as success: the input box is cleared and
                        // page 1 is reloaded so the new comment appears. Any other code shows the
                        // server's respDesc.
                        if (respCode.equals("2200") || respCode.equals("2301")) {
                            mView.showErrorToast("评论成功");
                            mView.clearComment();
                            getComments(circleId, 1);
                        } else {
                            String respDesc = map.get("respDesc");
                            mView.showErrorToast(respDesc);
                        }
                    }
                }
                // Cleared here on success and again in onFinshed; either path makes submitComments
                // usable again.
                isSendClicked = false;
            }

            @Override
            public void onFinshed(int status, Object data) {
                isSendClicked = false;
            }
        }, true);
    }

    @Override
    public void deleteComment(final String circleId,final String commentId) {
        // Removes the comment from the view only on respCode 2200, without reloading the list. The
        // commentSuccessful event is posted for any non-empty response that is not "9400",
        // whatever its code.
        RequestGetParameter params = new RequestGetParameter();
        params.setParams("commentID", commentId);
        params.setParams("diveCircleID", circleId);
        RequestBean request = RequestBean.getInstance();
        request.setMethod("delDiveCircleCmt");
        request.setGetParams(params);
        HttpManager.getInstance().httpRequest(mView.getContext(), request, new RequestCallback() {

            @Override
            public void onSuccess(int status, Object data) {
                if (mView != null){
                    if (checkStatus(data)){
                        mView.showErrorToast(R.string.prohibition_tip);
                    }else{
                        if (!Utils.isNullOrEmpty(data)) {
                            Map<String, String> map = (Map<String, String>) data;
                            if (map.get("respCode").equals("2200")) {
                                mView.clearComment();
                                mView.removeComment(commentId);
                            }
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

    @Override
    public void unPraiseDiveCircle(int circleId) {
        // The view learns the outcome through praiseChanged once an unPraiseDiveCircle success is
        // handled above.
        praiseDataSource.unPraiseDiveCircle(circleId);

    }

    @Override
    public void praiseDiveCircl(int circleId) {
        // The outcome reaches the view through praiseChanged(true) once a praiseDiveCircle success
        // is handled above.
        praiseDataSource.praiseDiveCircl(circleId);

    }

    /**
     * true 代表禁言用户
     */
    protected boolean checkStatus(Object data) {
        // Returns true only when data is a non-empty map whose respCode is exactly "9400". A
        // missing key, a null or empty code, or any other value gives false.
        boolean value = false;
        Map<String, Object> result = (Map<String, Object>) data;
        if (!Utils.isNullOrEmpty(result)) {
            if (result.containsKey("respCode")) {
                String repCode = (String) result.get("respCode");
                if (!TextUtils.isEmpty(repCode)) {
                    if (repCode.equals("9400")) {
                        value = true;
                    }
                }
            }
        }
        return value;
    }
}
