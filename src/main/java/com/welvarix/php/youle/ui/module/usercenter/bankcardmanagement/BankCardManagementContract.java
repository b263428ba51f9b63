/*
 * Defines how the bank card screen and its presenter talk to each other. The presenter asks for
 * the bound cards and answers with a full list render. It also sends single-card refreshes, one
 * for a newly bound card and one for a card number that was unbound.
 */
package com.welvarix.php.youle.ui.module.usercenter.bankcardmanagement;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;
import com.welvarix.php.youle.ui.module.usercenter.bankcardmanagement.model.BankCardModel;

import java.util.List;

/**
 * 银行卡管理界面-契约接口
 *
 */

public interface BankCardManagementContract {
    /**
     * Receives a full list render after the first load, and then in-place edits as cards are added
     * or removed.
     */
    interface BankCardManagementView extends LoadDataView {
        /**
         * 渲染用户已绑定的银行卡列表
         *
         * @param bankCardModels 用户已绑定的银行卡列表
         */
        void renderBoundBankCards(List<BankCardModel> bankCardModels);

        /**
         * 刷新银行卡列表
         *
         * @param bankCardModel 新绑定的银行卡
         */
        void refreshBankCardList(BankCardModel bankCardModel);

        /**
         * 刷新银行卡列表
         *
         * @param bankCardNum 将要解绑的银行卡
         */
        void refreshBankCardList(String bankCardNum);
    }

    /**
     * Drives the screen; getBoundBankCards starts the first load, and the loading indicator stays
     * up until the results come back.
     */
    interface BankCardManagementPresenter extends Presenter<BankCardManagementView> {
        /**
         * 获取用户已绑定的提现银行卡
         *
         */
        void getBoundBankCards();
    }
}
