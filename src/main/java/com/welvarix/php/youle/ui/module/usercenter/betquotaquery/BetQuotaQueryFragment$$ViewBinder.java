/*
 * Wires BetQuotaQueryFragment's views and click handlers from its inflated layout and undoes that
 * wiring on unbind. bind first runs the base binder, then looks up each required view by id and
 * stores the text, spinner and list views into the fragment's fields. It routes the two time
 * labels, back, the platform arrow and the inquire button to the fragment's single onClick. Views
 * that carry listeners are kept in InnerUnbinder so unbind can detach them after nulling the
 * fragment's fields.
 */
package com.welvarix.php.youle.ui.module.usercenter.betquotaquery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.commonlibrary.widget.MySpinner;
import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class BetQuotaQueryFragment$$ViewBinder<T extends BetQuotaQueryFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast relies on createUnbinder below returning this class's InnerUnbinder.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error naming the quoted field or method if the id is missing
    // from the layout, so every id here must exist in fragment_bet_quota_query.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onClick'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    unbinder.tvStartTimeView = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself on the
    // main thread, so a quick double tap triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onClick'");
    target.tvEndTime = finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
    unbinder.tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.spinner_game_platform, "field 'spinnerGamePlatform'");
    target.spinnerGamePlatform = finder.castView(view, R.id.spinner_game_platform, "field 'spinnerGamePlatform'");
    view = finder.findRequiredView(source, R.id.tv_total_bet_quota, "field 'tvTotalBetQuota'");
    target.tvTotalBetQuota = finder.castView(view, R.id.tv_total_bet_quota, "field 'tvTotalBetQuota'");
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    // Back, the platform arrow and inquire have no field in the fragment, so they are recorded
    // only on the unbinder for listener removal.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    unbinder.ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_show_game_platforms, "method 'onClick'");
    unbinder.ivShowGamePlatforms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_immediately_inquire, "method 'onClick'");
    unbinder.btImmediatelyInquire = view;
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
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds each clickable view so unbind can clear its listener; these fields are filled during
   * bind.
   */
  protected static class InnerUnbinder<T extends BetQuotaQueryFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
    View tvStartTimeView;

    View tvEndTimeView;

    View ivBack;

    View ivShowGamePlatforms;

    View btImmediatelyInquire;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // Base unbinding runs first. The fragment's bound fields are then nulled so it no longer
      // references the detached views, and finally the listeners are cleared so those views stop
      // calling back into the fragment.
      super.unbind(target);
      target.tvTitle = null;
      target.tvStartTime = null;
      target.tvEndTime = null;
      target.spinnerGamePlatform = null;
      target.tvTotalBetQuota = null;
      target.rv = null;

      tvStartTimeView.setOnClickListener(null);
      tvEndTimeView.setOnClickListener(null);
      ivBack.setOnClickListener(null);
      ivShowGamePlatforms.setOnClickListener(null);
      btImmediatelyInquire.setOnClickListener(null);
    }
  }
}
