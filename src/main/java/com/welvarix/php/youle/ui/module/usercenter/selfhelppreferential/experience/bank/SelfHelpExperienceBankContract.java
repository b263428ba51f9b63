/*
 * Pairs the bank screen's view and presenter: the presenter supplies the bank list and calls
 * showClaimView once nextStepClick accepts the input.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.experience.bank;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

import java.util.List;

public interface SelfHelpExperienceBankContract {

    interface View extends LoadDataView {

        void showBanksList(List<BankViewModel> bankViewModels);

        void showClaimView();
    }

    interface MyPresenter extends Presenter<View> {

        void nextStepClick(BankViewModel bank, String bankNumber);

    }
}
