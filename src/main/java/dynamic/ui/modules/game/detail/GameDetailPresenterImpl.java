/*
 * Runs a detail screen for one circle entry identified by diveCircleID. It loads the entry, its
 * praise list and the first comment page, and pushes each result to the view. Data-source results
 * come back through processSuccessfulResult and processFailureResult, where an event code string
 * selects the handler. Comment loading, posting and deletion instead call HttpManager directly
 * with inline callbacks. The deposit quota is requested by posting an event tagged with this
 * class's name, and only an answer carrying that tag is handled here.
 */
package dynamic.ui.modules.game.detail;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.fenvenix.R;

import dynamic.data.entity.Comment;
import dynamic.data.entity.PraiseCircleList;
import dynamic.data.entity.SpecialCircle;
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

public class GameDetailPresenterImpl extends BasePresenter<GameDetailContract.MyView> implements GameDetailContract.MyPresenter {

    /**
     * Data sources that serve the detail and praise requests; their answers are handled in the
     * switches below under codes such as getFunnyDetail and getPraiseUsers.
     */
    private SpecialCirclesDataSource specialCirclesDataSource;
    private PraiseDataSource praiseDataSource;

    private boolean isSendClicked;//评论点击标志

    public GameDetailPresenterImpl(SpecialCirclesDataSource specialCirclesDataSource, PraiseDataSource praiseDataSource) {
        this.specialCirclesDataSource = specialCirclesDataSource;
        this.praiseDataSource = praiseDataSource;
    }

    /**
     * The base class handles the result first, then eventCode picks the cast for data and the view
     * call to make; codes not listed are ignored.
     */
    @Override
    protected void processSuccessfulResult(byte statusCode, String eventCode, Object data, Object extras) {
        super.processSuccessfulResult(statusCode, eventCode, data, extras);

        switch (eventCode) {
            case "getFunnyDetail":
                SpecialCircle.DatasBean datasBean = (SpecialCircle.DatasBean) data;
                mView.renderHeaderView(datasBean);
                break;
            case "getPraiseUsers":
                PraiseCircleList praiseCircleList = (PraiseCircleList) data;
                mView.renderPraiseView(praiseCircleList.getUsers());
                break;
            case "praiseDiveCircle":
                mView.praiseChanged(true);
                break;
            case "unPraiseDiveCircle":
                mView.praiseChanged(false);
                break;

            // Answer to the getUserDepositQuota event posted by getDepositQuota; extras carries
            // the requester's class name, so answers meant for other screens fall through without
            // touching this view's loading state.
            case "getUserDepositQuotaFinish":
                if (!TextUtils.equals(GameDetailPresenterImpl.class.getName(), (String) extras)) {
                    break;
                }
                mView.hideLoading();
                String limitQuotaStr = (String) data;
                // The quota arrives as a string and is parsed as a float, so "500" becomes 500.0f;
                // a non-numeric string throws NumberFormatException.
                mView.accordingToDepositQuotaOperating(Float.parseFloat(limitQuotaStr));
                break;
        }
    }

    /**
     * Only the detail load and this class's own quota request report failures to the user;
     * failures on other codes stay silent here.
     */
    @Override
    protected void processFailureResult(byte statusCode, String eventCode, String msg, Object extras) {
        super.processFailureResult(statusCode, eventCode, msg, extras);
        switch (eventCode) {
            case "getFunnyDetail":
                mView.showErrorToast(msg);
                break;
            case "getUserDepositQuotaFinish":
                if (!TextUtils.equals(GameDetailPresenterImpl.class.getName(), (String) extras)) {
                    break;
                }
                mView.hideLoading();
                mView.showErrorToast(msg);
                break;
        }
    }

    /**
     * Starts three independent requests. The id is parsed as an int for the praise list, so "42"
     * becomes 42; a non-numeric id throws after getFunnyDetail has already been sent, and comments
     * are then never requested.
     */
    @Override
    public void getDetailData(String diveCircleID) {
        specialCirclesDataSource.getFunnyDetail(diveCircleID);
        praiseDataSource.getPraiseList(Integer.parseInt(diveCircleID));
        getComments(diveCircleID, 1);
    }

    @Override
    public int getDepositLimitType() {
        // Both limit getters read from the local store through the application context, so they
        // need an attached view with a context.
        return MomentCommonLocalDataSource.getInstance(mView.getContext().getApplicationContext()). getDepositLimitType();
    }

    @Override
    public int getDepositLimitQuota() {
        return MomentCommonLocalDataSource.getInstance(mView.getContext().getApplicationContext()). getDepositLimitQuota();
    }

    @Override
    public void getDepositQuota() {
        // Paired with hideLoading in the getUserDepositQuotaFinish branches, which run only when
        // the answer's extras equal this class's name.
        mView.showLoading();
        String registerTime = MomentCommonLocalDataSource.getInstance(mView.getContext().getApplicationContext()).getUserRegisterTime();
        MomentEventHelper.postSuccessfulEvent("getUserDepositQuota", registerTime, GameDetailPresenterImpl.class.getName());
    }

    @Override
    public void praiseDiveCircl(int diveCirclID) {
        praiseDataSource.praiseDiveCircl(diveCirclID);
    }

    @Override
    public void unPraiseDiveCircle(int diveCirclID) {
        praiseDataSource.unPraiseDiveCircle(diveCirclID);
    }

