/*
 * Shows the account-record menu and turns each tap into a navigation request. onClick maps the
 * tapped view's id to an integer category code, puts it in a Bundle under "recordCategory" and
 * passes that to Navigator.navigateToRecords. The back view finishes the activity instead. The ids
 * listed in @OnClick are the ones whose clicks the view binder forwards here.
 */
package com.welvarix.php.youle.ui.module.usercenter.accountlist;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.ui.navigation.Navigator;
import com.welvarix.youle.R;

public class AccountListFragment extends BaseFragment<AccountListContract.MyPresenter>
        implements AccountListContract.MyView {

    @BindView(R.id.tv_title)
    TextView titleTv;

    public static AccountListFragment newInstance() {
        AccountListFragment fragment = new AccountListFragment();
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_account_list;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        // The title is set in code rather than in the layout, which the account-setting screen
        // also does with its own string.
        titleTv.setText(R.string.account_list);
    }

    @Override
    protected AccountListContract.MyPresenter generatePresenter() {
        return null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @OnClick({R.id.iv_back, R.id.tv_manual_deposit_record, R.id.tv_online_deposit_record,
            R.id.tv_withdrawal_record, R.id.tv_transfer_record, R.id.tv_concession_record,
            R.id.tv_coupon_record, R.id.tv_xima_record, R.id.tv_deposit_order_record,
            R.id.tv_point_record, R.id.tv_bet_quota_query})
    public void onClick(View view) {
        // category code of the record list to open, -1 when none is opened
        int recordCategory = -1;
        switch (view.getId()) {
            case R.id.iv_back:
                // Back leaves recordCategory at -1, so the navigation step below is skipped.
                finishActivity();
                break;
            case R.id.tv_manual_deposit_record:
                recordCategory = 5;
                break;
            case R.id.tv_online_deposit_record:
                recordCategory = 8;
                break;
            case R.id.tv_withdrawal_record:
                recordCategory = 6;
                break;
            case R.id.tv_transfer_record:
                recordCategory = 3;
                break;
            case R.id.tv_concession_record:
                recordCategory = 7;
                break;
            case R.id.tv_coupon_record:
                recordCategory = 1;
                break;
            case R.id.tv_xima_record:
                recordCategory = 9;
                break;
            case R.id.tv_deposit_order_record:
                recordCategory = 0;
                break;
            case R.id.tv_point_record:
                recordCategory = 4;
                break;
            case R.id.tv_bet_quota_query:
                recordCategory = 2;
                break;
        }
        // -1 covers back and any id the switch does not list. For example, tapping the transfer
        // row sets 3 and opens the records screen with recordCategory 3.
        if (recordCategory != -1) {
            Bundle bundle = new Bundle();
            bundle.putInt("recordCategory", recordCategory);
            Navigator.navigateToRecords(getActivity(), bundle);
        }
    }
}
