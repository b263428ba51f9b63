/*
 * Displays a code and a phone number supplied by the presenter and lets the user confirm with
 * next, which asks the presenter to run checkPhoneCode. When the check succeeds,
 * navigateToSelfHelpExperienceBank opens either the bank screen or the claim screen and then
 * closes this one. Both the title and the target screen depend on the host activity's "type"
 * intent extra, which defaults to TYPE_EXPERIENCE.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.experience.smsreverse;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.experience.userinfo.SelfHelpExperienceFragment;
import com.welvarix.php.youle.ui.navigation.Navigator;
import com.welvarix.youle.R;

public class SelfHelpExperienceSmsReverseFragment
        extends BaseFragment<SelfHelpExperienceSmsReverseContract.MyPresenter> implements SelfHelpExperienceSmsReverseContract.View {

    @BindView(R.id.common_title_tv)
    TextView commonTitleTv;

    @BindView(R.id.experience_sms_content_tv)
    TextView experienceSmsContentTv;

    public static SelfHelpExperienceSmsReverseFragment newInstance() {

        SelfHelpExperienceSmsReverseFragment fragment = new SelfHelpExperienceSmsReverseFragment();

        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.self_help_experience_sms_reverse_fragment;
    }

    @Override
    protected SelfHelpExperienceSmsReverseContract.MyPresenter generatePresenter() {
        return PresenterInjection.provideSelfHelpExperienceSmsReversePresenter(getApp());
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        // Any value other than TYPE_EXPERIENCE, including an unknown one, selects the app-download
        // title.
        if (getActivity().getIntent().getIntExtra("type",SelfHelpExperienceFragment.TYPE_EXPERIENCE)==SelfHelpExperienceFragment.TYPE_EXPERIENCE){
            commonTitleTv.setText(R.string.self_help_ti_yan_jin);
        }else {
            commonTitleTv.setText(R.string.self_help_app_download);
        }
    }

    @OnClick(
            {R.id.common_exit_iv, R.id.experience_sms_next_step_btn})
    public void onClick(android.view.View view) {
        switch (view.getId()) {
            case R.id.common_exit_iv:
                finishActivity();
                break;
            // No input is gathered here; the presenter runs the check without any value from the
            // view.
            case R.id.experience_sms_next_step_btn:
                // 下一步
                mPresenter.checkPhoneCode();
                break;
            default:
                break;
        }
    }

    @Override
    public void setupPhoneAndCode(String code, String phone) {
        // The string resource is formatted with code and then phone as its two arguments, and
        // Html.fromHtml turns any markup in it into styled text.
        experienceSmsContentTv.setText(Html.fromHtml(getString(R.string.self_help_experience_sms_content, code, phone)));
    }

    /**
     * 跳转银行信息填写界面
     */
    @Override
    public void navigateToSelfHelpExperienceBank() {
        // Unlike the SMS fragment, this one starts navigation before finishActivity, so
        // getActivity is read while the screen is still open. The claim screen gets
        // TYPE_APP_DOWNLOAD in a bundle.
        if (getActivity().getIntent().getIntExtra("type", SelfHelpExperienceFragment.TYPE_EXPERIENCE) == SelfHelpExperienceFragment.TYPE_EXPERIENCE) {
            Navigator.navigateToSelfHelpExperienceBank(getActivity());
        }else {
            Bundle bundle=new Bundle();
            bundle.putInt("type",SelfHelpExperienceFragment.TYPE_APP_DOWNLOAD);
            Navigator.navigateToSelfHelpExperienceClaim(getActivity(),bundle);
        }
        finishActivity();
    }
}
