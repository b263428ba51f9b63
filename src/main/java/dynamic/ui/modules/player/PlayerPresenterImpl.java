/*
 * Drives the personal-center screen from app-wide events: a login or register asks for user info,
 * the user-info result triggers a one-time "init" request to the moments server, and later success
 * events reload the moment list. The init reply sets momentInitSuccess, stores the user id in
 * GlobalCache and writes publish, praise, comment and deposit-limit settings into
 * MomentCommonLocalDataSource, which the getters read back. Deposit-quota requests and replies are
 * matched by passing this class's name as extras. Most view calls assume mView is attached; only
 * the network callbacks check it for null.
 */
package dynamic.ui.modules.player;

import android.content.Context;
import android.text.TextUtils;

import base.BasePresenter;

import com.welvarix.commonlibrary.utils.StringUtils;

import dynamic.data.local.MomentCommonLocalDataSource;

import event.MomentEventHelper;
import event.MomentEventStatusCode;

import http.HttpManager;
import http.RequestCallback;
import http.request.RequestBean;
import http.request.RequestParameter;

import java.util.Map;

import model.MomentUserInfo;

import utils.GlobalCache;
import utils.SafeSharePreferenceUtils;
import utils.constant.ProductConstant;

/**
 * Function:PlayerPresenterImpl     View to P 层 个人中心界面P层
 */

