/*
 * Shows the bank card withdrawal form inside a parent fragment: a bank spinner, an amount field, a
 * payment password field, and buttons to bind a card, set up the password and submit. Clicks go to
 * the presenter, which validates the input and calls back through the view methods to fill the
 * bank list, show dialogs or change button text. mSelectedBankPos tracks the chosen spinner row
 * and is sent on submit. It stays -1 until setupBankList supplies names, and the presenter treats
 * -1 as no bank chosen.
 */
package com.welvarix.php.youle.ui.module.usercenter.personalwallet.safewithdraw.bankcardwithdraw;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.welvarix.commonlibrary.widget.MySpinner;
import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.ui.module.usercenter.accountsetting.bankcard.BankCardBindFragment;
import com.welvarix.php.youle.ui.navigation.Navigator;
import com.welvarix.youle.R;

/**
 * 银行卡提款
 *
 */

public class BankCardWithdrawFragment extends BaseFragment<BankCardWithdrawContract.BankCardWithdrawPresenter>
        implements BankCardWithdrawContract.BankCardWithdrawView {

    @BindView(R.id.safe_withdraw_bank_spinner)
    MySpinner safeWithdrawBankSpinner;
    @BindView(R.id.safe_withdraw_amount_et)
    EditText safeWithdrawAmountEt;
    @BindView(R.id.safe_withdraw_payment_password_et)
    EditText safeWithdrawPaymentPasswordEt;
    @BindView(R.id.safe_withdraw_setup_payment_password_btn)
    Button payPwdBtn;

    /**
     * setupBankList sets this to 0, and item clicks then set it to the clicked position. The
     * presenter rejects any value below zero or past the end of its card list.
     */
    private int mSelectedBankPos = -1;

    public static BankCardWithdrawFragment newInstance(){
        return new BankCardWithdrawFragment();
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_bank_card_withdraw;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);

    }

    @Override
    protected BankCardWithdrawContract.BankCardWithdrawPresenter generatePresenter() {
        // Both the presenter and the password navigation use the parent fragment's activity, so
        // this fragment must be hosted as a child fragment.
        return PresenterInjection.provideBankCardWithdrawPresenter(getParentFragment().getActivity());
    }

    @OnTextChanged(value = R.id.safe_withdraw_amount_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onWithdrawAmountChanged(Editable editable){
        String strInput = editable.toString();
        // A lone zero is erased, so typing 0 first leaves the field empty, while 10 or 0.5 pass
        // because they are longer than one character. The setText call fires this callback again
        // with empty text, which matches nothing and stops.
        if(strInput.length() == 1 && TextUtils.equals(strInput, "0")){
            safeWithdrawAmountEt.setText(null);
        }
    }

    @OnClick({R.id.safe_withdraw_bank_spinner, R.id.safe_withdraw_bind_btn,
            R.id.safe_withdraw_setup_payment_password_btn, R.id.safe_withdraw_submit_btn})
    void onClick(View view){
        switch (view.getId()){
            case R.id.safe_withdraw_bank_spinner:
                // With no adapter, or an empty one, there is no card to pick, so the bind prompt
                // is shown instead of the popup.
                if (safeWithdrawBankSpinner.getAdapter() == null || safeWithdrawBankSpinner.getAdapter().isEmpty()) {
                    showUnbindBankCardDialog();
                } else {
                    safeWithdrawBankSpinner.showPop();
                }
                break;
            case R.id.safe_withdraw_bind_btn:
                mPresenter.bindBankCardClick();
                break;
            case R.id.safe_withdraw_setup_payment_password_btn:
                showSetupPaymentPasswordView();
                break;
            case R.id.safe_withdraw_submit_btn:
                // The amount and password are trimmed before they go to the presenter, which does
                // all the validation.
                int selectedBankPos = mSelectedBankPos;
                mPresenter.submitClick(selectedBankPos,
                        getAmount(),
                        safeWithdrawPaymentPasswordEt.getText().toString().trim());
                break;
        }
    }

    @Override
    public void setupBankList(final String[] banksArray) {
        // A null array leaves the spinner and the selection unchanged. A non-null array must hold
        // at least one name, because the first entry is shown and selected at once.
        if (banksArray != null) {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                    R.layout.fragment_friend_record_spinner_item,
                    banksArray);
            safeWithdrawBankSpinner.setAdapter(adapter);
            mSelectedBankPos = 0;
            safeWithdrawBankSpinner.setText(banksArray[0]);

            // The listener keeps the array that was passed in, so the shown text follows the
            // clicked position; that position is later sent to submitClick.
            safeWithdrawBankSpinner.setOnItemSelectedListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mSelectedBankPos = position;
                    safeWithdrawBankSpinner.setText(banksArray[position]);
                    safeWithdrawBankSpinner.dissmissPop();
                }
            });
        }
    }

    @Override
    public void showUnbindBankCardDialog() {
        // The dialog has only a confirm button, and choosing it opens the bind sheet.
        Dialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(getString(R.string.safe_withdraw_bind_bank_card_not_bind_tip_0))
                .setMessage(getString(R.string.safe_withdraw_bind_bank_card_not_bind_tip_1))
                .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showBindBankCardView();
                    }
                })
                .create();
        dialog.show();
    }

    @Override
    public void showBindBankCardView() {
        BankCardBindFragment bindFragment = BankCardBindFragment.newInstance(getUserRole());
        // The bind fragment is shown as a dialog through the child fragment manager, with no tag.
        bindFragment.show(getChildFragmentManager(), null);
    }

    @Override
    public void showSetupPaymentPasswordView() {
        Navigator.navigateToPaymentPassword(getParentFragment().getActivity());
    }

    @Override
    public String getAmount(){
        return safeWithdrawAmountEt.getText().toString().trim();
    }

    @Override
    public void showPayPwdSetButtonText(boolean isHasPayPwd) {
        if(payPwdBtn != null){
            // payPwdBtn is null before binding and after unbind, so this check lets a late
            // password-status result arrive without effect.
            payPwdBtn.setText(isHasPayPwd ? R.string.safe_withdraw_modify : R.string.safe_withdraw_setup);
        }
    }
}
