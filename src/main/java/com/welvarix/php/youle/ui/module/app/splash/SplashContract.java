/*
 * Contract between the splash fragment and its presenter: the presenter starts the host lookup
 * and, when the splash ends, asks the view about login and the scheme URL to choose which navigate
 * or finish call to make.
 */
package com.welvarix.php.youle.ui.module.app.splash;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

public interface SplashContract {

    interface View extends LoadDataView {

        void renderAdvertImage(String imageUrl);

        void navigateToMain();

        void navigateToGuide();

        void navigateToGestureUnlock();

        void showLoadDataErrorDialog();

        boolean isSchemeUrlEmpty();

        void finishAct();

        @Override
        boolean isLogined(boolean isShowLoginTipWindow);
    }

    interface MyPresenter extends Presenter<View> {

        void splashTimeOver();

        void loadHostUrl();
    }

}
