/*
 * The login screen. On setup it fills the account from the 'reqeust_args' preferences. If saving
 * was enabled, it also fills the password, decrypted with AESUtil. Tapping login passes the
 * trimmed account and password to the presenter, which calls back loginSuccess, loginFailure or
 * registerSuccess. Three flags, set through setLoginSucCloseSelfValue, setLoginSucJump2MsgValue
 * and setFromGestureUnlockValue, start as false. loginSuccess reads them to choose where to go
 * next.
 */
package com.welvarix.php.youle.ui.module.usercenter.login;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.welvarix.commonlibrary.utils.AESUtil;
import com.welvarix.commonlibrary.utils.SPUtils;
import com.welvarix.commonlibrary.utils.StringUtils;
import com.welvarix.commonlibrary.utils.ToastUtils;
import com.welvarix.php.youle.data.source.local.ReqArgsLocalDataSource;
import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.ui.module.app.main.MainActivity;
import com.welvarix.php.youle.ui.module.usercenter.findpwd.FindPwdActivity;
import com.welvarix.php.youle.ui.module.usercenter.register.RegisterActivity;
import com.welvarix.php.youle.ui.navigation.Navigator;
import com.welvarix.php.youle.utils.GLogger;
import com.welvarix.youle.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 用户登录界面
 */

