/*
 * Keeps the moment module's login state, role, permission flags, deposit limits and registration
 * time in one preference file named 'moment_common', behind a single process-wide instance.
 * PlayerRemoteDataSource fills the permission flags and limits from its init and speak-status
 * replies, and other code reads them back through the is/get methods. Each getter returns false, 0
 * or null when its key was never written. saveHostUrl is the exception: it changes static URL
 * constants rather than stored data.
 */
package dynamic.data.local;

import android.content.Context;

import com.welvarix.commonlibrary.utils.SPUtils;

import utils.SafeSharePreferenceUtils;
import utils.constant.HttpConstant;
import utils.constant.ProductConstant;

public class MomentCommonLocalDataSource {

    /**
     * volatile so the double-checked lock in getInstance hands other threads a fully constructed
     * instance.
     */
    private static volatile MomentCommonLocalDataSource mInstance = null;
    private Context mContext;

    private SPUtils mDefaultSp;

    /**
     * Throws IllegalArgumentException on a null context; this can only happen on the first
     * getInstance call, since later calls never construct.
     */
    private MomentCommonLocalDataSource(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context can not be null");
        }

        this.mContext = context;
        this.mDefaultSp = new SPUtils(context, "moment_common");
    }

    /**
     * Only the first call's context is kept; later calls return the same instance whatever context
     * they pass, even null.
     */
    public static MomentCommonLocalDataSource getInstance(Context context) {
        if (mInstance == null) {
            synchronized (MomentCommonLocalDataSource.class) {
                if (mInstance == null) {
                    mInstance = new MomentCommonLocalDataSource(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * 用于设置动态接入地址
     * @param hostUrl
     */
    public void saveHostUrl (String hostUrl) {
        // These static fields change in memory only and are not written to the preference file.
        // The suffixes are appended with no separator, so a host of 'h/' yields 'h/api/' and
        // 'h/share/'.
        ProductConstant.HOST_URL = hostUrl;
        HttpConstant.SEAGUEST_SERVER = ProductConstant.HOST_URL + "api/";
        HttpConstant.SEAGUEST_SHARE = ProductConstant.HOST_URL + "share/";
    }

    /**
     * 保存用户登录状态
     *
     * @param isLogin
     */
    public void saveLoginStatus(boolean isLogin) {

        mDefaultSp.putBoolean("isLogin", isLogin);

    }

    /**
     * 获取用户登录状态
     *
     * @return
     */

    public boolean isLogin() {
        return mDefaultSp.getBoolean("isLogin", false);
    }


    /**
     * 清除用户登录状态
     */
    public void clearLoginStatus() {

        // Only the login flag, the role flag and the session id are cleared; permission flags,
        // deposit limits and registration time stay stored until overwritten.
        mDefaultSp.remove("isLogin");
        mDefaultSp.remove("isAgent");

        SafeSharePreferenceUtils.clearDataByKey(mContext, "hiker_sessionid");
    }

    /**
     * 设置用户角色状态
     * @param isAgent
     */
    public void saveUserRole(boolean isAgent) {
        mDefaultSp.putBoolean("isAgent", isAgent);
    }

    /**
     * 获取用户角色状态
     * @return
     */
    public boolean isAgent() {
        return mDefaultSp.getBoolean("isAgent", false);
    }

    /**
     * 获取操作权限
     *
     * @return
     */
    public boolean isCanOperate() {
        return mDefaultSp.getBoolean("canOperate", false);
    }


    /**
     * 设置操作权限
     */
    public void setCanOperate(boolean isCanOperate) {
        mDefaultSp.putBoolean("canOperate", isCanOperate);
    }

    /**
     * 设置点赞权限
     */
    public void setCanPraise(boolean isCanPraise) {
        mDefaultSp.putBoolean("canPraise", isCanPraise);
    }

    /**
     * 获取点赞权限
     *
     * @return
     */
    public boolean isCanPraise() {
        return mDefaultSp.getBoolean("canPraise", false);
    }

    /**
     * 设置评论权限
     */
    public void setCanComment(boolean isCanComment) {
        // The key 'canCommont' is shared with isCanComment below; both must change together or the
        // stored flag is no longer found.
        mDefaultSp.putBoolean("canCommont", isCanComment);
    }

    /**
     * 获取评论权限
     *
     * @return
     */
    public boolean isCanComment() {
        return mDefaultSp.getBoolean("canCommont", false);

    }

    /**
     * 设置发布权限
     */
    public void setCanPublish(boolean isCanPublish) {
        mDefaultSp.putBoolean("canPublish", isCanPublish);
    }

    /**
     * 获取发布权限
     *
     * @return
     */
    public boolean isCanPublish() {
        return mDefaultSp.getBoolean("canPublish", false);

    }

    public boolean isCanSpeak() {
        return mDefaultSp.getBoolean("canSpeak", false);
    }

    public void setCanSpeak(boolean isCanSpeak) {
        mDefaultSp.putBoolean("canSpeak", isCanSpeak);
    }

    /**
     * 存款限制种类
     * @return
     */
    public int getDepositLimitType() {
        // Written from the init reply's publishLimit field by PlayerRemoteDataSource; 0 until that
        // has happened.
        return mDefaultSp.getInt("depositLimitType", 0);
    }

    /**
     * 设置存款限制Type
     * @param type
     */
    public void setDepositLimitType(int type) {
        mDefaultSp.putInt("depositLimitType", type);
    }

    /**
     * 存款限制额度
     * @return
     */
    public int getDepositLimitQuota() {
        return mDefaultSp.getInt("depositLimitQuota", 0);
    }

    /**
     * 设置存款限制额度
     * @param quota
     */
    public void setDepositLimitQuota(int quota) {
        mDefaultSp.putInt("depositLimitQuota", quota);
    }

    /**
     * 获取用户注册时间
     * @return
     */
    public String getUserRegisterTime() {
        return mDefaultSp.getString("userRegisterTime", null);
    }

    /**
     * 设置用户注册时间
     * @param time
     */
    public void saveUserRegisterTime(String time) {
        mDefaultSp.putString("userRegisterTime", time);
    }

}
