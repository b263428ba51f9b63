/*
 * Declares empty view and presenter contracts, tying the limit screen to the base types only.
 */
package com.welvarix.php.youle.ui.module.app.iplimit;

import com.welvarix.php.youle.ui.base.BaseView;
import com.welvarix.php.youle.ui.base.Presenter;

public interface IpLimitContract {

    interface View extends BaseView {
    }

    interface MyPresenter extends Presenter<IpLimitContract.View> {
    }
}
