/*
 * Pairs the setup presenter, which stores a drawn answer string, with the view it calls back once
 * that answer is saved.
 */
package com.welvarix.php.youle.ui.module.usercenter.gesturepassword.gesturepasswordsetting;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

public interface GesturePasswordSettingContract {
    interface GesturePasswordSettingPresenter extends Presenter<GesturePasswordSettingView> {
        void saveGesturePassword(String answer);
    }

    interface GesturePasswordSettingView extends LoadDataView {
        void successfullySetup();
    }
}
