/*
 * Extends BaseFragment's binder for SelfHelpExperienceFragment. After the base bind runs, it finds
 * the title, the six user-detail views and the download tips view by id. It hooks the exit icon
 * and next-step button to the fragment's onClick through debouncing listeners. Unbinding runs the
 * base unbind first, then nulls these fields and removes both listeners.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.experience.userinfo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class SelfHelpExperienceFragment$$ViewBinder<T extends SelfHelpExperienceFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The cast holds only if the base bind built its unbinder through this class's
        // createUnbinder; otherwise it throws ClassCastException.
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
        View view;
        // findRequiredView fails when an id is absent from the inflated layout, so every id bound
        // here must exist in self_help_experience_fragment.
        view = finder.findRequiredView(source, R.id.common_title_tv, "field 'commonTitleTv'");
        target.commonTitleTv = finder.castView(view, R.id.common_title_tv, "field 'commonTitleTv'");
        view = finder.findRequiredView(source, R.id.experience_real_name_tv, "field 'experienceRealNameTv'");
        target.experienceRealNameTv = finder.castView(view, R.id.experience_real_name_tv, "field 'experienceRealNameTv'");
        view = finder.findRequiredView(source, R.id.experience_user_name_tv, "field 'experienceUserNameTv'");
        target.experienceUserNameTv = finder.castView(view, R.id.experience_user_name_tv, "field 'experienceUserNameTv'");
        view = finder.findRequiredView(source, R.id.experience_phone_no_tv, "field 'experiencePhoneNoTv'");
        target.experiencePhoneNoTv = finder.castView(view, R.id.experience_phone_no_tv, "field 'experiencePhoneNoTv'");
        view = finder.findRequiredView(source, R.id.experience_email_address_tv, "field 'experienceEmailAddressTv'");
        target.experienceEmailAddressTv = finder.castView(view, R.id.experience_email_address_tv, "field 'experienceEmailAddressTv'");
        view = finder.findRequiredView(source, R.id.experience_this_time_login_ip_tv, "field 'experienceThisTimeLoginIpTv'");
        target.experienceThisTimeLoginIpTv = finder.castView(view, R.id.experience_this_time_login_ip_tv, "field 'experienceThisTimeLoginIpTv'");
        view = finder.findRequiredView(source, R.id.experience_register_ip_tv, "field 'experienceRegisterIpTv'");
        target.experienceRegisterIpTv = finder.castView(view, R.id.experience_register_ip_tv, "field 'experienceRegisterIpTv'");
        view = finder.findRequiredView(source, R.id.tv_app_download_money_tips, "field 'tvAppDownloadMoneyTips'");
        target.tvAppDownloadMoneyTips = finder.castView(view, R.id.tv_app_download_money_tips, "field 'tvAppDownloadMoneyTips'");
        // The exit icon and next-step button have no fields; their views are kept on the unbinder
        // only so their listeners can be removed.
        view = finder.findRequiredView(source, R.id.common_exit_iv, "method 'onClick'");
        unbinder.commonExitIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.experience_next_step_btn, "method 'onClick'");
        unbinder.experienceNextStepBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    /**
     * Returns this class's unbinder, which has slots for the two clickable views; bind casts the
     * base result to this type.
     */
    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    /**
     * Adds slots for the exit and next-step views to the base unbinder.
     */
    protected static class InnerUnbinder<T extends SelfHelpExperienceFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
        View commonExitIvView;

        View experienceNextStepBtnView;

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            // The base fields are cleared first, then this fragment's own views and listeners.
            super.unbind(target);
            target.commonTitleTv = null;
            target.experienceRealNameTv = null;
            target.experienceUserNameTv = null;
            target.experiencePhoneNoTv = null;
            target.experienceEmailAddressTv = null;
            target.experienceThisTimeLoginIpTv = null;
            target.experienceRegisterIpTv = null;
            target.tvAppDownloadMoneyTips = null;
            commonExitIvView.setOnClickListener(null);
            experienceNextStepBtnView.setOnClickListener(null);
        }
    }
}
