/*
 * Shows the user's wallet: the main account balance pushed by the presenter, plus buttons to
 * close, deposit online, transfer and withdraw. Deposit goes through the presenter, which fetches
 * and opens a pay URL itself. Transfer and withdrawal navigate straight to other screens. Fields
 * and click handlers are wired by the generated view binder in the same package, so they cannot be
 * private.
 */
package com.welvarix.php.youle.ui.module.usercenter.personalwallet;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.ui.navigation.Navigator;
import com.welvarix.youle.R;
import com.umeng.analytics.MobclickAgent;

public class PersonalWalletFragment
        extends BaseFragment<PersonalWalletContract.MyPresenter>
        implements PersonalWalletContract.MyView {

    @BindView(R.id.tv_main_account_balance)
    TextView tvMainAccountBalance;
    @BindView(R.id.tv_account_category)
    TextView tvAccountCategory;


    public static PersonalWalletFragment newInstance() {
        PersonalWalletFragment fragment = new PersonalWalletFragment();
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_personal_wallet;
    }

    @Override
    protected String getPageName() {
        return "wallet";
    }

    @Override
    protected String getEvent() {
        return "personal_wallet";
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
    }

    @Override
    protected PersonalWalletContract.MyPresenter generatePresenter() {
        return PresenterInjection.providePersonalWalletPresenter(getApp());
    }

    //onclick
    @OnClick(R.id.iv_close)
    void close(){
        finishActivity();
    }

    @OnClick(R.id.tv_quick_deposit)
    void quickDeposit(){
        // This only starts the request; the presenter shows loading and opens the chosen URL when
        // results arrive.
        mPresenter.getOnlinePayUrl();
    }

    @OnClick(R.id.tv_indoor_transfers)
    void indoorTransfers(){
        Navigator.navigateToIndoortransfer(getActivity());
        // Logs the wallet_deposit analytics event through Umeng's agent each time the transfer
        // screen is opened.
        MobclickAgent.onEvent(getActivity(), "wallet_deposit");
    }

    @OnClick(R.id.tv_security_withdrawal)
    void securityWithdrawal(){
        Navigator.navigateToSafeWithdraw(getActivity());
    }

    //view
    @Override
    public void showLoading() {
        // These three overrides only delegate to the base fragment.
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showErrorToast(String errorMsg) {
        super.showErrorToast(errorMsg);
    }

    @Override
    public void showMainAccountBalance(String mainAccountBalance) {
        // The presenter calls this on each resume with the credit as text, and it needs the binder
        // to have set the field.
        tvMainAccountBalance.setText(mainAccountBalance);
    }


}