    /**
     * Page numbers start at 1. A first page replaces the list, and a later page is appended and
     * ends the load-more spinner. pageNum is final so the callback can read it.
     */
    @Override
    public void getComments(String diveCircleID, final int pageNum) {
        RequestGetParameter requestParameter = new RequestGetParameter();
        requestParameter.setParams("diveCircleID", diveCircleID);
        requestParameter.setParams("pageNum", pageNum);

        RequestBean requestBean = RequestBean.getInstance();
        requestBean.setMethod("api/v2/getCmts");
        requestBean.setGetParams(requestParameter);
        HttpManager.getInstance().httpRequestNew(mView.getContext().getApplicationContext(), requestBean, new
                RequestCallback<Comment>() {

                    @Override
                    public void onFinshed(int status, Object data) {

                    }

                    @Override
                    public void onSuccess(int status, Comment comment) {
                        // The view may be null by the time the response arrives, so every view
                        // call in the callbacks is guarded.
                        if (mView != null) {
                            // Any pageNum of 1 or less, including 0, counts as a first page and
                            // replaces the list.
                            if (pageNum <= 1) {
                                mView.renderComments(comment.getCmts());
                            } else {
                                mView.renderMoreComments(comment.getCmts());
                                mView.stopLoadMore();
                            }
                        }
                    }

                    @Override
                    public void onError(Context context, int errorCode, String errorMessage) {
                        // On error only the load-more spinner is stopped; a failed first-page load
                        // leaves the current list as it is.
                        super.onError(context, errorCode, errorMessage);
                        if (mView != null) {
                            mView.stopLoadMore();
                        }
                    }
                }, false, new TypeReference<Comment>() {
        });
    }

    /**
     * isSendClicked drops repeated taps while a post is in flight; a second call made during that
     * time does nothing and gives no feedback.
     */
    @Override
    public void submitComments(final String diveCircleID, String comments, String commentUserID) {
        if (!isSendClicked) {
            isSendClicked = true;
            RequestParameter requestParameter = new RequestParameter();
            requestParameter.setParams("userID", GlobalCache.getInstance().getUserId());
            requestParameter.setParams("diveCircleID", diveCircleID);
            requestParameter.setParams("comments", comments);
            // replyUserID is sent only for a non-empty commentUserID, which turns the post into a
            // reply; null or "" posts a top-level comment.
            if (!TextUtils.isEmpty(commentUserID)) {
                requestParameter.setParams("replyUserID", commentUserID);
            }
            RequestBean requestBean = RequestBean.getInstance();
            requestBean.setMethod("v2/diveCircleCmt");
            requestBean.setParams(requestParameter);
            HttpManager.getInstance().httpRequest(mView.getContext().getApplicationContext(), requestBean, new
                    RequestCallback() {
                        @Override
                        public void onSuccess(int status, Object data) {
                            if (mView != null) {
                                // respCode "9400" means the user may not speak; the prohibition
                                // toast is shown and the response is not parsed further.
                                if (checkStatus(data)) {
                                    //提示禁言
                                    mView.showErrorToast(R.string.prohibition_tip);
                                    return;
                                }
                                Map result = (Map) data;
                                String mRespCode = (String) result.get("respCode");
                                // Both "2200" and "2301" count as success: the input is cleared
                                // and page 1 is reloaded so the new comment shows. Any other code
                                // shows the server's respDesc.
                                if (mRespCode.equals("2200") || mRespCode.equals("2301")) {
                                    mView.showErrorToast("评论成功");
                                    mView.clearComment();
                                    getComments(diveCircleID, 1);
                                } else {
                                    String respDescStr = (String) result.get("respDesc");
                                    mView.showErrorToast(respDescStr);
                                }
                            }
                            isSendClicked = false;
                        }

                        @Override
                        public void onFinshed(int status, Object data) {
                            // The flag is also cleared here, so the send button unlocks even on
                            // paths where onSuccess returns early.
                            isSendClicked = false;
                        }

                    }, true);
        }
    }

    @Override
    public void deleteComment(String diveCircleID, final String commentID) {
        RequestGetParameter requestParameter = new RequestGetParameter();
        requestParameter.setParams("commentID", commentID);
        requestParameter.setParams("diveCircleID", diveCircleID);
        RequestBean requestBean = RequestBean.getInstance();
        requestBean.setMethod("delDiveCircleCmt");
        requestBean.setGetParams(requestParameter);
        HttpManager.getInstance().httpRequest(mView.getContext(), requestBean, new RequestCallback() {

            @Override
            public void onFinshed(int status, Object data) {

            }

            @Override
            public void onSuccess(int status, Object data) {
                // Only a response code of "2200" removes the comment with this id from the view.
                // The commentSuccessful event is posted for any non-empty response, whatever its
                // code.
                if (mView != null) {
                    if (checkStatus(data)) {
                        //提示禁言
                        mView.showErrorToast(R.string.prohibition_tip);
                        return;
                    }
                    if (!Utils.isNullOrEmpty(data)) {
                        Map result = (Map) data;
                        String mRespCode = (String) result.get("respCode");
                        if (mRespCode.equals("2200")) {
                            mView.clearComment();
                            mView.removeComment(commentID);
                        }
                        MomentEventHelper.postSuccessfulEvent("commentSuccessful");
                    }
                }
            }
        }, false);
    }

    /**
     * True only when data is a non-empty map whose respCode is exactly "9400". Null, empty, a
     * missing key or any other code give false. A non-Map data fails the cast.
     */
    protected boolean checkStatus(Object data) {
        boolean value = false;
        Map<String, Object> map = (Map) data;
        if (!Utils.isNullOrEmpty(map)) {
            if (map.containsKey("respCode")) {
                String repCode = (String) map.get("respCode");
                if (!TextUtils.isEmpty(repCode) && repCode.equals("9400")) {
                    value = true;
                }
            }
        }
        return value;
    }
}