public class PlayerPresenterImpl extends BasePresenter<PlayerContract.View>
        implements PlayerContract.MyPresenter {

    /**
     * Set only when the init reply carries respCode "2200", and cleared on logout. While it is
     * true sysInit does nothing, so init runs once per login.
     */
    private boolean momentInitSuccess = false;
    /**
     * Holds the last user info from "getUserInfoFinish"; sysInit reads its alias, login name and
     * level.
     */
    private MomentUserInfo mUserInfo;

    @Override
    protected void processSuccessfulResult(byte statusCode, String eventCode, Object data, Object extras) {
        super.processSuccessfulResult(statusCode, eventCode, data, extras);
        // Event codes not listed here are ignored once the base class has handled them.
        switch (eventCode) {
            case "login":
            case "register":
                // Login and register both restart the chain: show loading and ask for user info,
                // whose result comes back here as "getUserInfoFinish".
                initUserCenterDatas();
                break;
            case "loginOut":
                mView.userLoginOutRenderView();
                // Clearing the flag lets the next login send the init request again.
                momentInitSuccess = false;
                break;
            case "getUserInfoFinish":
                MomentUserInfo userInfo = (MomentUserInfo) data;
                // Agent accounts always get a masked alias built from the login name, which
                // replaces any alias they had. Other accounts without an alias get the no-nickname
                // tip, and sysInit then stops at the nickname prompt.
                if (userInfo.isAgent()) {
                    userInfo.setAliasName(encrypt(userInfo.getLoginName(), 2));
                } else if (TextUtils.isEmpty(userInfo.getAliasName())) {
                    mView.renderEmptyViewNoNickNameTip();
                }
                mUserInfo = userInfo;
                // mUserInfo must be set before sysInit, which reads it without a null check.
                sysInit();
                break;
            case "praiseSuccessful":
            case "commentSuccessful":
            case "publishSuccessful":
            case "updateNickSuccessful":
                // Any change to moments or to the nickname reloads the list from its first page.
                mView.resetFirstPageData();
                mView.requestMoments();
                break;
            case "uploadPortraitSuccessful":
                mView.resetFirstPageData();
                mView.requestMoments();
                mView.checkSpeakStatus(-1);
                break;
            case "getUserDepositQuotaFinish":
                // Only replies whose extras equal this class's name, as sent by getDepositQuota,
                // are handled, so a quota request made elsewhere does not drive this view.
                if (TextUtils.equals(PlayerPresenterImpl.class.getName(), (String) extras)) {
                    mView.hideLoading();
                    String depositAmount = (String) data;
                    // The quota arrives as a decimal string: "150.5" becomes 150.5f.
                    mView.accordingToDepositQuotaOperating(Float.parseFloat(depositAmount));
                }
                break;
        }
    }

    @Override
    protected void processFailureResult(byte statusCode, String eventCode, String errorMsg, Object extras) {
        super.processFailureResult(statusCode, eventCode, errorMsg, extras);
        // For status codes -4 and -6 the view always falls back to the empty state, whatever the
        // event code.
        if (statusCode == MomentEventStatusCode.RELOGIN || statusCode == MomentEventStatusCode.ACCOUNT_WAS_BANNED) {
            mView.hideLoading();
            mView.showEmptyView();
            return;
        }
        switch (eventCode) {
            // A failed user-info lookup leaves nothing to show, so loading ends on the empty view.
            case "getUserInfoFinish":
                mView.hideLoading();
                mView.showEmptyView();
                break;
            case "getUserDepositQuotaFinish":
                if (TextUtils.equals(PlayerPresenterImpl.class.getName(), (String) extras)) {
                    mView.hideLoading();
                    mView.showErrorToast(errorMsg);
                }
                break;
        }
    }

    /**
     * Keeps the first num characters and replaces each remaining one with '*': "player01" with num
     * 2 gives "pl******". Input that StringUtils.isEmpty reports as empty gives an empty result.
     */
    private String encrypt(String data, int num) {
        String encryptData = "";
        if (!StringUtils.isEmpty(data)) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < num; i++) {
                sb.append(data.charAt(i));
            }
            for (int j = 0; j < data.length() - num; j++) {
                sb.append("*");
            }
            encryptData = sb.toString();
        }
        return encryptData;
    }

    @Override
    public void initUserCenterDatas() {
        // Loading stays visible until sysInit or a failure handler hides it.
        mView.showLoading();
        MomentEventHelper.postSuccessfulEvent("getUserInfo");
    }

    @Override
    public void sysInit() {
        if (!momentInitSuccess) {
            // Without an alias the init request is not sent. The nickname tip appears only when
            // getCurrentFragemtShowStatus reports the fragment as shown.
            if (StringUtils.isEmpty(mUserInfo.getAliasName())) {
                mView.hideLoading();
                if (mView.getCurrentFragemtShowStatus()) {
                    mView.showNicknameSettingTip();
                }
            } else {
                mView.showLoading();
                mView.hideEmptyView();
                mView.showNoDataListView();
                // The alias is saved under "nickname" before the request, so it stays stored even
                // if init fails.
                SafeSharePreferenceUtils.saveString("nickname", mUserInfo.getAliasName());
                RequestParameter para = new RequestParameter();
                para.setParams("gender", 1);
                para.setParams("headPicPath", "aa");
                para.setParams("lat", 0);
                para.setParams("lng", 0);
                para.setParams("nickname", mUserInfo.getAliasName());
                // source and sourceUserName identify the user by this product's flag and login
                // name.
                para.setParams("source", ProductConstant.PRODUCT_FLAG);
                para.setParams("sourceUserName", mUserInfo.getLoginName());
                para.setParams("userLevel", mUserInfo.getLevel());
                RequestBean requestBean = RequestBean.getInstance();
                requestBean.setMethod("init");
                requestBean.setParams(para);
                HttpManager.getInstance().httpRequest(mView.getContext(), requestBean, new RequestCallback() {
                    @Override
                    public void onFinshed(int status, Object data) {

                    }

                    @Override
                    public void onSuccess(int status, Object data) {
                        // The reply is read as a map, and each field below is cast to String.
                        Map<String, Object> map = (Map<String, Object>) data;
                        // The permission and limit handling below runs only when respCode is
                        // 2200.
                        if (map.containsKey("respCode")) {
                            String respCode = (String) map.get("respCode");
                            if (respCode.equals("2200")) {//成功
                                // The user id is cached and the flag set even when the view is
                                // already gone, so a later sysInit skips the request.
                                String userId = (String) map.get("userID");
                                GlobalCache.getInstance().setUserId(userId);
                                momentInitSuccess = true;
                            }

                            if (mView == null) {
                                return;
                            }
                            // Any other respCode only ends loading. momentInitSuccess stays false,
                            // so the next sysInit tries again.
                            if (!respCode.equals("2200")) {
                                mView.hideLoading();
                                return;
                            }
                            // Publish, praise and comment are each stored true only when their own
                            // field and disablePublish are both "1". With disablePublish "0", all
                            // three are stored false whatever the other fields say.
                            boolean isCanOperate = ((String) map.get("disablePublish")).equals("1");
                            boolean isCanPublish = ((String) map.get("isPublished")).equals("1");//普通会员发帖权限 1：可发帖 0：不可发帖
                            boolean isCanPraise = ((String) map.get("isLiked")).equals("1");//点赞权限 1：可点赞 0：不可点赞
                            boolean isCanComment = ((String) map.get("isDiscussed")).equals("1");//评论权限 1：可评论 0：不可评论
                            MomentCommonLocalDataSource.getInstance(mView.getContext().getApplicationContext()).setCanOperate(isCanOperate);
                            MomentCommonLocalDataSource.getInstance(mView.getContext().getApplicationContext()).setCanPublish(isCanOperate && isCanPublish);
                            MomentCommonLocalDataSource.getInstance(mView.getContext().getApplicationContext()).setCanPraise(isCanOperate && isCanPraise);
                            MomentCommonLocalDataSource.getInstance(mView.getContext().getApplicationContext()).setCanComment(isCanOperate && isCanComment);

                            // Both limit fields must be decimal integer strings, since
                            // Integer.parseInt throws NumberFormatException otherwise.
                            int depositLimitType = Integer.parseInt((String) map.get("publishLimit")); //每日发帖限制类型
                            int depositLimitQuota = Integer.parseInt((String) map.get("publishLimitValue")); //如果存款限制，为存款限额值
                            MomentCommonLocalDataSource.getInstance(mView.getContext().getApplicationContext()).setDepositLimitType(depositLimitType);
                            MomentCommonLocalDataSource.getInstance(mView.getContext().getApplicationContext()).setDepositLimitQuota(depositLimitQuota);
                            // Once the permissions are stored, the moment list loads and other
                            // listeners receive "sysInitSuccessful".
                            mView.showLoading();
                            mView.requestMoments();
                            mView.checkSpeakStatus(-1);
                            MomentEventHelper.postSuccessfulEvent("sysInitSuccessful");
                        }

                    }

                    @Override
                    public void onError(Context applicationContext, int errorCode, String errorMsg) {
                        // The view may have been detached while the request ran.
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                        mView.showErrorToast(errorMsg);
                    }
                }, true);
            }
        }
    }

    @Override
    public boolean getMomentInitStatus() {
        return momentInitSuccess;
    }

    @Override
    public int getDepositLimitType() {
        // Returns the value stored by the last successful init.
        return MomentCommonLocalDataSource.getInstance(mView.getContext().getApplicationContext()).getDepositLimitType();
    }

    @Override
    public int getDepositLimitQuota() {
        return MomentCommonLocalDataSource.getInstance(mView.getContext().getApplicationContext()).getDepositLimitQuota();
    }

    @Override
    public void getDepositQuota() {
        mView.showLoading();

        // The register time comes from the local data source. The class name goes as extras so the
        // "getUserDepositQuotaFinish" reply is recognised above.
        MomentEventHelper.postSuccessfulEvent("getUserDepositQuota", MomentCommonLocalDataSource.getInstance(mView.getContext().getApplicationContext()).getUserRegisterTime(), PlayerPresenterImpl.class.getName());
    }
}
