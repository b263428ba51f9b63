/*
 * Binds the reverse fragment's title and content text views by id, and routes the exit and
 * next-step views to the fragment's onClick through debouncing listeners. The unbinder keeps those
 * two clicked views so that unbind can clear their listeners along with the fields.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.experience.smsreverse;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class SelfHelpExperienceSmsReverseFragment$$ViewBinder<T extends SelfHelpExperienceSmsReverseFragment>
        extends BaseFragment$$ViewBinder<T>
{
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast needs super.bind to return the instance from createUnbinder below, the only type
    // that carries commonExitIv and experienceSmsNextStepBtn.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    // Each findRequiredView fails with its quoted description if the id is missing, so the layout
    // needs all four ids.
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'commonTitleTv'");
    target.commonTitleTv = finder.castView(view, R.id.common_title_tv, "field 'commonTitleTv'");
    view = finder.findRequiredView(source, R.id.experience_sms_content_tv, "field 'experienceSmsContentTv'");
    target.experienceSmsContentTv = finder.castView(view, R.id.experience_sms_content_tv, "field 'experienceSmsContentTv'");
    view = finder.findRequiredView(source, R.id.common_exit_iv, "method 'onClick'");
    unbinder.commonExitIv = view;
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

  protected static class InnerUnbinder<T extends SelfHelpExperienceSmsReverseFragment>
          extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
    View commonExitIv;
    View experienceSmsNextStepBtn;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);
      target.commonTitleTv = null;
      target.experienceSmsContentTv = null;
      // The listeners are removed so these views no longer call back into a fragment whose fields
      // are now null.
      commonExitIv.setOnClickListener(null);
      experienceSmsNextStepBtn.setOnClickListener(null);
    }
  }
}
