/*
 * Drives the birthday gift screen. It first asks the user data source for the user's profile, then
 * shows either the main view with the birthday or a tips view. Checking activity info stores the
 * returned CheckCaijinActivityResponse in a field. Later calls read that field to build the
 * platform list, pick a platform by position, and apply with the response's id. Results arrive
 * through processSuccessfulResult and processFailureResult, keyed by event code, and each callback
 * hides loading and stops the swipe refresh before branching.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.birthdaygift;

import android.text.TextUtils;

import com.welvarix.php.youle.data.source.entity.usercenter.CheckCaijinActivityResponse;
import com.welvarix.php.youle.data.source.entity.usercenter.GamePlatformBean;
import com.welvarix.php.youle.data.source.entity.usercenter.UserInfo;
import com.welvarix.php.youle.data.source.interfaces.CaijinActivityDataSource;
import com.welvarix.php.youle.data.source.interfaces.UserInfoDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;
import com.welvarix.youle.R;

import java.util.ArrayList;
import java.util.List;

public class BirthdayGiftPresenterImpl extends BasePresenter<BirthdayGiftContract.BirthdayGiftView> implements BirthdayGiftContract.BirthdayGiftPresenter {

    private UserInfoDataSource                                   mUserInfoDataSource;
    private CaijinActivityDataSource                             mCaijinActivityDataSource;
    /**
     * Holds the last result of the "checkCaijinActivityInfo" event and is null until that event
     * succeeds; getActivityCaijin, getPlatformDatas and getCurSelectedPlatformInfo skip their work
     * while it is null.
     */
    private CheckCaijinActivityResponse                          response;

    public BirthdayGiftPresenterImpl(UserInfoDataSource userInfoDataSource, CaijinActivityDataSource caijinActivityDataSource) {
        mUserInfoDataSource = userInfoDataSource;
        mCaijinActivityDataSource = caijinActivityDataSource;
    }

    @Override
    public void onViewCreate() {
        super.onViewCreate();
        // The loading indicator shown here is cleared when either result callback runs for the
        // user info request.
        mView.showLoading();
        mUserInfoDataSource.getUserInfo();
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
        mUserInfoDataSource.getUserInfo();
    }

    @Override
    public void checkActivityInfo() {
        mView.showLoading();
        // The fixed argument 3 is passed as it is, and the answer comes back as the
        // "checkCaijinActivityInfo" event.
        mCaijinActivityDataSource.checkActivityInfo(3);
    }

    @Override
    public void getActivityCaijin(String platform) {
        mView.showLoading();
        // Without a stored response there is no id to apply with, so no request is sent.
        if (null != response) {
            int id = response.getId();
            mCaijinActivityDataSource.applyActivity(id,platform);
        }
    }

    @Override
    public List<GamePlatformBean> getPlatformDatas() {
        // Returns null rather than an empty list when no response is stored yet; otherwise it
        // returns one GamePlatformBean per PlatformInfo, in the same order, built from plat_key
        // and plat_value.
        List<GamePlatformBean> list=null;
        if (null != response){
            list = new ArrayList<>();
            List<CheckCaijinActivityResponse.PlatformInfo> platformInfos = response.getPlatformInfo();
            for(CheckCaijinActivityResponse.PlatformInfo info : platformInfos) {
                list.add(new GamePlatformBean(info.getPlat_key(), info.getPlat_value()));
            }
        }
        return list;
    }

    @Override
    public CheckCaijinActivityResponse.PlatformInfo getCurSelectedPlatformInfo(int position) {
        CheckCaijinActivityResponse.PlatformInfo info= null;
        if (null != response) {
            List<CheckCaijinActivityResponse.PlatformInfo> platformInfos = response.getPlatformInfo();
            // position indexes straight into the stored platform list, so it must follow the same
            // order that getPlatformDatas produced for the view.
            info = platformInfos.get(position);
        }
        return info;
    }

    @Override
    protected void processSuccessfulResult(String eventCode, Object data, Object extras) {
        super.processSuccessfulResult(eventCode, data, extras);
        if (mView != null) {
            mView.hideLoading();
            mView.stopSwipeRefresh();
            // The user info result is only applied while the view is showing; loading and refresh
            // were already stopped above in every case.
            if(TextUtils.equals("userInfo",eventCode) && mView.isShowing()){
                UserInfo userInfo = (UserInfo) data;
                String birthday = userInfo.getBirthday();
                // A birthday counts as set only when it is non-empty and differs from the system
                // default birthday string, so a profile holding exactly that default text gets the
                // tips view.
                if(!TextUtils.isEmpty(birthday) && !TextUtils.equals(birthday, mView.getContext().getString(R.string.system_default_birthday))){
                    mView.showMainView(birthday);
                }else{
                    mView.showTipsView();
                }
            }else if(TextUtils.equals("checkCaijinActivityInfo",eventCode)){
                // Stored so that later platform list, platform selection and apply calls can read
                // it.
                response = (CheckCaijinActivityResponse) data;
                mView.showMainChildView(response);
            }else if(TextUtils.equals("applyActivityCaijin",eventCode)){
                mView.successfulGotCaijin();
            }else if(TextUtils.equals("alreadySetBirthday",eventCode)){
                String birthday = (String) data;
                mView.showMainView(birthday);
            }
        }
    }

    @Override
    protected void processFailureResult(String eventCode, String msg, Object extras, boolean isHandled) {
        super.processFailureResult(eventCode, msg, extras, isHandled);
        if (mView != null) {
            mView.hideLoading();
            mView.stopSwipeRefresh();
            // Each of the three listed failure events shows msg as a toast; any other event code
            // only gets loading and refresh stopped.
            if(TextUtils.equals("userInfo",eventCode)) {
                mView.showErrorToast(msg);
            }else if(TextUtils.equals("checkCaijinActivityInfo",eventCode)){
                mView.showErrorToast(msg);
            }else if(TextUtils.equals("applyActivityCaijin",eventCode)){
                mView.showErrorToast(msg);
            }
        }
    }
}
