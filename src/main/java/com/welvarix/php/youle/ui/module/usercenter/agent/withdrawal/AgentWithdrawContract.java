/*
 * Defines both sides of the agent withdrawal form. The presenter feeds the view the bank and type
 * choices, the chosen card's number and address, and prompts to bind a card or set security
 * questions. The view reports a bank selection, a submit carrying every collected form value, and
 * clicks on the two setup actions.
 */
package com.welvarix.php.youle.ui.module.usercenter.agent.withdrawal;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

public interface AgentWithdrawContract {

    interface View extends LoadDataView{
        void setupBankList(String[] bankList);

        void setupTypeList(String[] typeList);

        void showBankCardInfo(String accountNo,String bankAddress);

        void showBindBankCardView();

        void showSetupQuestionView();
    }

    interface MyPresenter extends Presenter<AgentWithdrawContract.View>{
        void bankSelected(int position);

        /**
         * bankPos and typePos are indices into the arrays most recently given to setupBankList and
         * setupTypeList, not the labels themselves.
         */
        void submitClick(int bankPos, String bankCardNo, String amount, String password, String bankAddress, int typePos);

        void setupQuestionClick();
        void bindBankCardClick();
    }
}
