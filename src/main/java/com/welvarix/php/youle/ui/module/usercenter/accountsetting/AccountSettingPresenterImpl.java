/*
 * Presenter for the account settings screen. It loads the user's info through the data source,
 * masks that info for display, checks and submits edits, and opens a date picker for the birthday.
 * Results arrive in processSuccessfulResult and processFailureResult, keyed by event code. The
 * "userInfo" event caches the UserInfo in mUserInfo, and updateUserInfo refuses to submit until
 * that cache is set. After an "updateUserInfo" success, momentSysInit chains an "init" request and
 * then an "updateNickname" request, whose reply goes to callBack.
 */
package com.welvarix.php.youle.ui.module.usercenter.accountsetting;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.DatePicker;

import com.welvarix.commonlibrary.utils.SPUtils;
import com.welvarix.commonlibrary.utils.StringUtils;
import com.welvarix.php.youle.data.source.entity.usercenter.UserInfo;
import com.welvarix.php.youle.data.source.interfaces.UserInfoDataSource;
import com.welvarix.php.youle.event.EventHelper;
import com.welvarix.php.youle.ui.base.BasePresenter;
import com.welvarix.youle.R;

import http.HttpManager;
import http.RequestCallback;
import http.request.RequestBean;
import http.request.RequestGetParameter;
import http.request.RequestParameter;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import utils.GlobalCache;
import utils.SafeSharePreferenceUtils;

public class AccountSettingPresenterImpl extends BasePresenter<AccountSettingContract.View> implements AccountSettingContract.AccountSettingPresenter, DatePickerDialog.OnDateSetListener {

    private UserInfoDataSource mUserInfoDataSource;

    /**
     * Last UserInfo delivered by the "userInfo" event. It is null until the first load arrives,
     * and a load that delivers null data sets it back to null.
     */
    private UserInfo mUserInfo;

    /**
     * Values from the last accepted updateUserInfo call, kept until the "updateUserInfo" success
     * event writes them into mUserInfo.
     */
    private String accountName, aliasName, qq, wechat, birthday;


    /**
     * Handles the reply to requestChangeNickName. Only respCode "2200" posts the nickname-update
     * event and stores the cached alias under "nickname". onFinshed hides the loading indicator
     * that momentSysInit showed.
     */
    private RequestCallback callBack = new RequestCallback() {
        @Override
        public void onSuccess(int statusCode, Object data) {
            Map<String,Object> respMap = (Map<String, Object>) data;
            String respCode = (String) respMap.get("respCode");
            if (respCode.equals("2200")) {
                EventHelper.postSuccessfulEvent("notice_update_nickname");
                SafeSharePreferenceUtils.saveString("nickname",mUserInfo.getAliasName());
                if (mView != null) {
                    mView.showErrorToast("设置用户信息成功");
                }
            }
        }

        @Override
        public void onFinshed(int statusCode, Object data) {
            if (mView != null) {
                mView.hideLoading();//隐藏加载窗口
            }
        }
    };

    public AccountSettingPresenterImpl(UserInfoDataSource userInfoDataSoucre) {
        mUserInfoDataSource = userInfoDataSoucre;
    }

    /**
     * The result comes back later as the "userInfo" event, and processSuccessfulResult hides the
     * loading indicator again.
     */
    @Override
    public void getUserAccountInfo() {
        mView.showLoading();
        mUserInfoDataSource.getUserInfo();
    }

    /**
     * The checks run in order and only the first failure is shown: no cached user info, then an
     * alias longer than 10 characters, then clearing an alias that was set before. For example, an
     * empty aliasName is rejected for a user who already has an alias, but it is accepted for one
     * who never had one.
     */
    @Override
    public void updateUserInfo(String accountName, String birthday, String qq, String wechat, String aliasName) {
        if(mUserInfo == null){
            mView.showErrorToast("尚未获取到用户信息，请刷新页面");
        } else if(aliasName.length() > 10){
            mView.showErrorToast(mView.getContext().getString(R.string.nickname_lenght_tip));
        }else if(mUserInfo != null && !StringUtils.isEmpty(mUserInfo.getAliasName()) && StringUtils.isEmpty(aliasName)){
            mView.showErrorToast(mView.getContext().getString(R.string.nickname_lenght_0_tip));
        }else {
            mView.showLoading();
            // An account name already on record is kept. The typed name is used, and sent to the
            // server, only when the record has no name; otherwise null is sent.
            this.accountName = TextUtils.isEmpty(mUserInfo.getAccountName()) ? accountName : mUserInfo.getAccountName();
            this.aliasName = aliasName;
            this.qq = qq;
            this.wechat = wechat;
            this.birthday = birthday;
            mUserInfoDataSource.updateUserInfo(TextUtils.isEmpty(mUserInfo.getAccountName()) ? accountName : null, birthday, qq, wechat, aliasName);
        }
    }

