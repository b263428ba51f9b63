/*
 * Butter Knife binding for AgentAccountListFragment: bind finds the title TextView and eight
 * clickable views in the fragment's layout, and sends every click to the fragment's single
 * onClick. Each clickable view is kept in an InnerUnbinder so that unbind can remove the listeners
 * and clear the title field. The base binder's bind runs first, and its result is cast to this
 * class's InnerUnbinder, which createUnbinder supplies.
 */
package com.welvarix.php.youle.ui.module.usercenter.agent.accountlist;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class AgentAccountListFragment$$ViewBinder<T extends AgentAccountListFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast holds only while the base binder returns the unbinder built by createUnbinder
    // below; returning any other type would throw ClassCastException here.
    AgentAccountListFragment$$ViewBinder.InnerUnbinder unbinder = (AgentAccountListFragment$$ViewBinder.InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView throws IllegalStateException if the id is absent from the layout, and the
    // quoted description names the missing binding in that message.
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    // The view is stored so that unbind can reach it and remove the listener set on the next line.
    unbinder.ivBackView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled and
    // re-enabled on the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_quota_record, "method 'onClick'");
    unbinder.quotaRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_offline_proposal, "method 'onClick'");
    unbinder.offlineProposalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_platform_winning_or_losing, "method 'onClick'");
    unbinder.platformWinningOrLosingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_real_time_winning_or_losing, "method 'onClick'");
    unbinder.realTimeWinningOrLosingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_offline_member, "method 'onClick'");
    unbinder.offlineMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_commission_list, "method 'onClick'");
    unbinder.commissionListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_day_knot_commission, "method 'onClick'");
    unbinder.dayKnotCommissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overrides the base factory so that the super.bind call above receives an unbinder that has the
   * view fields declared below.
   */
  @Override protected AgentAccountListFragment$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new AgentAccountListFragment$$ViewBinder.InnerUnbinder<>(target);
  }

  /**
   * Holds the seven clickable views beyond the back icon plus the back icon itself, eight in all,
   * so their listeners can be cleared when the fragment's views are released.
   */
  protected static class InnerUnbinder<T extends AgentAccountListFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
    View ivBackView;
    View quotaRecordView;
    View offlineProposalView;
    View platformWinningOrLosingView;
    View realTimeWinningOrLosingView;
    View offlineMemberView;
    View commissionListView;
    View dayKnotCommissionView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * The base unbind runs first, then the title field and each click listener are cleared, which
     * removes the anonymous listeners' references to the target fragment.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);
      target.tvTitle = null;

      ivBackView.setOnClickListener(null);
      quotaRecordView.setOnClickListener(null);
      offlineProposalView.setOnClickListener(null);
      platformWinningOrLosingView.setOnClickListener(null);
      realTimeWinningOrLosingView.setOnClickListener(null);
      offlineMemberView.setOnClickListener(null);
      commissionListView.setOnClickListener(null);
      dayKnotCommissionView.setOnClickListener(null);
    }
  }
}
