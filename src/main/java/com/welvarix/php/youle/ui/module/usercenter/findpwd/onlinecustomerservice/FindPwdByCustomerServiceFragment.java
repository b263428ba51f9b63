/*
 * Screen offering password help through online customer service. A tap on the contact button asks
 * the presenter for a URL. When the URL arrives, openOnlineServiceByUrl either hands it to an
 * external browser or opens an in-app web view titled with the online-service string.
 */
package com.welvarix.php.youle.ui.module.usercenter.findpwd.onlinecustomerservice;

import android.os.Bundle;

import butterknife.OnClick;

import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.ui.navigation.Navigator;
import com.welvarix.php.youle.utils.BrowserUtils;
import com.welvarix.youle.R;

public class FindPwdByCustomerServiceFragment extends BaseFragment<FindPwdByCustomerServiceContract.FindPwdByCustomerServicePresenter> implements FindPwdByCustomerServiceContract.View {


    public FindPwdByCustomerServiceFragment() {}

    public static FindPwdByCustomerServiceFragment newInstance() {
        return new FindPwdByCustomerServiceFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_find_pwd_by_customer_service;
    }

    @Override
    protected FindPwdByCustomerServiceContract.FindPwdByCustomerServicePresenter generatePresenter() {
        return PresenterInjection.provideFindPwdByCustomerServicePresenter(getActivity());
    }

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

    @OnClick({R.id.bt_contact_online_customer})
    public void onClick() {
        // 客服联系
        mPresenter.getOnlineServiceUrl();
    }

    @Override
    public void openOnlineServiceByUrl(String openUrl, String openType) {
        // Only an open type of exactly "browser" uses the external browser; any other value,
        // including null, opens the in-app web view, because the constant is the receiver of
        // equals.
        if ("browser".equals(openType)) {
            BrowserUtils.openBrowser(getActivity(), openUrl);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("siteUrl", openUrl);
            bundle.putString("title", getActivity().getResources().getString(R.string.online_service));
            // The in-app web view opens in non-full-screen mode, with the URL under siteUrl and a
            // localized title under title.
            bundle.putBoolean("fullScreen", false);
            Navigator.navigatorToWebView(getActivity(), bundle);
        }
    }
}
