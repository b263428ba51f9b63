/*
 * Shows the secure-withdrawal screen: a header with the main account balance, and two tabs that
 * switch between a bank card page and a Jiuan wallet page held as child fragments. The presenter
 * fetches the data and calls showMainAccountBalance. changeTab adds each page the first time its
 * tab is picked and afterwards only hides and shows it, so a page keeps its state across tab
 * switches.
 */
package com.welvarix.php.youle.ui.module.usercenter.personalwallet.safewithdraw;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvarix.commonlibrary.utils.SpanUtils;
import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.ui.module.usercenter.personalwallet.safewithdraw.bankcardwithdraw.BankCardWithdrawFragment;
import com.welvarix.php.youle.ui.module.usercenter.personalwallet.safewithdraw.jiuanwalletwithdraw.JiuanWalletWithdrawFragment;
import com.welvarix.youle.R;

import java.util.HashMap;
import java.util.Map;

public class SafeWithdrawFragment extends BaseFragment<SafeWithdrawContract.MyPresenter> implements SafeWithdrawContract.View {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.safe_withdraw_main_account_balance_tv)
    TextView safeWithdrawMainAccountBalanceTv;

    @BindView(R.id.safe_withdraw_tl)
    TabLayout mSafeWithdrawTl;
    /**
     * Pages keyed by tab position. The position as a string is also each page's fragment tag,
     * which changeTab uses to find pages already added.
     */
    private Map<Integer, Fragment> fragments;
    /**
     * The page currently shown, null until changeTab first runs.
     */
    private Fragment mCurrentFrgment;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.safe_withdraw_fragment;
    }

    public static SafeWithdrawFragment newInstance() {
        return new SafeWithdrawFragment();
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        tvTitle.setText(getString(R.string.security_withdrawal));
        
        fragments = new HashMap<>();
        fragments.put(0, BankCardWithdrawFragment.newInstance());
        fragments.put(1, JiuanWalletWithdrawFragment.newInstance());

        // The first page is shown before the listener is attached, so no tab selection event is
        // needed for the initial state.
        changeTab(0);
        // The TabLayout's first child holds the tab views, so dividers set on it appear between
        // the tabs.
        LinearLayout ll = (LinearLayout) mSafeWithdrawTl.getChildAt(0);
        ll.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        ll.setDividerDrawable(ContextCompat.getDrawable(getContext(), R.drawable.safe_withdraw_tl_tab_spacing));
        mSafeWithdrawTl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                changeTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected SafeWithdrawContract.MyPresenter generatePresenter() {
        return PresenterInjection.provideSafeWithdrawPresenter(getActivity());
    }

    @Override
    public void showMainAccountBalance(String balance) {
        // The currency sign is drawn at half the size of the amount, 18 against 36.
        safeWithdrawMainAccountBalanceTv.setText(new SpanUtils().append("¥ ")
                .setFontSize(18, true)
                .append(balance)
                .setFontSize(36, true)
                .create());
    }

    @OnClick(R.id.iv_back)
    public void onBackClicked() {
        finishActivity();
    }


    /**
     * The first switch from tab 0 to tab 1 hides page 0, adds page 1 into safe_withdraw_fl with
     * the tag "1" and commits. Switching back hides page 1, finds page 0 by the tag "0" and shows
     * it. Picking the page already shown returns before anything is queued, so the open
     * transaction is simply dropped.
     */
    void changeTab(int position) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if (mCurrentFrgment !=null) {
            if (mCurrentFrgment.getTag().equals(String.valueOf(position))){
                return;
            }else {
                ft.hide(mCurrentFrgment);
            }
        }

        // A fragment that the manager restored under this tag is used in place of the fresh
        // instance in the map.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(String.valueOf(position));
        if (fragment == null) {
            fragment = fragments.get(position);
        }
        mCurrentFrgment = fragment;

        boolean isFirstShow = !fragment.isAdded();
        if (isFirstShow) {
            ft.add(R.id.safe_withdraw_fl, fragment, String.valueOf(position));
        } else {
            ft.show(fragment);
        }
        //commit()方法在onSaveInstanceState()之后调用会抛异常
        ft.commitAllowingStateLoss();
        // A tab added after the first load missed the balance, cards and password status that the
        // presenter hands its pages: load them again, after the commit so that the page listens.
        if (isFirstShow && position != 0) {
            mPresenter.onRefreshData();
        }
    }
}
