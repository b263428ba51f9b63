/*
 * Checks the entered passwords, submits them through UpdatePwdDataSource, and handles the result
 * callbacks inherited from BasePresenter, selected by event code. When "updatePwd" succeeds it
 * clears the locally held request arguments, posts logout events, closes the form and opens login.
 * When it fails it shows the error message. Both callbacks hide the loading indicator shown before
 * the request.
 */
package com.welvarix.php.youle.ui.module.usercenter.accountsetting.updatepwd;

import android.os.Bundle;
import android.text.TextUtils;

import com.welvarix.commonlibrary.utils.StringUtils;
import com.welvarix.commonlibrary.utils.ToastUtils;
import com.welvarix.php.youle.data.source.interfaces.UpdatePwdDataSource;
import com.welvarix.php.youle.data.source.local.ReqArgsLocalDataSource;
import com.welvarix.php.youle.event.EventHelper;
import com.welvarix.php.youle.ui.base.BasePresenter;
import com.welvarix.php.youle.ui.navigation.Navigator;
import com.welvarix.youle.R;

import event.MomentEventHelper;

/**
 * @description 修改登录密码
 */

public class UpdatePwdPresenterImpl extends BasePresenter<UpdatePwdContract.View> implements UpdatePwdContract.UpdatePwdPresenter{

    private UpdatePwdDataSource updatePwdRemoteDataSource;

    public UpdatePwdPresenterImpl(UpdatePwdDataSource updatePwdRemoteDataSource){
        this.updatePwdRemoteDataSource = updatePwdRemoteDataSource;
    }

    @Override
    public void updatePwd(String orignalPwd, String newPwd, String surePwd) {
       // Checks run in order and stop at the first failure, which shows one toast: first the
       // original password, then the new one, then the match. With new "abc" and confirm "abd",
       // only the mismatch toast appears.
       if(StringUtils.isEmpty(orignalPwd)){
           ToastUtils.showShort(mView.getContext(),R.string.orignal_pwd_not_null);
       }else if(TextUtils.isEmpty(newPwd)){
           ToastUtils.showShort(mView.getContext(),R.string.new_pwd_not_null);
       }else if(!newPwd.equals(surePwd)){
           ToastUtils.showShort(mView.getContext(),R.string.confirm_inconsistent_new);
       }else{
           mView.showLoading();
           // No reply handling here; the callbacks below react to the event code "updatePwd".
           updatePwdRemoteDataSource.updatePwd(orignalPwd,newPwd);
       }
    }

    @Override
    protected void processSuccessfulResult(String eventCode, Object data, Object extras) {
        super.processSuccessfulResult(eventCode, data, extras);
        // With no view attached, the reply is dropped and nothing touches the UI.
        if(mView != null){
            mView.hideLoading();
            if(TextUtils.equals(eventCode,"updatePwd")){
                // Order matters: local request data is cleared and logout is posted before the
                // form closes and login opens.
                ReqArgsLocalDataSource.getInstance(mView.getContext()).clearInstance(mView.getContext());
                EventHelper.postSuccessfulEvent("getLoginOut", null, "fromAgentUpdatePwd");
                MomentEventHelper.postSuccessfulEvent("loginOut");
                mView.modifySuccess("密码修改成功,请重新登录");
                Bundle bundle = new Bundle();
                // Login is opened with the flag loginSucCloseSelf set to true.
                bundle.putBoolean("loginSucCloseSelf",true);
                Navigator.navigatorToLogin(mView.getContext(),bundle);
            }
        }
    }

    @Override
    protected void processFailureResult(String eventCode, String errorMsg, Object extras, boolean isHandled) {
        super.processFailureResult(eventCode, errorMsg, extras, isHandled);
        if(mView != null){
            mView.hideLoading();
            // Failures under any other event code only hide the loading indicator.
            if(TextUtils.equals(eventCode,"updatePwd")){
                mView.showErrorToast(errorMsg);
            }
        }
    }
}
