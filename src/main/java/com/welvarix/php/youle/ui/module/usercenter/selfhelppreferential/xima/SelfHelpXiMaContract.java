/*
 * Defines the two sides of the xima screen: the view renders what the presenter hands it (user
 * level, rate, total, per-platform rows, platform choices, success), and the presenter takes the
 * user's picks and submit taps and answers by calling back into the view.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.xima;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.deposit.model.PlatformViewModel;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.xima.model.XiMaSingleViewModel;

import java.util.List;

public interface SelfHelpXiMaContract {

    interface View extends LoadDataView {

        void showUserLevel(String level);

        void showReturnRate(String rate);

        void showTotalReturnMoney(double totalMoney);

        void showXimaView(List<XiMaSingleViewModel> data);

        void showXimaSuccess();

        /**
         * Fills the platform spinner; picking one calls platformListSelected.
         */
        void showPlatformList(List<PlatformViewModel> platforms);
    }

    interface MyPresenter extends Presenter<View> {

        void platformListSelected(PlatformViewModel platformViewModel);

        /**
         * Claims one row's xima; submitAll claims the whole total.
         */
        void submit(XiMaSingleViewModel xiMaSingleViewModel);

        void submitAll();
    }
}
