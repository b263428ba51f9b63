/*
 * Self-service center page: it shows a fixed title and turns taps on five entries into navigation,
 * plus a back button that closes the hosting activity. The view binder wires every id in the
 * OnClick annotation to onClick, which chooses the action from the view id. Finding the account,
 * finding the password and unlocking the account open with no check. Unbinding a card and changing
 * the login password open only when isLogined(true) returns true.
 */
package com.welvarix.php.youle.ui.module.usercenter.safecenter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.ui.base.Presenter;
import com.welvarix.php.youle.ui.module.usercenter.accountsetting.updatepwd.UpdatePwdActivity;
import com.welvarix.php.youle.ui.module.usercenter.bankcardmanagement.BankCardManagementActivity;
import com.welvarix.php.youle.ui.module.usercenter.findpwd.FindPwdActivity;
import com.welvarix.php.youle.ui.module.usercenter.safecenter.findaccount.FindAccountActivity;
import com.welvarix.php.youle.ui.module.usercenter.safecenter.unlockaccount.UnlockAccountActivity;
import com.welvarix.php.youle.ui.navigation.Navigator;
import com.welvarix.youle.R;

/**
 * description: 自助中心
 */
public class SafeCenterFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;


    public static SafeCenterFragment newInstance() {
        return new SafeCenterFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_safe_center;
    }

    @Override
    protected Presenter generatePresenter() {
        // No presenter is created here, because every action on this page is navigation handled
        // directly in onClick.
        return null;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        tvTitle.setText("自助中心");

    }

    @OnClick({R.id.iv_back, R.id.tv_find_account, R.id.tv_find_pwd, R.id.tv_unlock_account, R.id.tv_unbind_card,
            R.id.tv_modify_pwd})
    void onClick(View view) {
        // Only ids listed in the OnClick annotation get this listener, so the default branch does
        // nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finishActivity();
                break;

            case R.id.tv_find_account:
                Navigator.navigatorToNextPage(getContext(), FindAccountActivity.class, false);
                break;

            case R.id.tv_find_pwd:
                Navigator.navigatorToNextPage(getContext(), FindPwdActivity.class, false);
                break;

            case R.id.tv_unlock_account:
                Navigator.navigatorToNextPage(getContext(), UnlockAccountActivity.class, false);
                break;

            case R.id.tv_unbind_card:
                // 解绑银行卡  判断是否登录，没有登录跳转登录
                if (isLogined(true)) {
                    Navigator.navigatorToNextPage(getContext(), BankCardManagementActivity.class, false);
                }
                break;

            case R.id.tv_modify_pwd:
                // 修改登录密码  判断是否登录，没有登录跳转登录
                if (isLogined(true)) {
                    Navigator.navigatorToNextPage(getContext(), UpdatePwdActivity.class, false);
                }
                break;


            default:
                break;
        }
    }
}
