/*
 * Shows the password-unlock form. The binder fills the two EditText fields, and a commit tap reads
 * and trims both inputs. The presenter built by generatePresenter then checks them and starts the
 * unlock.
 */
package com.welvarix.php.youle.ui.module.usercenter.safecenter.unlockaccount.pwdunlock;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.youle.R;

/**
 * Information:通过密码解锁游戏账号的视图
 */

public class PwdUnlockAccountFragment extends BaseFragment<PwdUnlockAccountContract.MyPresenter> implements PwdUnlockAccountContract.MyView {

    /**
     * Package-private so the binder in the same package can assign it directly.
     */
    @BindView(R.id.et_game_account)
    EditText etGameAccount;
    @BindView(R.id.et_pwd)
    EditText etPwd;

    public static PwdUnlockAccountFragment newInstance(){
        return new PwdUnlockAccountFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_unlock_account_by_pwd;
    }

    @Override
    protected PwdUnlockAccountContract.MyPresenter generatePresenter() {
        // The presenter is built from the application object rather than from the fragment.
        return PresenterInjection.providePwdUnlockAccountPresenter(this.getApp());
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);

    }

    @OnClick(R.id.bt_commit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_commit:
                // Trimming first means input made only of spaces reaches the presenter as an empty
                // string and fails its empty-field check.
                mPresenter.unlock(etGameAccount.getText().toString().trim(), etPwd.getText().toString().trim());
                break;
        }
    }
}
