/*
 * Email account-recovery page: it shows a placeholder verify code, asks the presenter for a real
 * one, and forwards the trimmed email and code when commit is tapped. Tapping the image asks for a
 * fresh code. The presenter answers through refreshVerifyCode with either the new image or an
 * error image, and input validation is done in the presenter.
 */
package com.welvarix.php.youle.ui.module.usercenter.safecenter.findaccount.email;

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

/**
 * description: 邮箱找回账号
 */
public class EmailFindAccountFragment extends BaseFragment<EmailFindAccountContract.MyPresenter> implements EmailFindAccountContract.MyView {

    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.iv_verify_code)
    ImageView ivVerifyCode;

    public static EmailFindAccountFragment newInstance() {
        return new EmailFindAccountFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_find_account_by_email;
    }

    @Override
    protected EmailFindAccountContract.MyPresenter generatePresenter() {
        return PresenterInjection.provideEmailFindAccountPresenter(getApp());
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);

        // The placeholder fills the image until the presenter replies, and it uses the same
        // VerifyCodeUtils arguments as the presenter's real image.
        ivVerifyCode.setImageBitmap(VerifyCodeUtils.getInstance(35, VerifyCodeUtils.ValueType.HEIGHT)
                .createPlaceHolderBitmap(getActivity()));
        mPresenter.requestNewVerifyCode();
    }

    @Override
    public void refreshVerifyCode(Bitmap verifyCodeBitmap) {
        // This is called with both the real image and the error image, so the image stays tappable
        // for a retry in either case.
        ivVerifyCode.setClickable(true);
        ivVerifyCode.setImageBitmap(verifyCodeBitmap);
    }

    @OnClick({R.id.bt_commit,R.id.iv_verify_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_commit:
                // Values are trimmed here, so input made only of spaces reaches the presenter as
                // empty and fails its empty checks.
                mPresenter.findAccount(etEmail.getText().toString().trim(),etCode.getText().toString().trim());
                break;
            case R.id.iv_verify_code:
                mPresenter.requestNewVerifyCode();
                break;
            default:
                break;
        }
    }
}
