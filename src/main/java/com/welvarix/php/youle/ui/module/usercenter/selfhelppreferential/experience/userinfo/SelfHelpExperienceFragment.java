/*
 * Shows the user's details for either the experience-fund offer or the app-download offer, and
 * leads on to SMS verification. The offer comes from the "type" int extra on the hosting
 * activity's intent, read each time it is needed: 0 or absent means experience, and any other
 * value means app download. On start it sets the title and tips text, and on the next-step tap it
 * sends "0" or "1" to the presenter. When the presenter calls back, it fills the detail fields or
 * opens the SMS or reverse SMS page with the same type, then finishes its activity.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.experience.userinfo;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.ui.navigation.Navigator;
import com.welvarix.youle.R;

public class SelfHelpExperienceFragment extends BaseFragment<SelfHelpExperienceContract.MyPresenter> implements SelfHelpExperienceContract.View {

    /**
     * Key for the offer type; it is read from the activity's intent and written into the Bundle
     * handed to the SMS pages.
     */
    public static final String TYPE_PARAM = "type";

    @BindView(R.id.common_title_tv) TextView commonTitleTv;
    @BindView(R.id.experience_real_name_tv) TextView experienceRealNameTv;
    @BindView(R.id.experience_user_name_tv) TextView experienceUserNameTv;
    @BindView(R.id.experience_phone_no_tv) TextView experiencePhoneNoTv;
    @BindView(R.id.experience_email_address_tv) TextView experienceEmailAddressTv;
    @BindView(R.id.experience_this_time_login_ip_tv) TextView experienceThisTimeLoginIpTv;
    @BindView(R.id.experience_register_ip_tv) TextView experienceRegisterIpTv;
    @BindView(R.id.tv_app_download_money_tips) TextView tvAppDownloadMoneyTips;

    /**
     * Only TYPE_EXPERIENCE is ever compared against; every other value is treated as
     * TYPE_APP_DOWNLOAD.
     */
    public static final int TYPE_EXPERIENCE = 0;
    public static final int TYPE_APP_DOWNLOAD = 1;

    public SelfHelpExperienceFragment() {
    }

    public static SelfHelpExperienceFragment newInstance() {
        SelfHelpExperienceFragment fragment = new SelfHelpExperienceFragment();
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.self_help_experience_fragment;
    }

    @Override
    protected SelfHelpExperienceContract.MyPresenter generatePresenter() {
        return PresenterInjection.provideSelfHelpExperiencePresenter(getApp());
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        // The tips string is parsed as HTML so its markup shows as styled text.
        tvAppDownloadMoneyTips.setText(Html.fromHtml(getString(R.string.self_help_app_download_money)));

        // Example: an intent with type 1, or any value but 0, gets the app-download title; an
        // intent without the extra reads 0 and gets the experience title.
        int type = getActivity().getIntent().getIntExtra(TYPE_PARAM, TYPE_EXPERIENCE);
        if (type == TYPE_EXPERIENCE) {
            commonTitleTv.setText(R.string.self_help_ti_yan_jin); //体验金页面
        } else {
            commonTitleTv.setText(R.string.self_help_app_download); //app下载页面
        }

    }

    /**
     * 提交
     */
    @OnClick({R.id.common_exit_iv, R.id.experience_next_step_btn})
    public void onClick(android.view.View view) {
        switch (view.getId()) {
            case R.id.common_exit_iv:
                this.finishActivity();
                break;
            case R.id.experience_next_step_btn://点击提交
                // The presenter receives the type as the string "0" or "1", not the int; a type of
                // 7 still sends "1".
                int type = getActivity().getIntent().getIntExtra(TYPE_PARAM, TYPE_EXPERIENCE);
                if (type == TYPE_EXPERIENCE) {
                    mPresenter.nextStepClick("0");
                } else {
                    mPresenter.nextStepClick("1");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showRealName(String realName) {
        experienceRealNameTv.setText(realName);
    }

    @Override
    public void showLoginName(String loginname) {
        experienceUserNameTv.setText(loginname);
    }

    @Override
    public void showPhone(String phone) {
        experiencePhoneNoTv.setText(phone);
    }

    @Override
    public void showEmail(String email) {
        experienceEmailAddressTv.setText(email);
    }

    @Override
    public void showLatestLoginIp(String loginip) {
        experienceThisTimeLoginIpTv.setText(loginip);
    }

    @Override
    public void showRegisterIp(String registerIp) {
        experienceRegisterIpTv.setText(registerIp);
    }

    @Override
    public void showSmsVerificationView() {
        Bundle bundle = new Bundle();
        // The type is normalized here: any non-zero value is passed on as TYPE_APP_DOWNLOAD, so
        // the next page sees only 0 or 1.
        int type = getActivity().getIntent().getIntExtra(TYPE_PARAM, TYPE_EXPERIENCE);
        if (type == TYPE_EXPERIENCE) {
            bundle.putInt(TYPE_PARAM, TYPE_EXPERIENCE);
        } else {
            bundle.putInt(TYPE_PARAM, TYPE_APP_DOWNLOAD); //下载安装
        }
        Navigator.navigateToSelfHelpExperienceSms(getActivity(), bundle);
        // Finishing after navigating takes this page off the back stack, so pressing back on the
        // SMS page does not return here.
        finishActivity();
    }

    /**
     * 短信反向验证
     */
    @Override
    public void showSmsReverseVerificationView() {
        Bundle bundle = new Bundle();
        int type = getActivity().getIntent().getIntExtra(TYPE_PARAM, TYPE_EXPERIENCE);
        if (type == TYPE_EXPERIENCE) {
            bundle.putInt(TYPE_PARAM, TYPE_EXPERIENCE);
        } else {
            bundle.putInt(TYPE_PARAM, TYPE_APP_DOWNLOAD); //下载安装
        }
        // Same type rule as showSmsVerificationView; only the target page differs.
        Navigator.navigateToSelfHelpExperienceSmsReverse(getActivity(), bundle);
        finishActivity();
    }

}
