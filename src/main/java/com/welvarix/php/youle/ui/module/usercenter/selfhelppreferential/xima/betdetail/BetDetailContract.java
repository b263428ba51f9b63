/*
 * Declares the view and presenter pair for the bet-detail screen. The presenter's
 * getData(platform) starts a load, and the view gets the mapped records through showList on top of
 * its inherited loading and error callbacks.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.xima.betdetail;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.xima.model.XiMaSingleViewModel;

import java.util.List;

public interface BetDetailContract {
    interface MyView extends LoadDataView {
        void showList(List<XiMaSingleViewModel> list);
    }

    interface MyPresenter extends Presenter<MyView> {
        void getData(String platform);
    }
}
