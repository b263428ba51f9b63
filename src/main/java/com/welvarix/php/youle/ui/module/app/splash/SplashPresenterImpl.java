/*
 * Decides where the app goes after the splash. It reads once whether the guide was shown and
 * forwards the host lookup. On the first splashTimeOver that finds a view, it walks a fixed tree
 * over guide, login, gesture-lock and deep-link state to pick one view call, and later calls do
 * nothing.
 */
package com.welvarix.php.youle.ui.module.app.splash;

import com.welvarix.php.youle.data.source.interfaces.GestureLockDataSource;
import com.welvarix.php.youle.data.source.interfaces.GetHostUrlDataSource;
import com.welvarix.php.youle.data.source.local.GuideLocalDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;

/**
 * <p>
 * Splash 页面相关的业务操作
 */

public class SplashPresenterImpl extends BasePresenter<SplashContract.View> implements SplashContract.MyPresenter {
    private GuideLocalDataSource mGuideLocalDataSource;
    /**
     * Read in onViewCreate, so navigateToNextPage relies on that having run first and sees the
     * stored value as of view creation.
     */
    private boolean isGuideAlreadyShowed;
    private GetHostUrlDataSource getHostUrlDataSource;
    private GestureLockDataSource mGestureLockDataSource;

    public SplashPresenterImpl(GuideLocalDataSource guideLocalDataSource,
                               GetHostUrlDataSource getHostUrlDataSource,
                               GestureLockDataSource gestureLockDataSource) {
        mGuideLocalDataSource = guideLocalDataSource;
        this.getHostUrlDataSource = getHostUrlDataSource;
        mGestureLockDataSource = gestureLockDataSource;
    }

    @Override
    public void onViewCreate() {
        super.onViewCreate();
        isGuideAlreadyShowed = mGuideLocalDataSource.isGuideAlreadyShowed();
    }

    @Override
    public void splashTimeOver() {
        navigateToNextPage();
    }

    /**
     * One-shot guard, set only when a view is attached, so a call made without a view leaves
     * navigation still possible.
     */
    private boolean isJumpNextPage;


    @Override
    public void loadHostUrl() {
        // Only starts the request; no result is handled in this class.
        getHostUrlDataSource.getHostUrl();
    }

    private void navigateToNextPage() {
        if (null != mView && !isJumpNextPage) {
            isJumpNextPage = true;
            if (isGuideAlreadyShowed) {

                if (mView.isLogined(false) && mGestureLockDataSource.isGestureLockEnabled()) {
                    if (mView.isSchemeUrlEmpty()) {
                        mView.navigateToGestureUnlock();
                    } else {
                        // Example: guide shown, logged in, lock enabled and a deep link present;
                        // if isOnBackgroundOverTenMinutes returns false the splash just closes
                        // through finishAct, otherwise the unlock page comes first.
                        if (mGestureLockDataSource.isOnBackgroundOverTenMinutes()) {
                            mView.navigateToGestureUnlock();
                        } else {
                            mView.finishAct();
                        }
                    }
                } else {
                    mView.navigateToMain();
                }
            } else {
                mView.navigateToGuide();
            }
        }
    }

}
