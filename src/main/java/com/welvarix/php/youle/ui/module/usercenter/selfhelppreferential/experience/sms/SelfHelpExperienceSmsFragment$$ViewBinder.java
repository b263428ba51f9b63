/*
 * Wires the SMS fragment's views with ButterKnife. bind looks up the title text and the code input
 * by id and stores them on the fragment. It then attaches debouncing click listeners to the exit,
 * voice, SMS and next-step views, and all four forward to the fragment's single onClick. The
 * unbinder keeps those clicked views so that unbind can detach their listeners and clear the
 * fields.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.experience.sms;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class SelfHelpExperienceSmsFragment$$ViewBinder<T extends SelfHelpExperienceSmsFragment>
        extends BaseFragment$$ViewBinder<T>
{
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast needs super.bind to hand back the object made by createUnbinder below, since only
    // that subclass has the view fields set here.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    // findRequiredView fails with the quoted description when the layout lacks the id, so the
    // layout must contain all six ids used in this method.
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'commonTitleTv'");
    target.commonTitleTv = finder.castView(view, R.id.common_title_tv, "field 'commonTitleTv'");
    view = finder.findRequiredView(source, R.id.experience_sms_verify_code_et, "field 'experienceSmsVerifyCodeEt'");
    target.experienceSmsVerifyCodeEt = finder.castView(view, R.id.experience_sms_verify_code_et, "field 'experienceSmsVerifyCodeEt'");
    view = finder.findRequiredView(source, R.id.common_exit_iv, "method 'onClick'");
    unbinder.commonExitIv = view;
    // DebouncingOnClickListener drops taps that arrive before the previous click has been handled,
    // so a double tap does not start the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.experience_sms_voice_verify_btn, "method 'onClick'");
    unbinder.experienceSmsVoiceVerifyBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.experience_sms_sms_verify_btn, "method 'onClick'");
    unbinder.experienceSmsSmsVerifyBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.experience_sms_next_step_btn, "method 'onClick'");
    unbinder.experienceSmsNextStepBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the click views, which the fragment has no fields for, so that their listeners can be
   * removed on unbind.
   */
  protected static class InnerUnbinder<T extends SelfHelpExperienceSmsFragment>
          extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
    View commonExitIv;
    View experienceSmsVoiceVerifyBtn;
    View experienceSmsSmsVerifyBtn;
    View experienceSmsNextStepBtn;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);
      target.commonTitleTv = null;
      target.experienceSmsVerifyCodeEt = null;
      commonExitIv.setOnClickListener(null);
      experienceSmsVoiceVerifyBtn.setOnClickListener(null);
      experienceSmsSmsVerifyBtn.setOnClickListener(null);
      experienceSmsNextStepBtn.setOnClickListener(null);
    }
  }
}
