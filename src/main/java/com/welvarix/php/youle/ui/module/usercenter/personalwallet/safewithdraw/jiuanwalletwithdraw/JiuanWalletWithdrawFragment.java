/*
 * Shows the withdrawal form and passes user actions to the presenter. Typing an amount updates a
 * credit label and mirrors the amount into the points field. Submit sends the amount, the selected
 * bank index and the trimmed payment password, and other buttons start the binding, password,
 * quick-sell or withdraw-all flows. The presenter calls back through the view methods to fill in
 * the balance, wallet address, bank list and button text, and to open dialogs. mSelectedBankPos is
 * the state shared by setupBankList, the spinner's item listener and submit. The fragment must sit
 * inside a parent fragment, because the presenter and the password screen both use the parent's
 * activity.
 */
package com.welvarix.php.youle.ui.module.usercenter.personalwallet.safewithdraw.jiuanwalletwithdraw;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.welvarix.commonlibrary.widget.MySpinner;
import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.ui.module.jiuan.OpenInJiuanDialogFragment;
import com.welvarix.php.youle.ui.module.jiuan.ToJiuanLobbyDialogFragment;
import com.welvarix.php.youle.ui.module.usercenter.accountsetting.bankcard.BankCardBindFragment;
import com.welvarix.php.youle.ui.navigation.Navigator;
import com.welvarix.youle.R;

public class JiuanWalletWithdrawFragment extends BaseFragment<JiuanWalletWithdrawContract.JiuanWalletWithdrawPresenter> implements JiuanWalletWithdrawContract.JiuanWalletWithdrawView {

    public static JiuanWalletWithdrawFragment newInstance(){
        return new JiuanWalletWithdrawFragment();
    }

    @BindView(R.id.jiuan_wallet_withdraw_amount_et)
    EditText mAmountEt;
    @BindView(R.id.jiuan_wallet_withdraw_uet_tv)
    TextView mUetTv;
    @BindView(R.id.jiuan_wallet_withdraw_wallet_address_tv)
    TextView mWalletAddressTv;
    @BindView(R.id.jiuan_wallet_withdraw_payment_password_et)
    EditText mPaymentPasswordEt;
    @BindView(R.id.jiuan_wallet_withdraw_setup_payment_password_btn)
    Button payPwdBtn;
    @BindView(R.id.jiuan_wallet_withdraw_binding_btn)
    View bindJiuanBtn;

    @BindView(R.id.tv_uet_balance)
    TextView tvUetBalance;
    @BindView(R.id.safe_withdraw_bank_spinner)
    MySpinner bankSpinner;
    @BindView(R.id.bankcard_binding_btn)//只有在没有银行卡的时候该按钮才可见
    View btnBankcardBind;

