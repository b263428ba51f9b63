/*
 * Shows the change-login-password form and acts as the view in UpdatePwdContract. Its presenter
 * comes from PresenterInjection. Tapping modify reads the three fields and passes them to the
 * presenter, which checks them, submits them and calls modifySuccess when the change succeeds. The
 * back arrow only finishes the hosting activity.
 */
package com.welvarix.php.youle.ui.module.usercenter.accountsetting.updatepwd;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvarix.commonlibrary.utils.ToastUtils;
import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.youle.R;

/**
 * @description 修改登录密码
 */

public class UpdatePwdFragment extends BaseFragment<UpdatePwdContract.UpdatePwdPresenter> implements UpdatePwdContract.View{

    public static UpdatePwdFragment newInstance(){
        return new UpdatePwdFragment();
    }

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.update_pwd_original_password_et)
    EditText mOriginalPasswordEt;                           //原密码
    @BindView(R.id.update_pwd_new_password_et)
    EditText mNewPasswordEt;                                //新密码
    @BindView(R.id.update_pwd_confirm_password_et)
    EditText mConfirmPasswordEt;                            //确认密码

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_update_pwd;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        // Runs after the views are bound, so mTvTitle is set here.
        mTvTitle.setText(R.string.update_login_pwd);
    }

    @Override
    protected UpdatePwdContract.UpdatePwdPresenter generatePresenter() {
        return PresenterInjection.provideUpdatePwdPresenter(getActivity());
    }

    @Override
    public String getOrignalPwd() {
        // Trimmed, so a field holding only spaces reads as empty and the presenter reports it as
        // missing; surrounding spaces never reach the server.
        return mOriginalPasswordEt.getText().toString().trim();
    }

    @Override
    public String getNewPassword() {
        return mNewPasswordEt.getText().toString().trim();
    }

    @Override
    public String getSurePassword() {
        return mConfirmPasswordEt.getText().toString().trim();
    }

    @Override
    public void modifySuccess(String hint) {
        // The toast uses the activity before finishActivity closes it.
        ToastUtils.showShort(getActivity(),hint);
        finishActivity();
    }

    @OnClick({R.id.iv_back, R.id.update_pwd_modify_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishActivity();
                break;
            case R.id.update_pwd_modify_btn:
                // No checks are done here; empty fields and mismatches are all handled in the
                // presenter.
                mPresenter.updatePwd(getOrignalPwd(),getNewPassword(),getSurePassword());
                break;
            default:
                break;
        }
    }

}
