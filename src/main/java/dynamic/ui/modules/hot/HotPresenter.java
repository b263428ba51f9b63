/*
 * Loads the hot feed in pages and sends praise and unpraise requests for its items. Page requests
 * go to the data source, and their results come back through the two result hooks under the event
 * code "getHotList". There, the isLoadMore and isRefreshing flags decide whether a page is
 * appended or replaces the list, and which indicator stops. Praise and speak-permission requests
 * go straight to HttpManager. Their response codes are read by checkCanSpeakStatus, which may mark
 * the user as muted in local storage or open a share panel.
 */
package dynamic.ui.modules.hot;

import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import dynamic.data.entity.HotCircle;
import dynamic.data.interfaces.SpecialCirclesDataSource;
import dynamic.data.local.MomentCommonLocalDataSource;
import dynamic.ui.base.BasePresenter;

import http.HttpManager;
import http.RequestCallback;
import http.request.RequestBean;
import http.request.RequestGetParameter;

import java.util.List;
import java.util.Map;

import utils.Utils;
import utils.constant.HttpConstant;

public class HotPresenter extends BasePresenter<HotContract.MyView> implements HotContract.MyPresenter {
    /**
     * Receives every getHotList call from this presenter; its answers are handled in
     * processSuccessfulResult and processFailureResult.
     */
    private SpecialCirclesDataSource mSpecialRemoteDataSource;
    /**
     * Set when playerPraise starts a request and cleared only in that request's onFinshed
     * callback.
     */
    private boolean isPraiseOnTheWay;
    /**
     * Set only by getLoadMoreList and cleared when a getHotList success or failure arrives; while
     * set, results are appended instead of replacing the list.
     */
    private boolean isLoadMore;

    /**
     * True while a refresh request is pending; load-more waits until its result arrives.
     */
    private boolean isRefreshing;

    public HotPresenter(SpecialCirclesDataSource specialRemoteDataSource) {
        mSpecialRemoteDataSource = specialRemoteDataSource;
    }

    @Override
    public void getList(int pageNum) {
        // Sets neither flag, so its result takes the refresh branch and replaces the whole list.
        mSpecialRemoteDataSource.getHotList(pageNum);
    }

    @Override
    public void getLoadMoreList(int pageNumber) {
        // Both paths share the single getHotList event, so a load-more started during a refresh
        // could not be told apart from it; it is refused and its indicator stopped.
        if (isRefreshing) {
            mView.stopLoadMore();
            return;
        }
        isLoadMore = true;
        mSpecialRemoteDataSource.getHotList(pageNumber);
    }

    @Override
    public void refreshList() {
        // Mirrors the guard in getLoadMoreList: through these two methods, isLoadMore and
        // isRefreshing are never true at the same time.
        if (isLoadMore) {
            mView.stopRefresh();
        } else {
            isLoadMore = false;
            isRefreshing = true;
            // A refresh always reloads from page 1.
            mSpecialRemoteDataSource.getHotList(1);
        }
    }

    @Override
    public boolean isPraiseOnTheWay() {
        return isPraiseOnTheWay;
    }

    @Override
    protected void processSuccessfulResult(byte statusCode, String eventCode, Object data, Object extras) {
        super.processSuccessfulResult(statusCode, eventCode, data, extras);

        // A String switch throws NullPointerException on a null eventCode; unknown codes fall
        // through with no effect.
        switch (eventCode) {
            case "getHotList":
                HotCircle hotCircle = (HotCircle) data;
                List<HotViewModel> hotViewModels = HotMapper.transform(hotCircle);
                // After getLoadMoreList(3), isLoadMore is true, so page 3 is appended and the flag
                // cleared; after refreshList, the page replaces the list and isRefreshing is
                // cleared.
                if (isLoadMore) {
                    mView.stopLoadMore();
                    mView.renderLoadMoreData(hotViewModels);
                    isLoadMore = false;
                } else {
                    isRefreshing = false;
                    mView.stopRefresh();
                    mView.renderList(hotViewModels);
                }
                break;
        }
    }

    @Override
    protected void processFailureResult(byte statusCode, String eventCode, String msg, Object extras) {
        super.processFailureResult(statusCode, eventCode, msg, extras);
        switch (eventCode) {
            case "getHotList":
                // Clears whichever flag is pending and stops the matching indicator before the
                // error toast, so the next refresh or load-more is not blocked.
                if (isLoadMore) {
                    isLoadMore = false;
                    mView.stopLoadMore();
                } else {
                    isRefreshing = false;
                    mView.stopRefresh();
                }
                mView.showErrorToast(msg);
                break;
        }
    }

