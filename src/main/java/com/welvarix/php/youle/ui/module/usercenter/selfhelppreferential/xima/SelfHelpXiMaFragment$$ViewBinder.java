/*
 * Wires the fragment's layout to its fields and click handler, ButterKnife style. bind runs the
 * base binding first, then looks up each required view by id, casts it into the matching field,
 * and routes taps on the spinner, submit button, back arrow and rule text to the fragment's
 * onClick. Views that got listeners are kept in the unbinder so unbind can detach those listeners
 * and null the fields when the fragment's views go away.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.xima;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.commonlibrary.widget.MySpinner;
import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class SelfHelpXiMaFragment$$ViewBinder<T extends SelfHelpXiMaFragment> extends BaseFragment$$ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast holds because the base bind builds its unbinder through createUnbinder, which this
    // class overrides to return an InnerUnbinder.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    // View lookups and click binding.
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is missing, so
    // every view looked up here must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'commonTitleTv'");
    target.commonTitleTv = (TextView) finder.castView(view, R.id.tv_title, "field 'commonTitleTv'");
    view = finder.findRequiredView(source, R.id.xi_ma_game_platform_spinner, "field 'xiMaGamePlatformSpinner' and method 'onClick'");
    target.xiMaGamePlatformSpinner = (MySpinner) finder.castView(view, R.id.xi_ma_game_platform_spinner, "field 'xiMaGamePlatformSpinner'");
    // Kept so unbind can clear this listener later.
    unbinder.spinnerView = view;
    // The debouncing listener drops taps that come right after one already handled, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
    target.llContainer = (LinearLayout) finder.castView(view, R.id.ll_container, "field 'llContainer'");
    view = finder.findRequiredView(source, R.id.iv_level, "field 'ivUserLevel'");
    target.ivUserLevel = (ImageView) finder.castView(view, R.id.iv_level, "field 'ivUserLevel'");
    view = finder.findRequiredView(source, R.id.tv_user_level, "field 'tvUserLevel'");
    target.tvUserLevel = (TextView) finder.castView(view, R.id.tv_user_level, "field 'tvUserLevel'");
    view = finder.findRequiredView(source, R.id.tv_return_rate, "field 'tvReturnRate'");
    target.tvReturnRate = (TextView) finder.castView(view, R.id.tv_return_rate, "field 'tvReturnRate'");
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = (RecyclerView) finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.tv_total_money, "field 'tvTotleMoney'");
    target.tvTotleMoney = (TextView) finder.castView(view, R.id.tv_total_money, "field 'tvTotleMoney'");
    view = finder.findRequiredView(source, R.id.xi_ma_submit_btn, "field 'btnXima' and method 'onClick'");
    // Bound as a plain View since the fragment only toggles its enabled state and background.
    target.btnXima = view;
    unbinder.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back arrow and rule text have no field; only their listener is bound.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_rule_desc, "method 'onClick'");
    unbinder.ruleDescView = view;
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
    // Supplies the unbinder type that bind casts to.
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the views whose listeners must be removed on unbind, on top of what the base unbinder
   * clears.
   */
  protected static class InnerUnbinder<T extends SelfHelpXiMaFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
    View spinnerView;

    View submitView;

    View backView;

    View ruleDescView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // Base cleanup runs first, then this class's fields and listeners.
      super.unbind(target);

      // Clear bound fields and click listeners.
      target.commonTitleTv = null;
      spinnerView.setOnClickListener(null);
      target.xiMaGamePlatformSpinner = null;
      target.llContainer = null;
      target.ivUserLevel = null;
      target.tvUserLevel = null;
      target.tvReturnRate = null;
      target.rv = null;
      target.tvTotleMoney = null;
      submitView.setOnClickListener(null);
      target.btnXima = null;
      backView.setOnClickListener(null);
      ruleDescView.setOnClickListener(null);
    }
  }
}