    /**
     * The picker starts on today's date. This presenter is its listener, so the chosen date
     * arrives in onDateSet.
     */
    @Override
    public void showCalendar() {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        Date date = new Date();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(mView.getContext(), this, year, month, day);
        dialog.show();
    }

    /**
     * DatePicker months are zero-based, hence month + 1. Parts are not zero-padded, so 5 March
     * 2000 becomes "2000-3-5".
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        mView.setBirthday(Integer.toString(year) + "-"
                + Integer.toString(month + 1) + "-" + Integer.toString(dayOfMonth));
    }

    /**
     * Does nothing once the view is gone. On "userInfo" it saves the nickname to the
     * "reqeust_args" preferences before caching the user and showing the masked model.
     */
    @Override
    protected void processSuccessfulResult(String eventCode, Object data, Object others) {
        super.processSuccessfulResult(eventCode, data, others);

        if (mView != null) {
            mView.hideLoading();
            mView.stopSwipeRefresh();
            if (eventCode.equals("userInfo")) {
                UserInfo userInfo = (UserInfo) data;
                if (userInfo != null) {
                    SPUtils spUtils = new SPUtils(mView.getContext(), "reqeust_args");
                    spUtils.putString("user_nickname", userInfo.getAliasName());
                }
                mUserInfo = userInfo;
                if (userInfo != null) {
                    mView.showUserAccountInfo(transform(userInfo));
                }

            } else if (eventCode.equals("updateUserInfo")) {
                mView.updateUserInfoSuccess();
                // The cached copy is patched first, so the screen shows the edit before the reload
                // started two lines below returns.
                mUserInfo.setAccountName(this.accountName);
                mUserInfo.setAliasName(this.aliasName);
                mUserInfo.setQq(this.qq);
                mUserInfo.setWechat(this.wechat);
                mUserInfo.setBirthday(this.birthday);
                mView.showUserAccountInfo(transform(mUserInfo));
                getUserAccountInfo();   //刷新数据

                momentSysInit();

                // The event is posted only when the view reports it came from the birthday gift
                // flow and the submitted birthday field is not empty.
                if(mView.isFromBirthdayGift() && !TextUtils.isEmpty(birthday)){
                    EventHelper.postSuccessfulEvent("alreadySetBirthday",birthday);
                }
            }
        }
    }

    @Override
    protected void processFailureResult(String eventCode, String errorMessage, Object others, boolean Handled) {
        super.processFailureResult(eventCode, errorMessage, others, Handled);

        if (mView != null) {
            mView.hideLoading();
            mView.stopSwipeRefresh();
            if (eventCode.equals("updateUserInfo")) {
                mView.showErrorToast(errorMessage);
            }
        }
    }

    /**
     * Masks the account name by keeping its first character and starring the rest, so "Ann"
     * becomes "A**". The password is always shown as six stars.
     */
    public AccountSettingModel transform(UserInfo userInfo) {
        //1.姓名
        String accountName = userInfo.getAccountName();
        StringBuffer sb = new StringBuffer();
        if (!TextUtils.isEmpty(accountName)) {
            for (int i = 0; i < accountName.length(); i++) {
                if (i == 0) {
                    sb.append(accountName.substring(0, 1));
                } else {
                    sb.append("*");
                }
            }
        }
        //2.生日
        String birthday = userInfo.getBirthday();
        // The exact string 1800-01-01 is treated like an empty birthday and passed on as null.
        if (TextUtils.isEmpty(birthday) || TextUtils.equals(birthday, "1800-01-01")) {
            birthday = null;
        }
        //3.邮箱
        String email = userInfo.getEmail();
        if (TextUtils.isEmpty(email)) {
            email = "未设置邮箱";
        } else {
            email = encryptEmail(email);
        }

        //手机
        String phone = userInfo.getPhone();
        if (!TextUtils.isEmpty(phone)) {
            // Keeps all but the last four characters, so "12345678901" becomes "1234567****".
            phone = encrypt(phone, phone.length() - 4);
        } else {
            phone = "未设置手机号码";
        }
        return new AccountSettingModel(sb.toString(), "******", birthday, phone,
                userInfo.getQq(), userInfo.getWechat(), userInfo.getAliasName(), email);
    }


