/*
 * Binds the self-help preferential fragment's layout to its code. It stores the title TextView in
 * the fragment's commonTitleTv field and attaches one click listener to each of thirteen views,
 * and every listener forwards to the fragment's single onClick. Each clickable view is also kept
 * in an InnerUnbinder so that unbinding can null the field and detach the listeners. bind must
 * therefore complete before unbind, which reads those stored views without null checks.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class SelfHelpPreferentialFragment$$ViewBinder<T extends com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.main.SelfHelpPreferentialFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast relies on super.bind returning the unbinder made by createUnbinder below, which
    // here is always an InnerUnbinder.
    SelfHelpPreferentialFragment$$ViewBinder.InnerUnbinder unbinder = (SelfHelpPreferentialFragment$$ViewBinder.InnerUnbinder) super.bind(finder, target, source);
    View view;
    // ButterKnife's findRequiredView throws with the quoted description when the id is absent from
    // the bound layout, so every id used here must exist in that layout.
    view = finder.<TextView>findRequiredView(source, R.id.common_title_tv, "field 'commonTitleTv'");
    target.commonTitleTv = finder.<TextView>castView(view, R.id.common_title_tv, "field 'commonTitleTv'");
    view = finder.findRequiredView(source, R.id.common_exit_iv, "method 'onClick'");
    // Keeping the view in the unbinder is what lets unbind detach this listener later.
    unbinder.commonExitView = view;
    // ButterKnife's DebouncingOnClickListener ignores further debounced clicks until its posted
    // re-enable runs, so a quick double tap opens a destination only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The option views below repeat the same pattern. Every listener calls the same onClick, which
    // tells the options apart by view id, so a bound view whose id has no case there does nothing.
    view = finder.findRequiredView(source, R.id.deposi_tv, "method 'onClick'");
    unbinder.depositView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.wash_tv, "method 'onClick'");
    unbinder.washView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ti_yan_jin_tv, "method 'onClick'");
    unbinder.tiYanJinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.jin_ji_tv, "method 'onClick'");
    unbinder.jinJiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.jiu_yuan_jin_tv, "method 'onClick'");
    unbinder.jiuYuanJinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.monthly_vip_free_gift_tv, "method 'onClick'");
    unbinder.monthlyVipFreeGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.monthly_vip_deposit_feedback_tv, "method 'onClick'");
    unbinder.monthlyVipDepositFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.birthday_gift_tv, "method 'onClick'");
    unbinder.birthdayGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.self_help_preferential_daily_check_in_tv, "method 'onClick'");
    unbinder.dailyCheckInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.self_help_preferential_deposit_four_step_tv, "method 'onClick'");
    unbinder.depositFourStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.self_help_preferential_limit_time_tuzhuang_tv, "method 'onClick'");
    unbinder.limitTimeTuzhuangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.self_help_preferential_coupon_area_tv, "method 'onClick'");
    unbinder.couponAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  /**
   * Supplies the subclassed unbinder, so the object that bind fills has a field for each of this
   * fragment's clickable views.
   */
  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the clickable views captured during bind; the fields are package-private so that bind
   * can assign them directly.
   */
  protected static class InnerUnbinder<T extends com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.main.SelfHelpPreferentialFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
    View commonExitView;

    View depositView;

    View washView;

    View tiYanJinView;

    View jinJiView;

    View jiuYuanJinView;

    View monthlyVipFreeGiftView;

    View monthlyVipDepositFeedbackView;

    View birthdayGiftView;

    View dailyCheckInView;

    View depositFourStepView;

    View limitTimeTuzhuangView;

    View couponAreaView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // The parent unbind runs first; then the title reference is cleared and every stored
      // listener is removed. Each stored view must be non-null, which holds only after a completed
      // bind.
      super.unbind(target);
      target.commonTitleTv = null;

      commonExitView.setOnClickListener(null);
      depositView.setOnClickListener(null);
      washView.setOnClickListener(null);
      tiYanJinView.setOnClickListener(null);
      jinJiView.setOnClickListener(null);
      jiuYuanJinView.setOnClickListener(null);
      monthlyVipFreeGiftView.setOnClickListener(null);
      monthlyVipDepositFeedbackView.setOnClickListener(null);
      birthdayGiftView.setOnClickListener(null);
      dailyCheckInView.setOnClickListener(null);
      depositFourStepView.setOnClickListener(null);
      limitTimeTuzhuangView.setOnClickListener(null);
      couponAreaView.setOnClickListener(null);
    }
  }
}
