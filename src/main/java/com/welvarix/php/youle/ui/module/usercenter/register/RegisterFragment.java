/*
 * Shows the registration form, collects its trimmed inputs and hands them to the register
 * presenter, then reacts to what the presenter sends back. initViewsAndEvents sets the title, a
 * placeholder code image and an underlined statement link, asks the presenter for an image code,
 * and attaches a format watcher to five fields. Clicks from the four bound views all arrive at
 * onClick, which finishes the activity, requests a new code, submits the form or asks for the
 * statement page URL. The presenter answers through the view methods: refreshImgCode for a code
 * image, registerSuccess after registering, and showRegisterStatementDetails for the statement
 * link.
 */
package com.welvarix.php.youle.ui.module.usercenter.register;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.ui.navigation.Navigator;
import com.welvarix.php.youle.utils.BrowserUtils;
import com.welvarix.php.youle.utils.VerifyCodeUtils;
import com.welvarix.youle.R;

public class RegisterFragment extends BaseFragment<RegisterContract.RegisterPresenter> implements RegisterContract.View, View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.tv_username_tips)
    TextView tvUsernameTips;
    @BindView(R.id.et_user_pwd)
    EditText etUserPwd;
    @BindView(R.id.tv_user_pwd_tips)
    TextView tvUserPwdTips;
    @BindView(R.id.et_confirm_pwd)
    EditText etConfirmPwd;
    @BindView(R.id.tv_confirm_pwd_tips)
    TextView tvConfirmPwdTips;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.tv_email_tips)
    TextView tvEmailTips;
    @BindView(R.id.et_contact_number)
    EditText etContactNumber;
    @BindView(R.id.tv_contact_number_tips)
    TextView tvContactNumberTips;
    @BindView(R.id.et_verify_code)
    EditText etVerifyCode;
    @BindView(R.id.iv_verify_code)
    ImageView ivVerifyCode;
    @BindView(R.id.cb_register_statement_status)
    CheckBox cbRegisterStatementStatus;
    @BindView(R.id.tv_register_statement)
    TextView tvRegisterStatement;

    /**
     * Takes no arguments and puts nothing in a Bundle; the page needs no input to open.
     */
    public static RegisterFragment newInstance() {
        RegisterFragment registerFragment = new RegisterFragment();

        return registerFragment;
    }

    @Override
    protected int getContentViewLayoutID() {

        return R.layout.fragment_register;
    }

    @Override
    protected String getPageName() {

        return "register";
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);

        tvTitle.setText(R.string.register);

        // A placeholder bitmap fills the image until the presenter delivers a real code image,
        // which arrives later or is replaced by an error image.
        ivVerifyCode.setImageBitmap(VerifyCodeUtils.getInstance().createPlaceHolderBitmap(getActivity()));

        //下划线
        SpannableString spannableString = new SpannableString(tvRegisterStatement.getText().toString().trim());
        // The span runs from index 0 to the text's length, so the whole trimmed statement is
        // underlined; flag 0 adds no extra span flags.
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
        tvRegisterStatement.setText(spannableString);

        // The presenter shows the loading indicator and requests a code image; the bitmap comes
        // back later through refreshImgCode.
        mPresenter.getVerifyCode();
        // Each watcher gets the edit text, its tip view, a pattern, the tip's hint text and two
        // backgrounds. The username pattern is a letter followed by 3 to 9 letters or digits, 4 to
        // 10 characters in all: "ab12" matches, while "1abc" and "abc" do not.
        etUsername.addTextChangedListener(new RegisterDataFormatTextWatcher(etUsername, tvUsernameTips,
                "^[A-Za-z][A-Za-z0-9]{3,9}$", tvUsernameTips.getHint().toString(),
                R.drawable.fragment_register_view_main_bg, R.drawable.register_data_unmatch_view_bg));
        // The password pattern is a letter followed by 5 to 15 letters or digits, 6 to 16
        // characters: "a12345" matches, while "a1234" is one character short.
        etUserPwd.addTextChangedListener(new RegisterDataFormatTextWatcher(etUserPwd, tvUserPwdTips,
                "^[A-Za-z][A-Za-z0-9]{5,15}$", tvUserPwdTips.getHint().toString(),
                R.drawable.fragment_register_view_main_bg, R.drawable.register_data_unmatch_view_bg));
        // The confirm field only gets the password pattern here; whether it equals the password is
        // checked by the presenter on submit.
        etConfirmPwd.addTextChangedListener(new RegisterDataFormatTextWatcher(etConfirmPwd, tvConfirmPwdTips,
                "^[A-Za-z][A-Za-z0-9]{5,15}$", tvConfirmPwdTips.getHint().toString(),
                R.drawable.fragment_register_view_main_bg, R.drawable.register_data_unmatch_view_bg));
        etEmail.addTextChangedListener(new RegisterDataFormatTextWatcher(etEmail, tvEmailTips,
                "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$", tvEmailTips.getHint().toString(),
                R.drawable.fragment_register_view_main_bg, R.drawable.register_data_unmatch_view_bg));
        // This is the same pattern as the presenter's isPhone: 11 digits beginning 13 to 19, so
        // "13812345678" matches and "12812345678" does not.
        etContactNumber.addTextChangedListener(new RegisterDataFormatTextWatcher(etContactNumber, tvContactNumberTips,
                "^(1[3-9])\\d{9}$", tvContactNumberTips.getHint().toString(),
                R.drawable.fragment_register_view_main_bg, R.drawable.register_data_unmatch_view_bg));
    }

    @Override
    protected RegisterContract.RegisterPresenter generatePresenter() {

        return PresenterInjection.provideRegisterPresenter(getActivity());
    }

    @Override
    public String getUserName() {
        // Every getter trims, so an entry of only spaces reaches the presenter as an empty string
        // and fails its emptiness checks.
        return etUsername.getText().toString().trim();
    }

    @Override
    public String getPwd() {
        return etUserPwd.getText().toString().trim();
    }

    @Override
    public String getRePwd() {
        return etConfirmPwd.getText().toString().trim();
    }

    @Override
    public String getEmail() {
        return etEmail.getText().toString().trim();
    }

    @Override
    public String getPhone() {
        return etContactNumber.getText().toString().trim();
    }

    @Override
    public String getImgCode() {
        return etVerifyCode.getText().toString().trim();
    }

    @Override
    public boolean getRegisterStatementStatus() {
        // Read from the checkbox at call time; the presenter refuses to submit while it is
        // unchecked.
        return cbRegisterStatementStatus.isChecked();
    }

    @Override
    public void refreshImgCode(Bitmap bitmap) {
        // The image is made clickable whenever a new image is shown, so a tap can ask for a fresh
        // code through onClick.
        ivVerifyCode.setClickable(true);
        ivVerifyCode.setImageBitmap(bitmap);
    }

    @Override
    public void registerSuccess() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Cancelable false blocks the back key and outside taps, so the dialog's only exit is the
        // positive button, which closes the activity.
        builder.setTitle(R.string.register_success_tips)
                .setMessage(R.string.register_success_jump_tips)
                .setPositiveButton(R.string.determine, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        finishActivity();
                    }
                }).setCancelable(false);
        builder.create().show();
    }

    @Override
    public void showRegisterStatementDetails(String url, String openType) {
        // Putting the literal first makes the test null-safe; any other value, null included,
        // opens the in-app web view instead.
        if ("browser".equals(openType)) {
            BrowserUtils.openBrowser(getContext(), url);
        } else {
            Bundle bundle = new Bundle();
            // The keys siteUrl and title carry the page URL and a fixed title to the web view
            // screen.
            bundle.putString("siteUrl", url);
            bundle.putString("title", "注册协议");
            Navigator.navigatorToWebView(getActivity(), bundle);
        }

    }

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

    /**
     * This handler also serves the binder's listeners, which pass in the clicked view; its id
     * picks the action, and any other id does nothing.
     */
    @OnClick({R.id.iv_back, R.id.iv_verify_code, R.id.bt_register, R.id.tv_register_statement})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishActivity();
                break;
            case R.id.iv_verify_code:
                mPresenter.getVerifyCode();
                break;
            case R.id.bt_register: {
                // Values are read fresh from the fields at tap time; the presenter validates them
                // and sends nothing if any check fails.
                mPresenter.register(getUserName(), getPwd(), getRePwd(), getPhone(), getEmail(), getImgCode(), getRegisterStatementStatus());
            }
            break;
            case R.id.tv_register_statement: {
                mPresenter.getRegisterStatementWebPageUrl();
            }
            break;
        }
    }

}
