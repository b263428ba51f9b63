/*
 * Fetches user info through the data source. When a result tagged "userInfo" arrives, it saves the
 * alias to preferences and sends the view a display name plus the login name run through AESUtil's
 * encrypt with a "ul_" prefix. Users whose saved role is AGENT get a masked login name in place of
 * their alias. A "liveStop" result, or the view pausing, tells the view to stop playback. Success
 * results are ignored once the view is gone.
 */
package com.welvarix.php.youle.ui.module.live;

import android.text.TextUtils;

import com.welvarix.commonlibrary.utils.SPUtils;
import com.welvarix.commonlibrary.utils.StringUtils;
import com.welvarix.php.youle.data.source.entity.usercenter.UserInfo;
import com.welvarix.php.youle.data.source.interfaces.UserInfoDataSource;
import com.welvarix.php.youle.data.source.utils.net.AESUtil;
import com.welvarix.php.youle.ui.base.BasePresenter;
import com.welvarix.php.youle.utils.GLogger;

/**
 * 类描述：直播的实现<br>
 */

public class LivePresenterImpl extends BasePresenter<LiveContract.View> implements LiveContract.LivePresenter {


    private UserInfoDataSource mUserInfoDataSource;

    public LivePresenterImpl(UserInfoDataSource userInfoDataSource) {
        this.mUserInfoDataSource = userInfoDataSource;
    }

    @Override
    public void onViewPause() {
        super.onViewPause();
        mView.stopLive();
    }

    @Override
    protected void processSuccessfulResult(String uniqueTag, Object body, Object object) {
        super.processSuccessfulResult(uniqueTag, body, object);
        if (mView != null) {
            // Results are routed by tag: "liveStop" stops playback, and "userInfo" carries a
            // UserInfo body; other tags get only the base handling.
            if (TextUtils.equals("liveStop", uniqueTag)) {
                mView.stopLive();
            } else if (TextUtils.equals("userInfo", uniqueTag)) {
                //获取用户资料
                UserInfo userInfo = (UserInfo) body;

                if (userInfo != null) {
                    // Writes user_nickname and reads user_role in the same "reqeust_args"
                    // preferences file. The role is only read here, so the agent branch applies
                    // only if the role was stored beforehand.
                    SPUtils spUtils = new SPUtils(mView.getContext(), "reqeust_args");
                    spUtils.putString("user_nickname", userInfo.getAliasName());
                    String userRole = spUtils.getString("user_role");
                    GLogger.i("LivePresenterImpl.userRole-->" + userRole);

                    GLogger.i("LivePresenterImpl.nickname-->" + userInfo.getAliasName());

                    if (!StringUtils.isEmpty(userRole) && "AGENT".equals(userRole)) {
                        //代理角色，需要遮盖登录名
                        try {
                            // Example: login name "abcdef" is shown as "ab****". A login name
                            // shorter than two characters makes mask throw, the catch prints it,
                            // and the view gets no update.
                            mView.updateNicknameAndUid(mask(userInfo.getLoginname(), 2), "ul_" + AESUtil.getInstance().encrypt(userInfo.getLoginname()));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Non-agents with an empty alias get no update, so the room stays as it
                        // was last loaded.
                        if (!StringUtils.isEmpty(userInfo.getAliasName())) {

                            try {
                                mView.updateNicknameAndUid(userInfo.getAliasName(), "ul_" + AESUtil.getInstance().encrypt(userInfo.getLoginname()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }

                }
            }

        }


    }

    @Override
    public void getUserInfo() {
        // Returns at once; the user data is handled when a "userInfo" result reaches
        // processSuccessfulResult.
        mUserInfoDataSource.getUserInfo();
    }


    /**
     * 遮盖字符串：保留前 start 个字符，其余每个字符替换为 *。
     *
     * @param baseString 遮盖前的字符串
     * @param start      保留的明文字符数
     * @return 遮盖后的字符串，输入为空时返回空字符串
     */
    private String mask(String baseString, int start) {
        // Example: mask("abcdef", 2) gives "ab****", keeping the length. A null or empty input
        // gives "". Because of charAt, baseString needs at least start characters.
        String result = "";

        if (!StringUtils.isEmpty(baseString)) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < start; i++) {
                builder.append(baseString.charAt(i));
            }
            for (int i = 0; i < baseString.length() - start; i++) {
                builder.append("*");
            }
            result = builder.toString();
        }
        return result;
    }

}
