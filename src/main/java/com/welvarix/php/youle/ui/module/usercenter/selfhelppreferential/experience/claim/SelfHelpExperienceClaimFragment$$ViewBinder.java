/*
 * Wires the claim fragment's views and click handlers after the base binder runs, and returns an
 * unbinder that later undoes both. Every lookup is required, and the spinner, exit icon and
 * confirm button all funnel into the fragment's single onClick, which switches on view id.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.experience.claim;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.commonlibrary.widget.MySpinner;
import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class SelfHelpExperienceClaimFragment$$ViewBinder<T extends com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.experience.claim.SelfHelpExperienceClaimFragment> extends BaseFragment$$ViewBinder<T> {
  
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast holds only if the base bind returns the object built by createUnbinder below, which
    // is an InnerUnbinder.
    SelfHelpExperienceClaimFragment$$ViewBinder.InnerUnbinder unbinder = (SelfHelpExperienceClaimFragment$$ViewBinder.InnerUnbinder) super.bind(finder, target, source);
    
    View view;
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'commonTitleTv'");
    target.commonTitleTv = (TextView) finder.castView(view, R.id.common_title_tv, "field 'commonTitleTv'");
    // The spinner is stored as a field and also made clickable; its view is kept on the unbinder
    // so that its listener can be removed later.
    view = finder.findRequiredView(source, R.id.experience_claim_platform_spinner, "field 'experienceClaimPlatformSpinner' and method 'onClick'");
    target.experienceClaimPlatformSpinner = (MySpinner) finder.castView(view, R.id.experience_claim_platform_spinner, "field 'experienceClaimPlatformSpinner'");
    unbinder.view2131296883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_get_tip, "field 'tvGetTip'");
    target.tvGetTip = (TextView) finder.castView(view, R.id.tv_get_tip, "field 'tvGetTip'");
    view = finder.findRequiredView(source, R.id.tv_claim_self_help_experience_bonus_tips, "field 'tvClaimSelfHelpExperienceBonusTips'");
    target.tvClaimSelfHelpExperienceBonusTips = (TextView) finder.castView(view, R.id.tv_claim_self_help_experience_bonus_tips, "field 'tvClaimSelfHelpExperienceBonusTips'");
    view = finder.findRequiredView(source, R.id.common_exit_iv, "method 'onClick'");
    unbinder.view2131296761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.experience_claim_confirm_btn, "method 'onClick'");
    unbinder.view2131296882 = view;
    // The debouncing listener ignores clicks arriving in quick succession, so a double tap on
    // confirm does not send two claim requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the clickable views so that unbind can detach their listeners, which capture the
   * fragment.
   */
  protected static class InnerUnbinder<T extends com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.experience.claim.SelfHelpExperienceClaimFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
    View view2131296883;

    View view2131296761;

    View view2131296882;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Runs the base unbind first, then drops the view fields and clears each listener, so neither
     * side keeps the other reachable after the fragment's view is gone.
     */
    @Override
    protected void unbind(T target) {
      super.unbind(target);

      target.commonTitleTv = null;
      view2131296883.setOnClickListener(null);
      target.experienceClaimPlatformSpinner = null;
      target.tvGetTip = null;
      target.tvClaimSelfHelpExperienceBonusTips = null;
      view2131296761.setOnClickListener(null);
      view2131296882.setOnClickListener(null);
    }
  }
}
