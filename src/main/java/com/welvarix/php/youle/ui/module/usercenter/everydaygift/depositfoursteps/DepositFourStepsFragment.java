/*
 * Shows the deposit four-steps screen: a red-packet balance, a spinner of red-packet types with a
 * claim button, and a spinner of accounts with an amount box and a transfer button. The presenter
 * fills the balance and both spinners through the view methods here; picking an item only records
 * its position and shows its text. Both buttons pass the stored positions, and for a transfer the
 * trimmed amount text, to the presenter, which checks them and makes the requests.
 */
package com.welvarix.php.youle.ui.module.usercenter.everydaygift.depositfoursteps;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvarix.commonlibrary.utils.SpanUtils;
import com.welvarix.commonlibrary.widget.MySpinner;
import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.youle.R;

/**
 * 存款四重礼
 */
public class DepositFourStepsFragment extends BaseFragment<DepositFourStepsContract.DepositFourStepsPresenter> implements DepositFourStepsContract.DepositFourStepsView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_red_packet_balance)
    TextView tvRedPacketBalance;
    @BindView(R.id.spinner_red_packet_types)
    MySpinner spinnerRedPacketTypes;
    @BindView(R.id.spinner_transfer_out_accounts)
    MySpinner spinnerTransferOutAccounts;
    @BindView(R.id.et_transfer_out_amount)
    EditText etTransferOutAmount;
    @BindView(R.id.tv_deposit_four_steps_tips)
    TextView tvDepositFourStepsTips;

    /**
     * Positions picked in the two spinners; they stay -1 until the user picks an item, and the
     * presenter refuses a request while its position is -1.
     */
    private int selectedRedPacketTypePos = -1;    // -1 表示未选择
    private int selectedAccountPos = -1;    // -1 表示未选择

    public static DepositFourStepsFragment newInstance() {
        return new DepositFourStepsFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_deposit_four_steps;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        tvTitle.setText(getString(R.string.deposit_four_steps));

        // The tips string is parsed as HTML, so markup in that resource shows as formatting.
        tvDepositFourStepsTips.setText(Html.fromHtml(getString(R.string.deposit_four_steps_tips_content)));
    }

    @Override
    protected DepositFourStepsContract.DepositFourStepsPresenter generatePresenter() {
        return PresenterInjection.provideDepositFourStepsPresenter(getActivity());
    }

    @OnClick({R.id.iv_back,R.id.spinner_red_packet_types,R.id.bt_get_right_now,R.id.spinner_transfer_out_accounts,R.id.btn_transfer_out_immediately})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finishActivity();
                break;
            case R.id.spinner_red_packet_types:
                spinnerRedPacketTypes.showPop();
                break;
            case R.id.bt_get_right_now:     // 立即领取
                // Passes the raw position; the presenter maps it to a red-packet id from the list
                // it cached at init.
                mPresenter.getRedPacket(selectedRedPacketTypePos);
                break;
            case R.id.spinner_transfer_out_accounts:    // 点击转入下拉框
                spinnerTransferOutAccounts.showPop();
                break;
            case R.id.btn_transfer_out_immediately:     // 立即转出
                // Leading and trailing spaces are removed here; an empty result is rejected by the
                // presenter.
                mPresenter.submitRedPacketTransferOut(etTransferOutAmount.getText().toString().trim(),selectedAccountPos);
                break;
            default:
                break;
        }
    }

    @Override
    public void refreshRedPacketBalance(String balance) {
        String red_packet_balance_with_colon = getString(R.string.red_packet_balance_with_colon);
        // Builds one styled line: the label in grey at size 16, the currency sign in red at size
        // 13 followed by a space of 10, then the balance in red at size 18.
        CharSequence ss = new SpanUtils()
                .append(red_packet_balance_with_colon).setFontSize(16,true).setForegroundColor(0xFF6D6D6D)
                .append(getString(R.string.rmb)).setFontSize(13,true).setForegroundColor(0xFFB50000).appendSpace(10)
                .append(balance).setFontSize(18,true).setForegroundColor(0xFFB50000)
                .create();
        tvRedPacketBalance.setText(ss);
    }

    @Override
    public void setRedPacketTypes(final String[] types) {
        // Each call replaces the adapter and the item listener, so the spinner always lists the
        // latest types.
        ArrayAdapter<String> redPacketTypesAdapter = new ArrayAdapter<>(getActivity(), R.layout.fragment_friend_record_spinner_item, types);
        spinnerRedPacketTypes.setAdapter(redPacketTypesAdapter);
        spinnerRedPacketTypes.setOnItemSelectedListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes types, which the presenter builds in the same order as its
                // cached list, so the same index finds the chosen entry there.
                selectedRedPacketTypePos = position;
                spinnerRedPacketTypes.setText(types[position]);
                spinnerRedPacketTypes.dissmissPop();
            }
        });
    }

    @Override
    public void setRedPacketTransferOutAccounts(final String[] accounts) {
        ArrayAdapter<String> transferOutAccountsAdapter = new ArrayAdapter<>(getActivity(), R.layout.fragment_friend_record_spinner_item, accounts);
        spinnerTransferOutAccounts.setAdapter(transferOutAccountsAdapter);
        spinnerTransferOutAccounts.setOnItemSelectedListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same pattern as the type spinner: the index matches the order of the presenter's
                // platform list.
                selectedAccountPos = position;
                spinnerTransferOutAccounts.setText(accounts[position]);
                spinnerTransferOutAccounts.dissmissPop();
            }
        });
    }


}
