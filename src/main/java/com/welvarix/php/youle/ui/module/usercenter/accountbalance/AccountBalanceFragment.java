/*
 * Displays the account balance screen and forwards user actions to its presenter. On setup it
 * configures a three-column grid, then asks the presenter for the main balance and the platform
 * list. The presenter answers through setMainAccountBalance and setGamePlatforms. Tapping a cell
 * requests that platform's balance by list position, and setPlatformBalance writes the answer into
 * the same row.
 */
package com.welvarix.php.youle.ui.module.usercenter.accountbalance;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welvarix.commonlibrary.utils.DensityUtil;
import com.welvarix.commonlibrary.utils.SpanUtils;
import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.ui.widget.GridDivider;
import com.welvarix.youle.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 个人中心 - 账户余额
 */

public class AccountBalanceFragment extends BaseFragment<AccountBalanceContract.AccountBalancePresenter>
        implements AccountBalanceContract.AccountBalanceView {

    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.tv_main_account_balance)
    TextView tvMainAccountBalance;
    @BindView(R.id.account_balance_rv)
    RecyclerView accountBalanceRv;

    public static AccountBalanceFragment newInstance() {
        AccountBalanceFragment fragment = new AccountBalanceFragment();
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_account_balance;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);

        titleTv.setText(R.string.account_balance);

        // A 3-column grid with a divider 0.5dp thick, converted to pixels for the device density.
        accountBalanceRv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        accountBalanceRv.addItemDecoration(new GridDivider(getActivity(),
                DensityUtil.dip2px(getActivity(), 0.5f), 0xffd7d7d7));

        // The tapped position travels to the presenter and comes back in setPlatformBalance, so
        // the balance lands in the cell that was tapped.
        accountBalanceRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                AccountBalanceModel accountBalanceModel = (AccountBalanceModel) adapter.getItem(position);
                mPresenter.getPlatformBalance(accountBalanceModel.getPlatformValue(), position);
            }
        });

        // Starts the initial load last, after the list's layout and listeners are in place.
        mPresenter.getMainAccountBalanceAndGamePlatforms();
    }

    @Override
    protected AccountBalanceContract.AccountBalancePresenter generatePresenter() {
        return PresenterInjection.provideAccountBalancePresenter(getActivity());
    }

    /**
     * 点击事件
     */
    @OnClick(R.id.iv_back)
    public void onClick() {
        // The back button closes the hosting activity.
        finishActivity();
    }

    /**
     * 主账户余额
     *
     * @param balance 余额
     */
    @Override
    public void setMainAccountBalance(String balance) {
        // Shows the currency sign at size 18 and the amount at size 36; the balance string is
        // shown as given.
        tvMainAccountBalance.setText(new SpanUtils().append("¥ ").setFontSize(18, true)
                .append(balance).setFontSize(36, true).create());
    }

    /**
     * 游戏财务信息
     *
     * @param datas 游戏信息
     */
    @Override
    public void setGamePlatforms(ArrayList<AccountBalanceModel> datas) {
        // Each call installs a fresh adapter over the new list, which replaces the old cells and
        // any balances already loaded into them.
        AccountBalanceRvAdapter adapter = new AccountBalanceRvAdapter(datas);
        accountBalanceRv.setAdapter(adapter);
    }

    /**
     * 游戏平台余额
     *
     * @param balance 余额
     * @param index   索引
     */
    @Override
    public void setPlatformBalance(String balance, int index) {
        // This requires setGamePlatforms to have run first. The index must also lie inside the
        // current list, or get throws IndexOutOfBoundsException.
        AccountBalanceRvAdapter adapter = (AccountBalanceRvAdapter) accountBalanceRv.getAdapter();
        List<AccountBalanceModel> accountBalanceModels = adapter.getData();
        AccountBalanceModel accountBalanceModel = accountBalanceModels.get(index);
        // The model is changed in place and only that position is rebound. The adapter then hides
        // the loading control and shows the text, because the balance is no longer empty.
        accountBalanceModel.setBalance(balance);
        adapter.notifyItemChanged(index);
    }

    @OnClick(R.id.account_balance_deposit_tv)
    void deposit() {
        // Deposit is handled entirely by the presenter, which fetches and probes pay URLs.
        mPresenter.deposit();
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }
}
