/*
 * Pairs the account-list view and presenter types; neither interface adds anything beyond the base
 * LoadDataView and Presenter contracts.
 */
package com.welvarix.php.youle.ui.module.usercenter.accountlist;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

public interface AccountListContract {

    interface MyPresenter extends Presenter<MyView> {

    }

    interface MyView extends LoadDataView {
    }

}
