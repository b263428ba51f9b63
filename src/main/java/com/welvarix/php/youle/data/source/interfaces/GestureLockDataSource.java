/*
 * Keeps gesture-lock state as synchronous save and read calls: the answer, the enabled, locked and
 * track-display flags, and the login password, plus a saved background-switch moment that
 * isOnBackgroundOverTenMinutes reads back as a boolean.
 */
package com.welvarix.php.youle.data.source.interfaces;

/**
 * 手势解锁数据源
 */
public interface GestureLockDataSource {
    String getGestureLockAnswer();

    void saveGestureLockAnswer(String answer);

    boolean isGestureLockEnabled();

    void setGestureLockEnabled(boolean enabled);

    boolean isGestureLockLocked();

    void setGestureLockLocked(boolean locked);

    boolean isDisplayGestureTrack();

    void setGestureTrackEnabled(boolean enabled);

    boolean isOnBackgroundOverTenMinutes();

    void saveOnSwitchToBackgroundMoment();

    void saveUserLoginPassword(String password);

    String getUserLoginPassword();
}
