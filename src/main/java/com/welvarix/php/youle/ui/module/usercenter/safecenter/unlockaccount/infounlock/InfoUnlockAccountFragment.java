/*
 * Shows the info-unlock form with game account, real name, phone and email fields. When commit is
 * tapped, it sends the trimmed values to the presenter, which checks them and reports back through
 * toasts and the loading indicator.
 */
package com.welvarix.php.youle.ui.module.usercenter.safecenter.unlockaccount.infounlock;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.youle.R;

/**
 * 使用信息解锁账号碎片
 */
public class InfoUnlockAccountFragment extends BaseFragment<InfoUnlockAccountContract.MyPresenter>
        implements InfoUnlockAccountContract.MyView {
    @BindView(R.id.et_game_account)
    EditText etGameAccount;
    @BindView(R.id.et_real_name)
    EditText etRealName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_email)
    EditText etEmail;

    public static InfoUnlockAccountFragment newInstance() {
        return new InfoUnlockAccountFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_unlock_account_by_info;
    }

    @Override
    protected InfoUnlockAccountContract.MyPresenter generatePresenter() {
        return PresenterInjection.provideInfoUnlockAccountPresenter(getApp());
    }

    @OnClick(R.id.bt_commit)
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.bt_commit:
                // Each value is trimmed, so a field with only spaces reaches the presenter as
                // empty and is rejected there; the argument order must match unlock's account,
                // name, phone, email.
                mPresenter.unlock(etGameAccount.getText().toString().trim(),etRealName.getText().toString().trim(),
                        etPhone.getText().toString().trim(),etEmail.getText().toString().trim());
                break;
        }
    }
}
