/*
 * Declares the account-setting presenter and view. The presenter loads and updates account info
 * and handles showCalendar. The view displays an AccountSettingModel, returns its edited fields
 * through the getters, and receives the birthday, bank-card and success callbacks.
 */
package com.welvarix.php.youle.ui.module.usercenter.accountsetting;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

public interface AccountSettingContract {

    interface AccountSettingPresenter extends Presenter<View> {

        void showCalendar();

        /**
         * The fragment calls this with getAliasName passed last, as nickName, not in the order the
         * view getters are declared.
         */
        void updateUserInfo(String account, String birthday, String qq, String wx, String nickName);

        void getUserAccountInfo();

    }

    interface View extends LoadDataView {
        void showUserAccountInfo(AccountSettingModel model);

        void setBirthday(String birthday);

        String getAccountName();

        String getBirthday();

        String getAliasName();

        String getQQ();

        String getWX();

        void showBindBankCardView();

        void updateUserInfoSuccess();

        boolean isFromBirthdayGift();

    }

}
