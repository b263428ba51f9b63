/*
 * Shows the side drawer menu: a version line, login and register rows for guests, wallet and
 * service rows, and a logout row. At start it reads the stored token and, if one exists, switches
 * the rows to the logged-in layout. As the contract's view, loginSuccess and logoutSuccess toggle
 * row visibility, and logout is handed to the presenter. Every row click arrives at onClick, which
 * branches on the view id.
 */
package com.welvarix.php.youle.ui.module.app.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvarix.commonlibrary.utils.AppUtils;
import com.welvarix.commonlibrary.utils.StringUtils;
import com.welvarix.commonlibrary.utils.ToastUtils;
import com.welvarix.php.youle.data.source.local.ReqArgsLocalDataSource;
import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.ui.module.usercenter.customerservice.CustomerServiceActivity;
import com.welvarix.php.youle.ui.module.usercenter.personalwallet.PersonalWalletActivity;
import com.welvarix.php.youle.ui.module.usercenter.register.RegisterActivity;
import com.welvarix.php.youle.ui.navigation.Navigator;
import com.welvarix.youle.R;
import com.umeng.analytics.MobclickAgent;

public class MainDrawerMenuFragment extends BaseFragment<MainDrawerMenuContract.MainDrawerMenuPresenter>
        implements MainDrawerMenuContract.View {

    @BindView(R.id.rl_login)
    RelativeLayout rlLogin;
    @BindView(R.id.rl_register)
    RelativeLayout rlRegister;
    @BindView(R.id.rl_deposit_transfer)
    RelativeLayout rlDepositTransfer;
    @BindView(R.id.rl_logout)
    RelativeLayout rlLogout;//退出登录
    @BindView(R.id.rl_customer_service)
    RelativeLayout rlCustomerService;
    @BindView(R.id.rl_client_downloads)
    RelativeLayout rlClientDownloads;
    @BindView(R.id.tv_version_info)
    TextView tvVersionInfo;
    /**
     * Counts taps on the version line; the agent code is revealed on exactly the third tap.
     */
    private int versionInfoClickNum = 0;
    /**
     * Fixed text appended after the version name wherever the version is shown.
     */
    private String versionSuffix = " Example Co";

    public static MainDrawerMenuFragment newInstance() {
        MainDrawerMenuFragment fragment = new MainDrawerMenuFragment();
        return fragment;
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_main_drawer_menu;
    }

    @Override
    protected String getPageName() {
        return "menu";
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);

        // 显示版本号
        tvVersionInfo.setText("版本：" + AppUtils.getAppVersionName(getContext(), getApp().getPackageName()) + versionSuffix);

        // 检测是否登录，更新界面状态
        if (!StringUtils.isEmpty(ReqArgsLocalDataSource.getInstance(getApp()).getToken())) {
            // A non-empty stored token counts as logged in; otherwise the rows stay as the layout
            // declares them.
            loginSuccess();
        }
    }

    @Override
    protected MainDrawerMenuContract.MainDrawerMenuPresenter generatePresenter() {
        // The presenter is built from the host activity rather than from the fragment.
        return PresenterInjection.provideMainDrawerMenuPresenter(getActivity());
    }

    @OnClick({R.id.rl_client_downloads, R.id.rl_customer_service, R.id.rl_deposit_transfer, R.id.rl_logout, R.id.rl_register,
            R.id.rl_security_withdrawal, R.id.rl_indoor_transfers, R.id.rl_quick_deposit, R.id.rl_login, R.id.tv_version_info})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_login:
                //登录
                Bundle bundle = new Bundle();
                bundle.putBoolean("loginSucCloseSelf", true);
                Navigator.navigatorToLogin(getActivity(), bundle);

                break;
            case R.id.rl_client_downloads:
                //客户端下载
                Navigator.navigateToClientDownloads(getActivity());
                break;
            // Four wallet rows open the same PersonalWalletActivity, each only when
            // isLogined(true) passes.
            case R.id.rl_indoor_transfers:
                //上下分
                if (isLogined(true)) {
                    Navigator.navigatorToNextPage(getActivity(), PersonalWalletActivity.class, false);
                }
                break;
            case R.id.rl_customer_service:
                //联系客服
                Navigator.navigatorToNextPage(getActivity(), CustomerServiceActivity.class, false);
                break;
            case R.id.rl_deposit_transfer:
                //额度转换
                if (isLogined(true)) {
                    Navigator.navigatorToNextPage(getActivity(), PersonalWalletActivity.class, false);
                }
                break;
            case R.id.rl_logout:
                //退出登录
                mPresenter.logout();
                break;
            case R.id.rl_quick_deposit:
                //快速充值
                if (isLogined(true)) {
                    Navigator.navigatorToNextPage(getActivity(), PersonalWalletActivity.class, false);
                }
                // The deposit event is logged even when the login check fails and no page opens.
                MobclickAgent.onEvent(getActivity(), "wallet_deposit");
                break;
            case R.id.rl_register:
                //注册
                Navigator.navigatorToNextPage(getActivity(), RegisterActivity.class, false);
                // Register opens its page with no login check and logs an analytics event.
                MobclickAgent.onEvent(getActivity(), "menu_register");
                break;
            case R.id.rl_security_withdrawal:
                //提现
                if (isLogined(true)) {
                    Navigator.navigatorToNextPage(getActivity(), PersonalWalletActivity.class, false);
                }
                break;
            case R.id.tv_version_info:
                //展示版本号
                versionInfoClickNum++;
                // Example: taps one and two change nothing, tap three adds a second line with the
                // agent code, and tap four onward leave the text as it is, since the count only
                // rises.
                if (versionInfoClickNum == 3)
                    tvVersionInfo.setText("版本：" + AppUtils.getAppVersionName(getContext(), getApp().getPackageName()) + versionSuffix + "\n代理：" + AppUtils.getAgentCode(getContext()));
                else
                    break;
        }
    }

    @Override
    public void loginSuccess() {
        // Login and register are hidden and logout is shown for every logged-in user, whatever the
        // role.
        rlLogin.setVisibility(View.GONE);
        rlRegister.setVisibility(View.GONE);
        String userRole = getUserRole();
        // Only an exact AGENT role also hides the transfer and downloads rows; other roles keep
        // them.
        if (!TextUtils.isEmpty(userRole) && "AGENT".equals(userRole)) {
            rlDepositTransfer.setVisibility(View.GONE);
            rlClientDownloads.setVisibility(View.GONE);
        }
        rlLogout.setVisibility(View.VISIBLE);
    }


    @Override
    public void logoutSuccess(boolean isNotFromLogout) {
        // Stored request data is cleared first, then all four guest and account rows are shown
        // again and logout is hidden.
        ReqArgsLocalDataSource.getInstance(getActivity()).clearInstance(getActivity());
        rlLogin.setVisibility(View.VISIBLE);
        rlRegister.setVisibility(View.VISIBLE);
        rlDepositTransfer.setVisibility(View.VISIBLE);
        rlClientDownloads.setVisibility(View.VISIBLE);
        rlLogout.setVisibility(View.GONE);
        // The toast appears only when the flag is false; passing true resets the rows silently.
        if (!isNotFromLogout) {
            ToastUtils.showShort(getActivity(), R.string.logout_success);
        }
    }

    /**
     * These three overrides only forward to the base fragment's implementations.
     */
    @Override
    public void showLoading() {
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

}
