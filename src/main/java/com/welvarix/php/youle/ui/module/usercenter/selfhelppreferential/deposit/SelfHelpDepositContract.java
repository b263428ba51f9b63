/*
 * Declares the view and presenter contract for the self-help deposit screen. The presenter
 * receives type selection, platform selection, amount edits and submit, each with the current
 * amount and type where relevant. The view shows the HongLi amount and bet multiples as strings
 * and fills the platform and type lists.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.deposit;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.deposit.model.PlatformViewModel;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.deposit.model.TypeViewModel;

import java.util.List;

public interface SelfHelpDepositContract {

    interface View extends LoadDataView {


        void showHongLiAmount(String amount);

        void showBetMultiples(String multiples);

        void setupPlatformList(List<PlatformViewModel> platformList);

        void setupTypeList(List<TypeViewModel> typeList);
        
    }

    interface MyPresenter extends Presenter<View> {

        /**
         * amount is passed as the raw String together with the chosen type, here and in
         * amountChanged and submitClick alike.
         */
        void typeListSelected(String amount, TypeViewModel type);

        void platformListSelected(PlatformViewModel platformViewModel);

        void amountChanged(String amount, TypeViewModel type);

        void submitClick(String amount, TypeViewModel type);

    }
}
