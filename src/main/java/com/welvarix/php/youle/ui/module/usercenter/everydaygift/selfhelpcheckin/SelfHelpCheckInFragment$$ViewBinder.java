/*
 * Connects the check-in fragment's layout to its fields and sends clicks from five views to the
 * fragment's single onClick, then undoes both on unbind. bind lets the superclass bind first and
 * hands back its unbinder. It then finds each required view by id and casts it into the matching
 * target field. For clickable views it also keeps the view on the unbinder and attaches a
 * debouncing click listener. The unbinder later clears those fields and listeners.
 */
package com.welvarix.php.youle.ui.module.usercenter.everydaygift.selfhelpcheckin;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.youle.R;

public class SelfHelpCheckInFragment$$ViewBinder<T extends com.welvarix.php.youle.ui.module.usercenter.everydaygift.selfhelpcheckin.SelfHelpCheckInFragment> extends com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast relies on super.bind returning the unbinder built by createUnbinder, which this
    // class overrides to return an InnerUnbinder.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // a layout change surfaces at bind time instead of as a later null field.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // This view fills a field and also takes clicks. It is stored on the unbinder so unbind can
    // remove the listener.
    view = finder.findRequiredView(source, R.id.common_header_function_tv, "field 'tvFunction' and method 'onClick'");
    target.tvFunction = finder.castView(view, R.id.common_header_function_tv, "field 'tvFunction'");
    unbinder.functionView = view;
    // Every clickable view funnels into target.onClick, which switches on the view id. The
    // debouncing listener drops rapid repeat clicks, so one tap on commit or sign reaches the
    // fragment only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_check_in_bonus_over, "field 'tvCheckInBonusOver'");
    target.tvCheckInBonusOver = finder.castView(view, R.id.tv_check_in_bonus_over, "field 'tvCheckInBonusOver'");
    view = finder.findRequiredView(source, R.id.tv_sign_bonus, "field 'tvSignBonus'");
    target.tvSignBonus = finder.castView(view, R.id.tv_sign_bonus, "field 'tvSignBonus'");
    view = finder.findRequiredView(source, R.id.self_help_check_in_sign_ib, "field 'mSignIb' and method 'onClick'");
    target.mSignIb = finder.castView(view, R.id.self_help_check_in_sign_ib, "field 'mSignIb'");
    unbinder.signIbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.self_help_check_in_countdown_ll, "field 'mCountdownLl'");
    target.mCountdownLl = finder.castView(view, R.id.self_help_check_in_countdown_ll, "field 'mCountdownLl'");
    view = finder.findRequiredView(source, R.id.self_help_check_in_countdown_tv, "field 'mCountdownTv'");
    target.mCountdownTv = finder.castView(view, R.id.self_help_check_in_countdown_tv, "field 'mCountdownTv'");
    view = finder.findRequiredView(source, R.id.et_transfer_amount, "field 'etTransferAmount'");
    target.etTransferAmount = finder.castView(view, R.id.et_transfer_amount, "field 'etTransferAmount'");
    view = finder.findRequiredView(source, R.id.spinner_game_platform, "field 'spinnerGamePlatform'");
    target.spinnerGamePlatform = finder.castView(view, R.id.spinner_game_platform, "field 'spinnerGamePlatform'");
    // The back view is bound only for its click and has no field on the fragment. The unbinder's
    // backView is therefore the only handle for clearing its listener later.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_show_game_platform, "method 'onClick'");
    unbinder.showPlatformView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_commit, "method 'onClick'");
    unbinder.commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Supplies the subclass unbinder so the extra view references below exist on the object that
   * bind fills.
   */
  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the views that carry click listeners so their listeners can be cleared on unbind.
   */
  protected static class InnerUnbinder<T extends com.welvarix.php.youle.ui.module.usercenter.everydaygift.selfhelpcheckin.SelfHelpCheckInFragment> extends com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder.InnerUnbinder<T> {
    View functionView;
    View signIbView;
    View backView;
    View showPlatformView;
    View commitView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // The superclass first releases the base fragment's own bindings; this class then releases
      // the fields and listeners it added.
      super.unbind(target);

      target.tvTitle = null;
      // Each listener captures the target fragment, so removing it keeps the view from holding the
      // fragment after unbind.
      functionView.setOnClickListener(null);
      target.tvFunction = null;
      target.tvCheckInBonusOver = null;
      target.tvSignBonus = null;
      signIbView.setOnClickListener(null);
      target.mSignIb = null;
      target.mCountdownLl = null;
      target.mCountdownTv = null;
      target.etTransferAmount = null;
      target.spinnerGamePlatform = null;
      backView.setOnClickListener(null);
      showPlatformView.setOnClickListener(null);
      commitView.setOnClickListener(null);
    }
  }
}