    /**
     * Copies the first shouShow characters, then appends one star for each remaining character, so
     * the output has the same length as the input. Returns "" when StringUtils.isEmpty reports the
     * input empty.
     */
    private String encrypt(String str, int shouShow) {
        String result = "";
        if (!StringUtils.isEmpty(str)) {
            StringBuilder sb = new StringBuilder();
            for (int j = 0; j < shouShow; j++) {
                sb.append(str.charAt(j));
            }
            for (int j = 0; j < (str.length() - shouShow); j++) {
                sb.append("*");
            }
            result = sb.toString();
        }
        return result;
    }

    private String encryptEmail(String email) {
        String result = email;
        if (!StringUtils.isEmpty(email)) {
            String[] arr = email.split("@");
            result = encrypt(arr[0], arr[0].length() - 4) + "@" + arr[1];
        }
        return result;
    }

    /**
     * 生产用户名字
     *
     * @param start 从1开始
     */
    public String str2Star(String str, int start, int end) {
        // Stars every position from start to end inclusive, both counted from 1, so ("abcde", 2,
        // 3) gives "a**de".
        char[] cs = str.toCharArray();
        for (int i = start - 1; i <= end - 1; i++) {
            cs[i] = '*';
        }
        return new String(cs);
    }

    /**
     * Runs the same load as getUserAccountInfo after the base hook. The result event also stops
     * the swipe refresh indicator.
     */
    @Override
    public void onRefreshData() {
        super.onRefreshData();

        mView.showLoading();
        mUserInfoDataSource.getUserInfo();
    }

    //进行系统初始化接口
    private void momentSysInit(){
        // Skipped entirely when the alias is empty. If the reply contains respCode, the returned
        // userID is stored only for "2200", but requestChangeNickName runs for any code. On error
        // only the loading indicator is hidden, and the chain stops there.
        if(!StringUtils.isEmpty(mUserInfo.getAliasName())){
            mView.showLoading();
            SafeSharePreferenceUtils.saveString("nickname",mUserInfo.getAliasName());
            RequestParameter requestParameters = new RequestParameter();
            requestParameters.setParams("gender",1);
            requestParameters.setParams("headPicPath","aa");
            requestParameters.setParams("lat",0);
            requestParameters.setParams("lng",0);
            requestParameters.setParams("nickname",mUserInfo.getAliasName());
            requestParameters.setParams("source","ul");
            requestParameters.setParams("sourceUserName",mUserInfo.getLoginname());
            RequestBean requestBean = RequestBean.getInstance();
            requestBean.setMethod("init");
            requestBean.setParams(requestParameters);
            HttpManager.getInstance().httpRequest(mView.getContext(), requestBean, new RequestCallback() {
                @Override
                public void onSuccess(int statusCode, Object data) {
                    Map<String,Object> respMap = (Map<String, Object>) data;
                    if (respMap.containsKey("respCode")) {
                        String respCode = (String) respMap.get("respCode");
                        if (respCode.equals("2200")) {
                            String userId = (String) respMap.get("userID");
                            GlobalCache.getInstance().setUserId(userId);
                        }
                        requestChangeNickName();
                    }
                }

                @Override
                public void onError(Context context, int statusCode, String msg) {
                    if (mView != null) {
                        mView.hideLoading();//隐藏加载窗口
                    }
                }

                @Override
                public void onFinshed(int statusCode, Object data) {

                }
            },true);
        }
    }

    /**
     * Sends the cached alias as a GET parameter. The request is skipped when the view or its
     * context is gone.
     */
    public void requestChangeNickName() {
        RequestGetParameter mChangeNickNameParams = new RequestGetParameter();
        mChangeNickNameParams.setParams("nickname",mUserInfo.getAliasName());

        RequestBean requestBean = RequestBean.getInstance();
        requestBean.setMethod("updateNickname");
        requestBean.setGetParams(mChangeNickNameParams);
        if (mView != null && mView.getContext() != null){
            HttpManager.getInstance().httpRequest(mView.getContext(), requestBean, callBack, false);
        }
    }
}
