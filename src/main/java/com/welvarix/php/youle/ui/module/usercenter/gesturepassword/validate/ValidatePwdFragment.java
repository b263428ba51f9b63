/*
 * Shows a dialog that asks for the account login password as a fallback to the gesture. doShow
 * passes the login name in arguments and shows the dialog under a fixed tag. Confirm compares the
 * trimmed input with the stored password, decrypted with AES. On a match it posts the
 * validation-success event that ValidateGesturePresenterImpl turns into successfully, then
 * dismisses.
 */
package com.welvarix.php.youle.ui.module.usercenter.gesturepassword.validate;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvarix.commonlibrary.utils.AESUtil;
import com.welvarix.php.youle.data.source.local.GestureLockLocalDataSource;
import com.welvarix.php.youle.data.source.local.ReqArgsLocalDataSource;
import com.welvarix.php.youle.event.EventHelper;
import com.welvarix.php.youle.ui.base.BaseDialogFragment;
import com.welvarix.php.youle.ui.base.Presenter;
import com.welvarix.youle.R;

public class ValidatePwdFragment extends BaseDialogFragment {
    static final String TAG = "ValidatePwdFragment";
    @BindView(R.id.et_login_pwd)
    EditText etLoginPwd;
    @BindView(R.id.tv_login_name)
    TextView tvLoginName;

    public static void doShow(final FragmentManager fragmentManager, final String loginName) {
        // Looking up TAG first lets a dialog the fragment manager still holds be reused instead of
        // creating a new instance.
        ValidatePwdFragment fragment = (ValidatePwdFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new ValidatePwdFragment();
        }
        Bundle arguments = new Bundle();
        arguments.putString("user", loginName);
        fragment.setArguments(arguments);
        if (!fragment.isAdded()) {
            fragment.show(fragmentManager, TAG);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.gesture_lock_validate_pwd_fragment;
    }

    @Override
    protected Presenter generatePresenter() {
        // No presenter: the dialog validates locally and reports success only through EventHelper.
        return null;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        // Depends on the arguments set in doShow; a null login name would appear as the text null.
        String loginName = getArguments().getString("user");
        tvLoginName.setText("请输入登录密码进行验证\n" + loginName);
    }

    @OnClick({R.id.dismiss_tv, R.id.confirm_tv})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.dismiss_tv:
                dismiss();
                break;
            case R.id.confirm_tv:
                //验证登录密码
                String loginPassword = etLoginPwd.getText().toString().trim();
                if (validateLoginPwd(loginPassword)) {
                    // The event code must match the one the presenter checks; on failure the
                    // dialog stays open so the user can retry.
                    EventHelper.postSuccessfulEvent("notice_gesture_setting_validate_pwd_success", true);
                    dismiss();
                }
                break;
        }
    }

    /**
     * 验证登录密码
     */
    private boolean validateLoginPwd(String inputPwd) {
        boolean pass = false;
        if (TextUtils.isEmpty(inputPwd)) {
            showErrorToast("请输入登录密码");
        } else {
            try {
                GestureLockLocalDataSource localDataSource = GestureLockLocalDataSource.getInstance(getApp());
                // The stored login password is decrypted with the key and IV from
                // ReqArgsLocalDataSource; any exception on the way lands in the catch and the
                // check returns false.
                String trueLoginPwd = AESUtil.decrypt(localDataSource.getUserLoginPassword(),
                        ReqArgsLocalDataSource.AES_SECRET_KEY, ReqArgsLocalDataSource.AES_IV);
                if (TextUtils.equals(inputPwd,trueLoginPwd)) {
                    pass = true;
                } else {
                    showErrorToast("密码错误");
                    // Clears the field after a wrong password so the next try starts empty.
                    etLoginPwd.setText(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                showErrorToast("密码验证失败");
            }
        }
        return pass;
    }

}
