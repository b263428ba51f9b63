/*
 * Screen for recovering a password by email. On setup it shows a placeholder code image and asks
 * the presenter for a real one. On submit it reads the three inputs, trimmed of surrounding
 * spaces, and sends them to the presenter. It swaps in each new code image the presenter delivers
 * and finishes the host activity once recovery succeeds.
 */
package com.welvarix.php.youle.ui.module.usercenter.findpwd.email;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.utils.VerifyCodeUtils;
import com.welvarix.youle.R;

public class FindPwdByEmailFragment extends BaseFragment<FindPwdByEmailContract.FindPwdByEmailPresenter> implements FindPwdByEmailContract.View {

    @BindView(R.id.et_game_account)
    EditText etGameAccount;
    @BindView(R.id.et_register_email)
    EditText etRegisterEmail;
    @BindView(R.id.et_verify_code)
    EditText etVerifyCode;
    @BindView(R.id.iv_verify_code)
    ImageView ivVerifyCode;

    public FindPwdByEmailFragment() {}

    public static FindPwdByEmailFragment newInstance() {
        return new FindPwdByEmailFragment();
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        // A placeholder is drawn at once so the image slot is not empty while the first code is
        // requested.
        Bitmap bitmap = VerifyCodeUtils.getInstance(35, VerifyCodeUtils.ValueType.HEIGHT).createPlaceHolderBitmap(getActivity());
        ivVerifyCode.setImageBitmap(bitmap);
        // 请求验证码
        mPresenter.requestNewVerifyCode();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_find_pwd_by_email;
    }

    @Override
    protected FindPwdByEmailContract.FindPwdByEmailPresenter generatePresenter() {
        return PresenterInjection.provideFindPwdByEmailPresenter(getActivity());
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

    @OnClick({R.id.iv_verify_code, R.id.bt_find_pwd})
    public void onClick(View view) {
        // One handler serves both bound views: tapping the code image asks for a new code, and the
        // button submits account, email and code in that order.
        switch (view.getId()) {
            case R.id.iv_verify_code:
                mPresenter.requestNewVerifyCode();
                break;
            case R.id.bt_find_pwd:
                mPresenter.findPwd(getGameAccount(),getRegisterEmail(),getVerifyCode());
                break;
            default:
                break;
        }
    }

    @Override
    public String getGameAccount() {
        // Leading and trailing whitespace is dropped, so input made only of spaces reads as empty
        // and fails the presenter's empty check.
        return etGameAccount.getText().toString().trim();
    }

    @Override
    public String getRegisterEmail() {
        return etRegisterEmail.getText().toString().trim();
    }

    @Override
    public String getVerifyCode() {
        return etVerifyCode.getText().toString().trim();
    }

    @Override
    public void refreshVerifyCode(Bitmap bitmap) {
        // Called for both a fetched code and the error image, and it re-enables taps so the user
        // can tap to ask for another code.
        ivVerifyCode.setClickable(true);
        ivVerifyCode.setImageBitmap(bitmap);
    }

    @Override
    public void successfullyFindPwd() {
        // Success closes the whole host activity, not just this fragment.
        finishActivity();
    }
}
