/*
 * Dialog in which the user enters a card number and an account password to bind a bank card. The
 * role passed to newInstance selects the title, hint and tip texts. Focus and text listeners ask
 * the presenter to identify the card and fill in the bank name, and the bind button sends the
 * number, bank name and password to the presenter. The presenter answers through the View methods:
 * an identification message shows, then fades out after a delay, while successfullyBind
 * cross-fades to the success layout and closes the dialog two seconds later.
 */
package com.welvarix.php.youle.ui.module.usercenter.accountsetting.bankcard;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseDialogFragment;
import com.welvarix.youle.R;

public class BankCardBindFragment extends BaseDialogFragment<BankCardBindContract.BankCardBindPresenter> implements BankCardBindContract.View, ValueAnimator.AnimatorUpdateListener {

    @BindView(R.id.bank_card_bind_title_tv)
    TextView mBankCardBindTitleTv;
    @BindView(R.id.bank_card_bind_successful_ll)
    LinearLayout mBankCardBindSuccessfulLl;
    @BindView(R.id.bank_card_bind_main_ll)
    LinearLayout mBankCardBindMainLl;

    @BindView(R.id.et_bank_card_number)
    EditText etBankCardNumber;
    @BindView(R.id.et_game_account_password)
    EditText etGameAccountPassword;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_bank_card_number_automatic_identification_result)
    TextView tvBankCardNumberAutomaticIdentificationResult;
    @BindView(R.id.bank_card_bind_tips_tv)
    TextView mBankCardBindTipsTv;

    /**
     * Set when the card field gains focus, so that losing focus triggers a lookup only if the
     * field was entered since the last lookup.
     */
    private boolean isStartInputBankCardNum;

    /**
     * The role is kept in the arguments so it survives fragment recreation; initViewsAndEvents
     * reads it back.
     */
    public static BankCardBindFragment newInstance(String userRole) {
        BankCardBindFragment fragment = new BankCardBindFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userRole", userRole);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_bank_card_bindd;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);

        // Outside taps do not dismiss the dialog, so only the close button, or a successful bind,
        // ends it.
        getDialog().setCanceledOnTouchOutside(false);

        etBankCardNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    isStartInputBankCardNum=true;
                }else {
                    if(isStartInputBankCardNum){
                        isStartInputBankCardNum=false;
                        //请求接口判断用户输入的卡号是否合法
                        if (etBankCardNumber != null) {
                            // On focus loss the lookup runs with isBindingAction set to false.
                            mPresenter.getBankCardType(etBankCardNumber.getText().toString().trim(), false);
                        }
                    }
                }
            }
        });

        etBankCardNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // After every edit the bank name is cleared, unless the presenter matches the
                // trimmed number to verified bank info; in that case the verified name is shown.
                final String curNum = s.toString().trim();

                //illegal bank card numbers
                if (!mPresenter.isMatchVerifiedBankInfo(curNum)) {
                    tvBankName.setText(null);
                } else {
                    tvBankName.setText(mPresenter.getVerifiedBankName(curNum));
                }
            }
        });

        // Roles other than the two checked keep the layout's default texts and input settings.
        String userRole = getArguments().getString("userRole");
        if (TextUtils.equals("MONEY_CUSTOMER", userRole)) {
            mBankCardBindTitleTv.setText(R.string.bank_card_or_jiuan_wallet_bind);
            etBankCardNumber.setHint(R.string.bank_card_number_or_jiuan_wallet_automatic_identification_hint);
            etGameAccountPassword.setHint(R.string.game_account_password);

            mBankCardBindTipsTv.setText(R.string.bank_card_or_jiuan_wallet_bind_tips);
        } else if (TextUtils.equals("AGENT", userRole)) {
            mBankCardBindTitleTv.setText(R.string.bank_card_bind);
            etBankCardNumber.setHint(R.string.bank_card_number_automatic_identification_hint);
            // Only the AGENT role limits the number field to digits and at most 20 characters.
            etBankCardNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
            etBankCardNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            etGameAccountPassword.setHint(R.string.agent_account_pwd);

            mBankCardBindTipsTv.setText(R.string.bank_card_bind_tips);
        }
    }

    @Override
    protected BankCardBindContract.BankCardBindPresenter generatePresenter() {
        return PresenterInjection.provideBankCardBindPresenter(getActivity());
    }

    /**
     * Close uses dismissAllowingStateLoss so it also works after the state has been saved. Bind
     * passes the current trimmed field values to the presenter.
     */
    @OnClick({R.id.ib_close, R.id.bt_binding})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_close:
                dismissAllowingStateLoss();
                break;
            case R.id.bt_binding:
                //bind a bank card
                mPresenter.bindBankCard(getBankCardNo(), getBankName(), getGameAccountPwd());
                break;
        }
    }

    @Override
    public String getGameAccountPwd() {
        return etGameAccountPassword.getText().toString().trim();
    }

    /**
     * Empty unless the text watcher or setBankName has filled in a name.
     */
    @Override
    public String getBankName() {
        return tvBankName.getText().toString().trim();
    }

    @Override
    public String getBankCardNo() {
        return etBankCardNumber.getText().toString().trim();
    }

    /**
     * Showing a bank name also clears any identification message.
     */
    @Override
    public void setBankName(String name) {
        tvBankName.setText(name);
        tvBankCardNumberAutomaticIdentificationResult.setText(null);
    }

    /**
     * The text is always replaced, but the fade starts only when the label is fully transparent.
     * The label jumps to full opacity, then after 1500 ms fades to 0 over 500 ms. A call made
     * during a running fade changes the text without restarting the fade.
     */
    @Override
    public void setBankCardNumberAutomaticIdentificationResult(String result) {
        tvBankCardNumberAutomaticIdentificationResult.setText(result);

        if (tvBankCardNumberAutomaticIdentificationResult.getAlpha() == 0) {
            tvBankCardNumberAutomaticIdentificationResult.setAlpha(1);

            ValueAnimator valueAnimator = ValueAnimator.ofFloat(tvBankCardNumberAutomaticIdentificationResult.getAlpha(), 0f);
            valueAnimator.setDuration(500);
            valueAnimator.setStartDelay(1500);
            valueAnimator.addUpdateListener(this);
            valueAnimator.start();
        }
    }

    /**
     * Drives the label fade. Once unbind has set the field to null, the animation cancels itself.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float currentValue = (float) animation.getAnimatedValue();
        if (tvBankCardNumberAutomaticIdentificationResult != null) {
            tvBankCardNumberAutomaticIdentificationResult.setAlpha(currentValue);
            tvBankCardNumberAutomaticIdentificationResult.requestLayout();
        } else {
            animation.cancel();
        }
    }

    // updateUI
    @Override
    public void successfullyBind() {
        // The dialog can no longer be cancelled, so the success state stays on screen until the
        // delayed dismiss 2000 ms later.
        setCancelable(false);

        mBankCardBindTitleTv.setVisibility(View.INVISIBLE);
        // Both layouts fade from their current alpha, so the title is hidden while the success
        // layout fades in and the form fades out.
        changeUI(mBankCardBindSuccessfulLl, mBankCardBindSuccessfulLl.getAlpha(), 1f);
        changeUI(mBankCardBindMainLl, mBankCardBindMainLl.getAlpha(), 0f);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissAllowingStateLoss();
            }
        }, 2000);
    }

    /**
     * Animates the layout's alpha through the given values over 100 ms. The layout becomes GONE
     * when alpha is exactly 0 and VISIBLE when it is exactly 1, and its visibility is left
     * unchanged in between.
     */
    void changeUI(final LinearLayout ll, float... value) {
        ValueAnimator valueAnimatorr = ValueAnimator.ofFloat(value);
        valueAnimatorr.setDuration(100);
        valueAnimatorr.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentValue = (float) animation.getAnimatedValue();
                ll.setAlpha(currentValue);
                float alphaLl = ll.getAlpha();
                if (alphaLl == 0) {
                    ll.setVisibility(View.GONE);
                } else if (alphaLl == 1) {
                    ll.setVisibility(View.VISIBLE);
                }
            }
        });
        valueAnimatorr.start();
    }
}
