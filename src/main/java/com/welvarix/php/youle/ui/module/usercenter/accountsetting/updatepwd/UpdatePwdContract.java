/*
 * Declares the contract between the password form and its presenter: the view supplies the three
 * entered passwords and shows the result, and the presenter checks them and submits the change.
 */
package com.welvarix.php.youle.ui.module.usercenter.accountsetting.updatepwd;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

/**
 * @description 修改登录密码
 */

public interface UpdatePwdContract {

    interface View extends LoadDataView{
        String getOrignalPwd();
        String getNewPassword();
        String getSurePassword();
        /**
         * Called only after the server accepts the change; hint is the message to show the user.
         */
        void modifySuccess(String hint);
    }

    interface UpdatePwdPresenter extends Presenter<View> {
        void updatePwd(String orignalPwd,String newPwd,String surePwd);
    }

}
