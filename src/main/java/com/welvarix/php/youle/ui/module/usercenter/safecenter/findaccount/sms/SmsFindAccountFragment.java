/*
 * Shows the SMS recovery form: a phone field, a code field and a tappable verification image. On
 * start it shows a placeholder image and asks the presenter for a real one, which arrives through
 * refreshVerifyCode. Tapping the image fetches another image, and the commit button passes the
 * trimmed inputs to the presenter for checking and submission.
 */
package com.welvarix.php.youle.ui.module.usercenter.safecenter.findaccount.sms;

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
 * 短信找回账号碎片
 */
public class SmsFindAccountFragment extends BaseFragment<SmsFindAccountContract.MyPresenter>
        implements SmsFindAccountContract.MyView {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.iv_verify_code)
    ImageView ivVerifyCode;

    public static SmsFindAccountFragment newInstance() {
        return new SmsFindAccountFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_find_account_by_sms;
    }

    @Override
    protected SmsFindAccountContract.MyPresenter generatePresenter() {
        return PresenterInjection.provideSmsFindAccountPresenter(getApp());
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        // The placeholder fills the image while the first request is pending; the arguments 35 and
        // HEIGHT are the same ones the presenter uses for its bitmaps.
        ivVerifyCode.setImageBitmap(
                VerifyCodeUtils.getInstance(35, VerifyCodeUtils.ValueType.HEIGHT)
                        .createPlaceHolderBitmap(getActivity()));
        mPresenter.requestNewVerifyCode();
    }

    @Override
    public void refreshVerifyCode(Bitmap bitmap) {
        // Makes sure the image accepts taps, so onClick can request another code.
        ivVerifyCode.setClickable(true);
        ivVerifyCode.setImageBitmap(bitmap);
    }

    @OnClick({R.id.iv_verify_code, R.id.bt_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_verify_code:
                mPresenter.requestNewVerifyCode();
                break;
            case R.id.bt_commit:
                // Trimming turns input that holds only spaces into an empty string, which the
                // presenter's empty checks reject; " 138 " arrives as "138".
                mPresenter.findAccount(etPhone.getText().toString().trim(), etCode.getText().toString().trim());
                break;
        }
    }
}
