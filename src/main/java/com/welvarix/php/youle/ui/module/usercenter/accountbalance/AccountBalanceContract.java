/*
 * Pairs the view and presenter roles of the account balance screen. The presenter fetches the main
 * balance, the platform list and single platform balances, and pushes each result into the view.
 */
package com.welvarix.php.youle.ui.module.usercenter.accountbalance;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

import java.util.ArrayList;

/**
 * @description: 个人中心 - 账户余额
 */

public interface AccountBalanceContract {
    interface AccountBalanceView extends LoadDataView{
        void setMainAccountBalance(String balance);

        void setGamePlatforms(ArrayList<AccountBalanceModel> datas);

        /**
         * index is the list position the view passed to getPlatformBalance, handed back so the
         * view updates that same row.
         */
        void setPlatformBalance(String balance, int index);
    }

    interface AccountBalancePresenter extends Presenter<AccountBalanceView>{
        void getMainAccountBalanceAndGamePlatforms();

        void getPlatformBalance(String platform, int index);

        void deposit();
    }
}
