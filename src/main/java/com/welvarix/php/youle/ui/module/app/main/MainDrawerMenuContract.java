/*
 * Pairs the drawer menu view, which reacts to login and logout results and shows loading state,
 * with a presenter that performs logout.
 */
package com.welvarix.php.youle.ui.module.app.main;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

public interface MainDrawerMenuContract {
    interface View extends LoadDataView {

        void loginSuccess();

        void logoutSuccess(boolean isNotFromLogout);

    }

    interface MainDrawerMenuPresenter extends Presenter<View> {

        void logout();
    }

}
