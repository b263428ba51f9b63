/*
 * Runs the payment-password form. When its views are ready it asks the presenter for the password
 * status. A positive status reply reveals the original-password label and field. On submit, the
 * visibility of that row decides whether to change the password (three values) or set a first one
 * (two values). Typed values are read trimmed. A successful result shows a toast and closes the
 * host activity.
 */
package com.welvarix.php.youle.ui.module.usercenter.accountsettings.paymentpassword;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvarix.commonlibrary.utils.ToastUtils;
import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.youle.R;

public class PaymentPasswordFragment extends BaseFragment<PaymentPasswordContract.PaymentPasswordPresenter>
        implements PaymentPasswordContract.PaymentPasswordView {

    /**
     * These fields are assigned by the view binder when the layout is bound and cleared on unbind;
     * they are only valid in between.
     */
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.payment_password_original_password_tv)
    TextView mOriginalPasswordTv;
    @BindView(R.id.payment_password_original_password_et)
    EditText mOriginalPasswordEt;
    @BindView(R.id.payment_password_new_password_et)
    EditText mNewPasswordEt;
    @BindView(R.id.payment_password_confirm_password_et)
    EditText mConfirmPasswordEt;


    public static PaymentPasswordFragment newInstance() {
        return new PaymentPasswordFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_payment_password;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        mTvTitle.setText(R.string.withdrawal_password);

        // The status query drives renderViewBySetPaymentPasswordStatus, which decides the form's
        // mode before the user submits.
        mPresenter.hasBeenSetPaymentPassword();
    }

    @Override
    protected PaymentPasswordContract.PaymentPasswordPresenter generatePresenter() {
        return PresenterInjection.providePaymentPasswordPresenter(getActivity());
    }

    @OnClick({R.id.iv_back, R.id.payment_password_modify_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finishActivity();
                break;
            case R.id.payment_password_modify_btn:
                // Both label and field must be visible. For example, a status reply of true makes
                // both visible, so submit calls modify with three values; otherwise setup runs
                // with only the new and confirm values.
                if (mOriginalPasswordTv.getVisibility() == View.VISIBLE
                        && mOriginalPasswordEt.getVisibility() == View.VISIBLE) {
                    mPresenter.modifyPaymentPassword(getOriginalPassword(), getNewPassword(),
                            getConfirmPassword());
                } else {
                    mPresenter.setupPaymentPassword(getNewPassword(), getConfirmPassword());
                }
                break;
        }
    }

    @Override
    public void renderViewBySetPaymentPasswordStatus(boolean hasBeenSetPaymentPassword) {
        // A false status leaves both views as they are; this method only ever makes them visible.
        if (hasBeenSetPaymentPassword) {
            mOriginalPasswordTv.setVisibility(View.VISIBLE);
            mOriginalPasswordEt.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String getOriginalPassword() {
        // Trimming turns "  1234 " into "1234" and whitespace-only input into "", which the
        // presenter rejects as empty.
        return mOriginalPasswordEt.getText().toString().trim();
    }

    @Override
    public String getNewPassword() {
        return mNewPasswordEt.getText().toString().trim();
    }

    @Override
    public String getConfirmPassword() {
        return mConfirmPasswordEt.getText().toString().trim();
    }

    @Override
    public void successfullyModified() {
        // The toast uses the activity context before finishActivity closes the screen.
        ToastUtils.showShort(getActivity(), R.string.successfully_modified);
        finishActivity();
    }
}
