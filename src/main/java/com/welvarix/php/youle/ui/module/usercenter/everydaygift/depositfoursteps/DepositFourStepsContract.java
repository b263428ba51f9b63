/*
 * Declares the contract between the deposit four-steps screen and its presenter: the view asks the
 * presenter to claim a red packet or transfer its balance, and the presenter pushes back the
 * balance and the two option lists.
 */
package com.welvarix.php.youle.ui.module.usercenter.everydaygift.depositfoursteps;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

public interface DepositFourStepsContract {

    /**
     * selectedPos arguments are positions picked in the view's spinners, with -1 meaning nothing
     * is chosen.
     */
    interface DepositFourStepsPresenter extends Presenter<DepositFourStepsView> {

        /**
         * 领取红包
         *
         * @param selectedPos
         */
        void getRedPacket(int selectedPos);

        /**
         * 红包转账
         *
         * @param amountStr
         * @param selectedPos
         */
        void submitRedPacketTransferOut(String amountStr, int selectedPos);
    }

    /**
     * The two arrays set here are the spinner entries; a position the user picks in them is what
     * the view later hands to the presenter.
     */
    interface DepositFourStepsView extends LoadDataView {

        /**
         * 刷新红包余额
         *
         * @param balance
         */
        void refreshRedPacketBalance(String balance);

        /**
         * 设置红包类型
         *
         * @param types
         */
        void setRedPacketTypes(String[] types);

        /**
         * 设置余额转入的账号类型
         *
         * @param accounts
         */
        void setRedPacketTransferOutAccounts(String[] accounts);
    }
}
