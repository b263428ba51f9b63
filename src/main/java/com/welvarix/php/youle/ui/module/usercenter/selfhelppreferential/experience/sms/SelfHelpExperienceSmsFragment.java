/*
 * Shows the verify-code step. The user picks voice or SMS delivery, each of which opens a
 * verify-code dialog fragment, then types the code and taps next, which passes the text to the
 * presenter. On success the presenter calls showBankVerifyView, which closes this screen and opens
 * either the bank screen or the claim screen. Both the title and the next screen depend on the
 * host activity's "type" intent extra, read each time with TYPE_EXPERIENCE as the default.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.experience.sms;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.experience.userinfo.SelfHelpExperienceFragment;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.experience.smsverifycode.SelfHelpExperienceSmsVerifyCodeFragment;
import com.welvarix.php.youle.ui.navigation.Navigator;
import com.welvarix.youle.R;

public class SelfHelpExperienceSmsFragment
        extends BaseFragment<SelfHelpExperienceSmsContract.MyPresenter> implements SelfHelpExperienceSmsContract.View {

    @BindView(R.id.common_title_tv)
    TextView commonTitleTv;

    @BindView(R.id.experience_sms_verify_code_et)
    EditText experienceSmsVerifyCodeEt;

    public static SelfHelpExperienceSmsFragment newInstance() {

        SelfHelpExperienceSmsFragment fragment = new SelfHelpExperienceSmsFragment();

        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.self_help_experience_sms_fragment;
    }

    @Override
    protected SelfHelpExperienceSmsContract.MyPresenter generatePresenter() {
        // The presenter comes from PresenterInjection, built with the application object.
        return PresenterInjection.provideSelfHelpExperienceSmsPresenter(getApp());
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        // A missing extra counts as TYPE_EXPERIENCE; any other value, not only TYPE_APP_DOWNLOAD,
        // shows the app-download title.
        if (getActivity().getIntent().getIntExtra("type",SelfHelpExperienceFragment.TYPE_EXPERIENCE)==SelfHelpExperienceFragment.TYPE_EXPERIENCE){
            commonTitleTv.setText(R.string.self_help_ti_yan_jin);
        }else {
            commonTitleTv.setText(R.string.self_help_app_download);
        }
    }

    @OnClick(
            {R.id.common_exit_iv, R.id.experience_sms_voice_verify_btn, R.id.experience_sms_sms_verify_btn, R.id.experience_sms_next_step_btn})
    public void onClick(android.view.View view) {
        // One handler serves all four bound views and picks the action by view id.
        switch (view.getId()) {
            case R.id.common_exit_iv:
                finishActivity();
                break;
            case R.id.experience_sms_voice_verify_btn:
                // 语音验证
                showVerifyCodeDialog(true);
                break;
            case R.id.experience_sms_sms_verify_btn:
                // 短信验证
                showVerifyCodeDialog(false);
                break;
            case R.id.experience_sms_next_step_btn:
                // 下一步
                String verifyCode = experienceSmsVerifyCodeEt.getText().toString();
                // The text is sent without trimming, and the presenter does the emptiness check.
                mPresenter.nextStepClick(verifyCode);

                break;
            default:
                break;
        }
    }

    /**
     * 跳转银行信息填写界面
     */
    @Override
    public void showBankVerifyView() {
        // The screen is closed first. The type check then picks the next screen, and the claim
        // screen gets TYPE_APP_DOWNLOAD in a bundle.
        finishActivity();
        if (getActivity().getIntent().getIntExtra("type", SelfHelpExperienceFragment.TYPE_EXPERIENCE) == SelfHelpExperienceFragment.TYPE_EXPERIENCE) {
            Navigator.navigateToSelfHelpExperienceBank(getActivity());
        }else {
            Bundle bundle=new Bundle();
            bundle.putInt("type",SelfHelpExperienceFragment.TYPE_APP_DOWNLOAD);
            Navigator.navigateToSelfHelpExperienceClaim(getActivity(),bundle);
        }
    }

    /**
     * Removes any fragment tagged "dialog" in the same transaction that shows the new one, so only
     * one verify-code dialog carries that tag. isVoiceType true asks for voice delivery and false
     * asks for SMS.
     */
    private void showVerifyCodeDialog(boolean isVoiceType) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }

        SelfHelpExperienceSmsVerifyCodeFragment.newInstance(isVoiceType).show(ft, "dialog");
    }
}