    @Override
    public void playerPraise(final boolean isPraise, final HotViewModel hotViewModel) {
        isPraiseOnTheWay = true;
        String diveCircleID = hotViewModel.getPlayerViewModel().getId();
        // circleType is fixed at "0", so every check below passes: the method and the diveCircleID
        // parameter are set on each call.
        String circleType = "0";
        RequestBean request = RequestBean.getInstance();
        // isPraise true sends unPraiseDiveCircle and false sends praiseDiveCircle; the error toast
        // below picks its text by the same flag.
        if (isPraise) {
            if (circleType.equals("0")) {
                request.setMethod("unPraiseDiveCircle");// 取消点赞
            }
        } else {
            if (circleType.equals("0")) {
                request.setMethod("praiseDiveCircle");
            }
        }
        RequestGetParameter parameter = new RequestGetParameter();
        if (circleType.equals("0")) {
            parameter.setParams("diveCircleID", diveCircleID);
        }
        request.setGetParams(parameter);
        //接收返回值
        HttpManager.getInstance().httpRequest(mView.getContext(), request, new RequestCallback() {
            @Override
            public void onSuccess(int position, Object obj) {
                boolean isDisable = false;
                @SuppressWarnings("unchecked")
                Map<String, Object> result = (Map<String, Object>) obj;
                if (!Utils.isNullOrEmpty(result)) {//判断当前返回结果是否为空
                    if (result.containsKey("respCode")) {
                        String repCode = (String) result.get("respCode");
                        if (!TextUtils.isEmpty(repCode)) {
                            // Null is passed as the view model, so no share panel opens; only the
                            // codes for which checkCanSpeakStatus returns true (9400, 9403, 9404)
                            // reverse the praise view.
                            isDisable = checkCanSpeakStatus(repCode, null);
                            if (isDisable) {
                                mView.reversePraiseView(hotViewModel);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Context context, int status, String msg) {
                super.onError(context, status, msg);
                // A failed request reverses the praise view as well.
                mView.reversePraiseView(hotViewModel);
                mView.showErrorToast(isPraise ? "取消点赞失败" : "点赞失败");
            }

            @Override
            public void onFinshed(int position, Object obj) {
                isPraiseOnTheWay = false;
            }
        }, false);

    }

    @Override
    public void checkCanSpeak(final PlayerViewModel playerViewModel) {
        // Loading is shown before the "isDisabled" request, which has no parameters, and hidden
        // again in onFinshed.
        mView.showLoading();
        RequestBean request = RequestBean.getInstance();
        request.setMethod("isDisabled");
        request.setGetParams(null);
        HttpManager.getInstance().httpRequest(mView.getContext().getApplicationContext(), request, new RequestCallback() {
            @Override
            public void onSuccess(int position, Object obj) {
                if (obj != null) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> result = (Map<String, Object>) obj;
                    if (!Utils.isNullOrEmpty(result)) {//判断当前返回结果是否为空
                        if (result.containsKey("respCode")) {
                            String repCode = (String) result.get("respCode");
                            if (!TextUtils.isEmpty(repCode)) {
                                // Passing the view model lets codes 9400, 9401 and 9402 open the
                                // share panel for it.
                                checkCanSpeakStatus(repCode, playerViewModel);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFinshed(int position, Object obj) {
                mView.hideLoading();
            }
        }, false);
    }

    /**
     * Maps a response code to its effects. 9400 shares (if playerViewModel is non-null), shows the
     * muted toast, stores canSpeak false and returns true. 9401 and 9402 only share and return
     * false. 9403 and 9404 toast, store canSpeak false and return true. Any other code, or an
     * empty one, returns false and does nothing. For example, "9401" with a null view model
     * returns false with no effect.
     */
    private boolean checkCanSpeakStatus(String repCode, PlayerViewModel playerViewModel) {
        boolean result = false;
        if (!TextUtils.isEmpty(repCode) && repCode.equals("9400")) {
            result = true;
            if (playerViewModel != null) {
                shared(playerViewModel);
            }
            mView.showErrorToast("您已被禁言，请联系客服处理。");
            MomentCommonLocalDataSource.getInstance(mView.getContext().getApplicationContext()).setCanSpeak(false);
        } else if (!TextUtils.isEmpty(repCode) && repCode.equals("9401")) {
            if (playerViewModel != null) {
                shared(playerViewModel);
            }
        } else if (!TextUtils.isEmpty(repCode) && repCode.equals("9402")) {
            if (playerViewModel != null) {
                shared(playerViewModel);
            }
        } else if (!TextUtils.isEmpty(repCode) && repCode.equals("9403")) {
            result = true;
            mView.showErrorToast("您已被禁言，请联系客服处理。");
            MomentCommonLocalDataSource.getInstance(mView.getContext().getApplicationContext()).setCanSpeak(false);
        } else if (!TextUtils.isEmpty(repCode) && repCode.equals("9404")) {
            result = true;
            mView.showErrorToast("您已被禁言，请联系客服处理。");
            MomentCommonLocalDataSource.getInstance(mView.getContext().getApplicationContext()).setCanSpeak(false);
        }
        return result;
    }

    /**
     * Builds a OnekeyShare panel for one item. The title uses the publisher nickname. The title
     * URL and the link are both SEAGUEST_SHARE + "friendCircle/" + the item id. The image is the
     * first picture, if there is one. The text falls back to "来自朋友圈" when the content is empty.
     */
    private void shared(PlayerViewModel playerVm) {
        ShareSDK.initSDK(mView.getContext());
        OnekeyShare oks = new OnekeyShare();
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // Runs before each platform share and clears that platform's stored account.
                ShareSDK.removeCookieOnAuthorize(true);
                platform.removeAccount();
            }

        });
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle(playerVm.getPublishUserNickname() + "在朋友圈发布了一条动态");
        oks.setTitleUrl(HttpConstant.SEAGUEST_SHARE + "friendCircle/" + playerVm.getId());
        // Any exception while reading picUrls is swallowed, and the share goes on without an
        // image.
        try {
            if (playerVm.getPicUrls() != null && !playerVm.getPicUrls().isEmpty()) {
                oks.setImageUrl(playerVm.getPicUrls().get(0));
            }
        } catch (Exception e) {
        }
        String content = playerVm.getContent();
        if (TextUtils.isEmpty(content)) {
            oks.setText("来自朋友圈");
        } else {
            oks.setText(content);
        }
        oks.setUrl(HttpConstant.SEAGUEST_SHARE + "friendCircle/" + playerVm.getId());
        oks.show(mView.getContext());
    }

}
