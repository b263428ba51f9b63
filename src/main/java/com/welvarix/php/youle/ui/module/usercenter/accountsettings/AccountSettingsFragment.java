/*
 * Shows the account settings menu. Each entry's click reaches onClick, which calls the Navigator
 * method that opens the matching screen, and the back arrow finishes the activity. The fragment
 * has no presenter.
 */
package com.welvarix.php.youle.ui.module.usercenter.accountsettings;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.ui.base.Presenter;
import com.welvarix.php.youle.ui.navigation.Navigator;
import com.welvarix.youle.R;

/**
 * @description 账号设置
 */

public class AccountSettingsFragment extends BaseFragment {

    public static AccountSettingsFragment newInstance() {
        return new AccountSettingsFragment();
    }

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_account_settings;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        // Runs after binding, so the title view is set here.
        mTvTitle.setText(R.string.account_setting);
    }

    @Override
    protected Presenter generatePresenter() {
        // generatePresenter returns null, so this fragment must not use mPresenter; it only
        // navigates.
        return null;
    }

    @OnClick({R.id.iv_back, R.id.account_settings_personal_information_tv, R.id.account_settings_change_login_password_tv, R.id.account_settings_payment_password_tv, R.id.account_settings_gesture_unlock_tv})
    public void onClick(View view) {
        // Ids not listed in the cases fall through with no action.
        switch (view.getId()) {
            case R.id.iv_back:
                finishActivity();
                break;
            case R.id.account_settings_personal_information_tv:     //个人信息
                // Personal information goes through navigateToAccountSetting with false as its
                // second argument.
                Navigator.navigateToAccountSetting(getActivity(), false);
                break;
            case R.id.account_settings_change_login_password_tv:    //修改登录密码
                Navigator.navigateToUpdatePwd(getActivity());
                break;
            case R.id.account_settings_payment_password_tv:         //设置支付密码
                Navigator.navigateToPaymentPassword(getActivity());
                break;
            case R.id.account_settings_gesture_unlock_tv:           //设置手势解锁
                Navigator.navigateToGesturePassword(getActivity());
                break;
        }
    }
}
