/*
 * Runs the agent withdrawal form. The presenter fills the bank and type spinners and the card
 * details; the fragment records the chosen positions, clears the card details when the bank
 * changes, and on submit gathers every field into one submitClick call. The bind button also goes
 * to the presenter, while spinner taps only open their popups. When the presenter asks, the
 * card-binding or security-question dialog is opened in the child fragment manager.
 */
package com.welvarix.php.youle.ui.module.usercenter.agent.withdrawal;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvarix.commonlibrary.widget.MySpinner;
import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.ui.module.usercenter.accountsetting.bankcard.BankCardBindFragment;
import com.welvarix.php.youle.ui.module.usercenter.agent.withdrawal.questionbind.AgentQuestionBindFragment;
import com.welvarix.youle.R;

public class AgentWithdrawFragment extends BaseFragment<AgentWithdrawContract.MyPresenter>
                                    implements AgentWithdrawContract.View{

    @BindView(R.id.withdraw_bank_spinner)
    MySpinner safeWithdrawBankSpinner;
    @BindView(R.id.withdraw_bank_card_no_tv)
    TextView safeWithdrawBankCardNoTv;
    @BindView(R.id.withdraw_bank_address_tv)
    TextView safeWithdrawBankAddressTv;
    @BindView(R.id.withdraw_amount_et)
    EditText safeWithdrawAmountEt;
    @BindView(R.id.withdraw_password_et)
    EditText safeWithdrawPassword;
    @BindView(R.id.withdraw_type_spinner)
    MySpinner withdrawTypeSpinner;

    /**
     * Index into the array from setupBankList; it stays 0 until the user picks, so submitting
     * without a pick sends position 0.
     */
    private int mSelectedBankPos;
    /**
     * Same rule for the type array: 0 until a type is chosen.
     */
    private int mSelectedTypePos;

    public static AgentWithdrawFragment newInstance(){
        return new AgentWithdrawFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_apply_for_withdrawal;
    }

    @Override
    protected AgentWithdrawContract.MyPresenter generatePresenter() {
        return PresenterInjection.provideAgentWithdrawPresenter(getApp());
    }


    @OnClick(R.id.withdraw_bank_spinner)
    void bankListClick(){
        safeWithdrawBankSpinner.showPop();
    }

    @OnClick(R.id.withdraw_type_spinner)
    void typeListClick(){
        withdrawTypeSpinner.showPop();
    }

    @OnClick(R.id.withdraw_bind_btn)
    void bindBankCard(){
        mPresenter.bindBankCardClick();
    }

    @OnClick(R.id.withdraw_submit_btn)
    void withdrawSubmitClick(){
        // Positions, not labels, are sent. The card number and address come from the labels the
        // presenter filled through showBankCardInfo, so right after a bank change they are empty
        // until new details arrive.
        int bankPos = mSelectedBankPos;
        String bankCardNo = safeWithdrawBankCardNoTv.getText().toString();
        String amount = safeWithdrawAmountEt.getText().toString();
        String safePassword = safeWithdrawPassword.getText().toString();
        String bankAddress = safeWithdrawBankAddressTv.getText().toString();
        int typePos = mSelectedTypePos;
        mPresenter.submitClick(bankPos,bankCardNo,amount,safePassword,bankAddress,typePos);
    }

    @OnClick(R.id.common_exit_iv)
    void backClick(){
        finishActivity();
    }

    @Override
    public void setupBankList(final String[] bankList) {
        // A null array leaves the spinner with no adapter or listener, so no pick can happen and
        // mSelectedBankPos keeps its previous value.
        if (bankList!=null){
            ArrayAdapter<String> bankListAdapter = new ArrayAdapter<String>(getActivity(),R.layout.fragment_friend_record_spinner_item, bankList);
            safeWithdrawBankSpinner.setAdapter(bankListAdapter);
            safeWithdrawBankSpinner.setOnItemSelectedListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mSelectedBankPos = position;
                    // The array is captured so the listener can map the picked position back to
                    // its label for display.
                    safeWithdrawBankSpinner.setText(bankList[position]);
                    safeWithdrawBankSpinner.dissmissPop();
                    //清空银行卡，银行地址
                    safeWithdrawBankCardNoTv.setText(null);
                    safeWithdrawBankAddressTv.setText(null);
                    // The old bank's details are cleared before the presenter hears of the new
                    // bank, so they cannot be submitted with it before showBankCardInfo supplies
                    // new ones.
                    mPresenter.bankSelected(position);
                }
            });
        }
    }

    @Override
    public void setupTypeList(final String[] typeList) {
        if (typeList!=null){
            ArrayAdapter<String> typeListAdapter = new ArrayAdapter<String>(getActivity(),R.layout.fragment_friend_record_spinner_item, typeList);
            withdrawTypeSpinner.setAdapter(typeListAdapter);
            withdrawTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Unlike a bank pick, a type pick notifies nothing; only the position is kept
                    // for submit.
                    mSelectedTypePos = position;
                    withdrawTypeSpinner.setText(typeList[position]);
                    withdrawTypeSpinner.dissmissPop();
                }
            });
        }
    }

    @Override
    public void showBankCardInfo(String accountNo, String bankAddress) {
        safeWithdrawBankCardNoTv.setText(accountNo);
        safeWithdrawBankAddressTv.setText(bankAddress);
    }


    @Override
    public void showBindBankCardView() {
        // Opens the card-binding dialog for the current user role, shown from the child fragment
        // manager so it belongs to this fragment.
        BankCardBindFragment bankCardBindFragment = BankCardBindFragment.newInstance(getUserRole());
        bankCardBindFragment.show(getChildFragmentManager(),null);
    }

    @Override
    public void showSetupQuestionView() {
        AgentQuestionBindFragment agentQuestionSetupFragment = AgentQuestionBindFragment.newInstance();
        // The dialog is shown through a new transaction on the child manager, which
        // DialogFragment.show commits itself.
        agentQuestionSetupFragment.show(getChildFragmentManager().beginTransaction(),null);
    }
}