    @BindView(R.id.et_ji_fen)
    EditText etJiFen;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_jiuan_wallet_withdraw;
    }


    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
    }

    @Override
    protected JiuanWalletWithdrawContract.JiuanWalletWithdrawPresenter generatePresenter() {
        // The presenter is built from the parent fragment's activity, so getParentFragment must
        // not be null when this runs.
        return PresenterInjection.provideJiuanWalletWithdrawPresenter(getParentFragment().getActivity());
    }

    /**
     * Runs after every edit of the amount field. Empty text resets the credit label and clears the
     * points field. A lone "0" is erased, which fires this method again with empty text. Anything
     * else, such as "05" or "120", asks the presenter for the credit text and copies the amount
     * into the points field.
     */
    @OnTextChanged(value = R.id.jiuan_wallet_withdraw_amount_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onWithdrawAmountChanged(Editable editable){
        String amount = editable.toString();
        if (amount.length() == 0) {
            mUetTv.setText(getString(R.string.uet_account_default_credit));
            //清空吉分
            etJiFen.setText(null);
        } else if (amount.length() == 1 && TextUtils.equals(amount, "0")){
            mAmountEt.setText(null);
            mUetTv.setText(getString(R.string.uet_account_default_credit));
            etJiFen.setText(null);
        } else {
            mUetTv.setText(getString(R.string.uet_account_credit) + mPresenter.getUETAccountCredit(amount));
            etJiFen.setText(amount);
        }
    }


    /**
     * Index into the bank names last passed to setupBankList; it stays -1 until a non-null list
     * arrives, and that -1 is what submit sends if no list was set.
     */
    private int mSelectedBankPos = -1;

    @OnClick({R.id.jiuan_wallet_withdraw_setup_payment_password_btn, R.id.jiuan_wallet_withdraw_binding_btn,
            R.id.jiuan_wallet_withdraw_submit_btn, R.id.tv_quick_sell, R.id.safe_withdraw_bank_spinner,R.id.tv_all_withdraw,
            R.id.bankcard_binding_btn})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.bankcard_binding_btn:
                // Opens the bank-card binding dialog through showBindJiuanWalletView.
                showBindJiuanWalletView();
                break;
            case R.id.jiuan_wallet_withdraw_setup_payment_password_btn:
            showSetupPaymentPasswordView();
            break;
            case R.id.jiuan_wallet_withdraw_binding_btn:
                mPresenter.bindJiuanWalletClick();
                break;
            case R.id.jiuan_wallet_withdraw_submit_btn:
                // Both the amount, via getAmount, and the password are trimmed before they reach
                // the presenter.
                mPresenter.submitClick(getAmount(), mSelectedBankPos, mPaymentPasswordEt.getText().toString().trim());
                break;
            case R.id.safe_withdraw_bank_spinner:
                // The spinner has no adapter until setupBankList receives names, so clicks before
                // that do nothing.
                if (bankSpinner.getAdapter()!=null)
                    bankSpinner.showPop();
                break;
            case R.id.tv_quick_sell://快速出售
                mPresenter.getJiuAnInfo();
                break;
            case R.id.tv_all_withdraw:
                String amount = mPresenter.withdrawAll();
                //给提现金额赋值
                if (amount != null) {
                    // setText fires onWithdrawAmountChanged, and for "0" that handler empties the
                    // field. The cursor move is therefore skipped, since position 1 would be past
                    // the end of the now empty text.
                    mAmountEt.setText(amount);
                    //将光标移动到最后
                    if (!TextUtils.equals(amount, "0"))
                        mAmountEt.setSelection(amount.length());
                }
                break;
        }

    }
    @Override
    public void setWalletAddress(String walletAddress) {
        mWalletAddressTv.setText(walletAddress);
        // A null or empty address shows the bind button; any other address removes it from the
        // layout.
        if (TextUtils.isEmpty(walletAddress)){
            bindJiuanBtn.setVisibility(View.VISIBLE);
        } else {
            bindJiuanBtn.setVisibility(View.GONE);
        }

    }

    @Override
    public void showBindJiuanWalletView() {
        BankCardBindFragment bindFragment = BankCardBindFragment.newInstance(getUserRole());
        bindFragment.show(getChildFragmentManager(), null);
    }

    @Override
    public void showSetupPaymentPasswordView() {
        Navigator.navigateToPaymentPassword(getParentFragment().getActivity());
    }

    @Override
    public String getAmount() {
        return mAmountEt.getText().toString().trim();
    }

    @Override
    public void showPayPwdSetButtonText(boolean isPaymentPasswordSetup) {
        // Checked because the field is null before binding and after the unbinder clears it.
        if (payPwdBtn != null) {
            payPwdBtn.setText(isPaymentPasswordSetup ?
                    R.string.safe_withdraw_modify : R.string.safe_withdraw_setup);
        }
    }

    @Override
    public void setUetBalance(String uetBalance) {
        tvUetBalance.setText(uetBalance);

    }

    @Override
    public void setupBankList(final String[] bankNames) {
        // A null array shows the binding button and leaves the spinner without an adapter.
        // Otherwise the first name is preselected, so mSelectedBankPos becomes 0 and a submit
        // without picking sends index 0.
        if(bankNames!=null){
            btnBankcardBind.setVisibility(View.GONE);
            //界面初始化
            ArrayAdapter<String> bankAdpater = new ArrayAdapter<>(getActivity(),
                    R.layout.fragment_friend_record_spinner_item, bankNames);
            bankSpinner.setAdapter(bankAdpater);
            mSelectedBankPos = 0;
            bankSpinner.setText(bankNames[0]);
            bankSpinner.setOnItemSelectedListener(new AdapterView.OnItemClickListener(){
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id){
                    // Records the picked index for the next submit and shows that name on the
                    // spinner.
                    mSelectedBankPos = position;
                    bankSpinner.setText(bankNames[position]);
                    //将popupwindow关闭
                    bankSpinner.dissmissPop();
                }
            });
        }else{
            btnBankcardBind.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void openInJiuan(Intent intent) {
        OpenInJiuanDialogFragment openJiuanFragment = OpenInJiuanDialogFragment.newInstance(intent);
        // Shown through the child fragment manager, so the dialog is attached to this fragment
        // rather than to the activity.
        openJiuanFragment.show(getChildFragmentManager(), "open_in_juan");
    }

    @Override
    public void toJiuanLobby(String webUrl, String downloadUrl) {
        ToJiuanLobbyDialogFragment dialogFragment = ToJiuanLobbyDialogFragment.newInstance(webUrl, downloadUrl);
        dialogFragment.show(getChildFragmentManager(), "to_juan_lobby");

    }
}