public class LoginFragment extends BaseFragment<LoginContract.LoginPresenter> implements LoginContract.View, View.OnClickListener {
    public static final String LOGIN_SUC_CLOSE_SELF = "loginSucCloseSelf";
    /*点击消息跳转过来*/
    public static final String JUMP_TO_MESSAGE = "jump2Message";
    /*是否是从手势密码页面过来的*/
    public static final String FROM_GESTURE_UNLOCK_PAGE = "FromGestureUnlockPage";
    /**
     * Extra read from the hosting activity's intent after a gesture-unlock login and passed to
     * navigateToMain.
     */
    public static final String SCHEME_URL="SchemeUrl";
    /**
     * Created in initViewsAndEvents and null before then.
     */
    private SPUtils mSp;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.iv_username_clear)
    ImageView iv_username_clear;
    @BindView(R.id.cb_login_pwd_status)
    CheckBox cb_login_pwd_status;


    /*登录成功后是否关闭自身*/
    private boolean loginSucCloseSelf = false;
    /*登录成功后是否跳转到消息界面*/
    private boolean jump2Message = false;
    /*是否是从手势密码页面过来的*/
    private boolean fromGestureUnlockPage = false;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        titleTv.setText(R.string.login);
        // The preferences file name is used as written. The stored login name, the save flag and
        // the saved password are read from it.
        mSp = new SPUtils(getActivity(), "reqeust_args");
        //配置用户登录名称显示
        String username = mSp.getString("user_loginname");
        // The clear icon shows only when a stored name was put into the account box.
        if (StringUtils.isEmpty(username)) {
            iv_username_clear.setVisibility(View.GONE);
        } else {
            et_account.setText(username);
            iv_username_clear.setVisibility(View.VISIBLE);
        }
        //配置用户登录密码显示
        boolean isPwdSaved = mSp.getBoolean("user_password_save_status");
        String pwd = mSp.getString("user_password");
        GLogger.i("message-->" + isPwdSaved);
        // The checkbox mirrors the stored save flag. getSaveLoginPwdStatus later reports the
        // checkbox back to the presenter.
        if (isPwdSaved) {
            cb_login_pwd_status.setChecked(true);
            // A decryption error is only logged, so the password box stays empty while the save
            // box stays checked. An empty decrypted value is not filled in either.
            try {
                String decrypt = AESUtil.decrypt(pwd, ReqArgsLocalDataSource.AES_SECRET_KEY, ReqArgsLocalDataSource.AES_IV);
                if (!StringUtils.isEmpty(decrypt)) {
                    et_pwd.setText(decrypt);
                }
            } catch (Exception e) {
                GLogger.i("message--4>" + e);
            }
        } else {
            cb_login_pwd_status.setChecked(false);
        }
    }

    @OnCheckedChanged(R.id.cb_pwd_show_status)
    public void onPwdShowStatusChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked shows the password as plain text, and unchecked masks it again.
        if (isChecked) {
            et_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }


    @Override
    protected LoginContract.LoginPresenter generatePresenter() {
        return PresenterInjection.provideLoginPresenter(getActivity());
    }

    @Override
    public String getGameAccount() {
        // Both getters trim, so spaces at either end are dropped: ' abc ' becomes 'abc', even in a
        // password.
        return et_account.getText().toString().trim();
    }

    @Override
    public String getGamePwd() {
        return et_pwd.getText().toString().trim();
    }

    /**
     * Without loginSucCloseSelf, it opens MainActivity. With it, the activity finishes and then
     * opens messages if jump2Message is set, which takes priority. Otherwise, after a
     * gesture-unlock start, it notifies the presenter and opens main with the scheme URL. With
     * neither of those two flags, it only closes.
     */
    @Override
    public void loginSuccess() {
        FragmentActivity activity = getActivity();
        ToastUtils.showShort(activity, R.string.login_success);
        if (loginSucCloseSelf) {
            activity.finish();
            if (jump2Message) {
                //跳转到消息界面
                Navigator.navigateToMessage(activity);
            } else if(fromGestureUnlockPage){
                mPresenter.notifyGestureUnlockSuccessfullyLogin();
                // getStringExtra yields null when the intent carries no SCHEME_URL, and that null
                // is passed on as is.
                String schemeUrl = activity.getIntent().getStringExtra(SCHEME_URL);
                Navigator.navigateToMain(activity,schemeUrl);
            }
        } else {
            Navigator.navigatorToNextPage(activity, MainActivity.class, true);
        }
    }

    @Override
    public void loginFailure(String errorMsg) {
        // A null or empty message falls back to the default text '登录失败'.
        ToastUtils.showShort(getActivity(), TextUtils.isEmpty(errorMsg) ? "登录失败" : errorMsg);
    }



    /**
     * The three setters only store flags. Nothing happens until loginSuccess reads them.
     */
    @Override
    public void setLoginSucCloseSelfValue(boolean closeSelf) {
        this.loginSucCloseSelf = closeSelf;
    }

    @Override
    public void setLoginSucJump2MsgValue(boolean value) {
        jump2Message = value;

    }

    @Override
    public void setFromGestureUnlockValue(boolean value) {
        this.fromGestureUnlockPage = value;
    }

    @Override
    public void registerSuccess() {
        // After a registration the base class closes the hosting activity.
        finishActivity();
    }

    @Override
    public boolean getSaveLoginPwdStatus() {
        // Reads the checkbox at call time, so the result reflects any change the user made after
        // setup.
        return cb_login_pwd_status.isChecked();
    }

    @OnClick({R.id.iv_back, R.id.bt_login, R.id.bt_click_register, R.id.tv_forget_pwd, R.id.iv_username_clear, R.id.iv_verify_code})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finishActivity();
                break;
            case R.id.iv_username_clear:
                et_account.setText("");
                iv_username_clear.setVisibility(View.GONE);
                break;
            case R.id.bt_click_register:
                //跳转注册界面
                Navigator.navigatorToNextPage(getActivity(), RegisterActivity.class, false);
                MobclickAgent.onEvent(getActivity(), "menu_register");
                break;
            case R.id.bt_login:
                // Values are read at tap time, and no check for empty input is made here.
                mPresenter.login(getGameAccount(), getGamePwd());
                break;
            case R.id.iv_verify_code:
                // Only asks the presenter. The new image is not handled in this class.
                mPresenter.requestNewImgCode();
                break;
            case R.id.tv_forget_pwd:
                Navigator.navigatorToNextPage(getActivity(), FindPwdActivity.class, false);
                break;
            default:
                break;
        }
    }

    /**
     * These three overrides only delegate to BaseFragment.
     */
    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showErrorToast(String errorMsg) {
        super.showErrorToast(errorMsg);
    }
}
