/*
 * Keeps gesture-lock settings in a dedicated SPUtils store: the enabled, locked and track-display
 * flags, the saved gesture answer, the login password AES-encrypted with the key and IV from
 * ReqArgsLocalDataSource, and a saved timestamp. One process-wide instance comes from getInstance,
 * and each getter reads the store directly rather than caching. The timestamp is written by
 * saveOnSwitchToBackgroundMoment and compared by isOnBackgroundOverTenMinutes, so the save call
 * must come first for the check to mean anything.
 */
package com.welvarix.php.youle.data.source.local;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvarix.commonlibrary.utils.AESUtil;
import com.welvarix.commonlibrary.utils.SPUtils;
import com.welvarix.php.youle.data.source.interfaces.GestureLockDataSource;

import java.util.Date;

public class GestureLockLocalDataSource extends BaseLocalDataSource implements GestureLockDataSource {

    private SPUtils mSPUtils;

    private static final String GESTURE_LOCK_SP_NAME = "GestureLock";
    private static final String GESTURE_LOCK_ANSWER = "GestureLockAnswer";
    private static final String GESTURE_LOCK_ENABLED = "GestureLockEnabled";
    private static final String USER_LOGIN_PASSWORD = "UserLoginPassword";

    private static final String GESTURE_LOCK_LOCKED = "GestureLockLocked";

    private static final String SWITCH_TO_BACKGROUND_MOMENT = "SwitchToBackgroundMoment";
    private static final String DISPLAY_GESTURE_TRACK = "DisplayGestureTrack";

    private static GestureLockLocalDataSource mInstance;

    /**
     * Creates the instance lazily with double-checked locking; the context passed on the first
     * call is the one kept, and later contexts are ignored.
     */
    public static GestureLockLocalDataSource getInstance(@NonNull Context context) {
        if (mInstance == null) {
            synchronized (GestureLockLocalDataSource.class) {
                if (mInstance == null) {
                    mInstance = new GestureLockLocalDataSource(context);
                }
            }
        }
        return mInstance;
    }

    private GestureLockLocalDataSource(Context context) {
        super(context);
        // All keys below live in the store named GestureLock, separate from the default store.
        this.mSPUtils = new SPUtils(context, GESTURE_LOCK_SP_NAME);
    }

    @Override
    public boolean isGestureLockEnabled() {
        return this.mSPUtils.getBoolean(GESTURE_LOCK_ENABLED, false);
    }


    @Override
    public void setGestureLockEnabled(boolean enabled) {
        this.mSPUtils.putBoolean(GESTURE_LOCK_ENABLED, enabled);
    }

    @Override
    public boolean isDisplayGestureTrack() {
        // Defaults to true, so the gesture track counts as displayed until it is turned off.
        return this.mSPUtils.getBoolean(DISPLAY_GESTURE_TRACK, true);
    }

    @Override
    public void setGestureTrackEnabled(boolean enabled) {
        this.mSPUtils.putBoolean(DISPLAY_GESTURE_TRACK, enabled);
    }

    @Override
    public String getGestureLockAnswer() {
        return this.mSPUtils.getString(GESTURE_LOCK_ANSWER, null);
    }

    @Override
    public void saveGestureLockAnswer(String answer) {
        this.mSPUtils.putString(GESTURE_LOCK_ANSWER, answer);
    }

    @Override
    public void saveUserLoginPassword(String password) {
        String encryptPassword = null;
        // A null password is stored as null; if encryption throws, encryptPassword stays null and
        // null overwrites any earlier saved password.
        if (password != null) {
            try {
                encryptPassword = AESUtil.encrypt(password,
                        ReqArgsLocalDataSource.AES_SECRET_KEY, ReqArgsLocalDataSource.AES_IV);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.mSPUtils.putString(USER_LOGIN_PASSWORD, encryptPassword);
    }

    @Override
    public String getUserLoginPassword() {
        String stored = this.mSPUtils.getString(USER_LOGIN_PASSWORD, null);
        if (stored == null) {
            return null;
        }
        // If decryption throws, the stored text is returned unchanged instead of failing.
        try {
            return AESUtil.decrypt(stored,
                    ReqArgsLocalDataSource.AES_SECRET_KEY, ReqArgsLocalDataSource.AES_IV);
        } catch (Exception e) {
            return stored;
        }
    }

    @Override
    public boolean isGestureLockLocked() {
        return this.mSPUtils.getBoolean(GESTURE_LOCK_LOCKED, false);
    }

    @Override
    public void setGestureLockLocked(boolean locked) {
        this.mSPUtils.putBoolean(GESTURE_LOCK_LOCKED, locked);
    }

    @Override
    public void saveOnSwitchToBackgroundMoment() {
        // Milliseconds since the epoch, the same unit the check below compares in.
        long moment = new Date().getTime();
        this.mSPUtils.putLong(SWITCH_TO_BACKGROUND_MOMENT, moment);
    }

    @Override
    public boolean isOnBackgroundOverTenMinutes() {
        // Defaults to 0 when nothing was saved, so the difference is the whole current time and
        // the check returns true.
        long onSwitchToBackgroundMoment = this.mSPUtils.getLong(SWITCH_TO_BACKGROUND_MOMENT, 0);
        long onSwitchToForegroundMoment = new Date().getTime();
        boolean isOverTenMinutes = false;
        // 10 * 60 * 1000 = 600000 ms; e.g. saved at 1,000,000 and now 1,600,001 gives 600,001 and
        // true, while a gap of exactly 600,000 gives false.
        if (onSwitchToForegroundMoment - onSwitchToBackgroundMoment > 10 * 60 * 1000) {
            isOverTenMinutes = true;

        }
        return isOverTenMinutes;
    }
}
