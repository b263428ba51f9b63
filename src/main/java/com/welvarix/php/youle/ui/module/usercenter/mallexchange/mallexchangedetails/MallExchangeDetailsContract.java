/*
 * Defines both sides of the gift registration screen: the view supplies the recipient fields and
 * reports success, and the presenter submits a registration for an exchange id with those fields.
 */
package com.welvarix.php.youle.ui.module.usercenter.mallexchange.mallexchangedetails;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

public interface MallExchangeDetailsContract {

    interface View extends LoadDataView {
        String getRecipientName();

        String getRecipientAddress();

        String getRecipientNumber();

        void receivingGiftsSuccess();
    }

    interface MallExchangeDetailsPresenter extends Presenter<MallExchangeDetailsContract.View> {

        void receivingGifts(String id, String recipientName, String recipientAddress, String RecipientNumber);

    }
}
