/*
 * Defines the guide screen's contract: the presenter asks the view to build its slides or navigate
 * away, and the view reports the start click.
 */
package com.welvarix.php.youle.ui.module.app.guide;

import com.welvarix.php.youle.ui.base.BaseView;
import com.welvarix.php.youle.ui.base.Presenter;

public interface GuideContract {

    interface View extends BaseView {
        void navigateToMain();

        void navigateToSplash();

        void showInitView();
    }

    interface MyPresenter extends Presenter<View> {
        void startMainClicked();
    }
}
