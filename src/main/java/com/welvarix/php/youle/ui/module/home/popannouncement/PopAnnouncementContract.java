/*
 * Pairs the pop-announcement view, which needs only loading callbacks, with a presenter that adds
 * one initData step.
 */
package com.welvarix.php.youle.ui.module.home.popannouncement;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

public interface PopAnnouncementContract {

    interface View extends LoadDataView {

    }

    interface MyPresenter extends Presenter<View> {

        void initData();
    }
}
