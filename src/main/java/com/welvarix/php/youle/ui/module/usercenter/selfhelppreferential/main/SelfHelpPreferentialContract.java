/*
 * Declares the MVP pairing for the self-help preferential screen; neither interface adds members
 * beyond LoadDataView and Presenter.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.main;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

public interface SelfHelpPreferentialContract {

    interface  View extends LoadDataView {

    }


    interface MyPresenter extends Presenter<View> {
    }

}
