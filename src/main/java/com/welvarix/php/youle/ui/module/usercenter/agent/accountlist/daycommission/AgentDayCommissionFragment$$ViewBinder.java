/*
 * Wires AgentDayCommissionFragment to its layout: bind looks up each required view by id and
 * stores it in the fragment's field, and it routes four click targets to the fragment's single
 * onClick method, which tells them apart by view id. The matching unbinder keeps the clickable
 * views so that unbind can drop their listeners and clear the fragment's fields when the view goes
 * away.
 */
package com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.daycommission;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class AgentDayCommissionFragment$$ViewBinder<T extends AgentDayCommissionFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast relies on the parent returning the unbinder built by createUnbinder, which is
    // overridden below to create an InnerUnbinder that carries the extra view fields.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'commonTitleTv'");
    target.commonTitleTv = finder.castView(view, R.id.common_title_tv, "field 'commonTitleTv'");
    view = finder.findRequiredView(source, R.id.day_commission_total_amount_tv, "field 'dayCommissionTotalAmountTv'");
    target.dayCommissionTotalAmountTv = finder.castView(view, R.id.day_commission_total_amount_tv, "field 'dayCommissionTotalAmountTv'");
    view = finder.findRequiredView(source, R.id.day_commission_start_time_tv, "field 'dayCommissionStartTimeTv' and method 'onClick'");
    target.dayCommissionStartTimeTv = finder.castView(view, R.id.day_commission_start_time_tv, "field 'dayCommissionStartTimeTv'");
    // The view is kept on the unbinder because unbind must remove this listener even after the
    // fragment's field has been set to null.
    unbinder.startTimeView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a fast double tap cannot open two date pickers or start two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.day_commission_end_time_tv, "field 'dayCommissionEndTimeTv' and method 'onClick'");
    target.dayCommissionEndTimeTv = finder.castView(view, R.id.day_commission_end_time_tv, "field 'dayCommissionEndTimeTv'");
    unbinder.endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.day_commission_rv, "field 'dayCommissionRv'");
    target.dayCommissionRv = finder.castView(view, R.id.day_commission_rv, "field 'dayCommissionRv'");
    // The exit icon and the search button have no field on the fragment; only their click handlers
    // are bound.
    view = finder.findRequiredView(source, R.id.common_exit_iv, "method 'onClick'");
    unbinder.exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.day_commission_search_btn, "method 'onClick'");
    unbinder.searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AgentDayCommissionFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
    View startTimeView;
    View endTimeView;
    View exitView;
    View searchView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Clears the listeners on the four clickable views and nulls the five bound fields, so the
     * fragment no longer refers to the old view tree.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);

      target.commonTitleTv = null;
      target.dayCommissionTotalAmountTv = null;
      startTimeView.setOnClickListener(null);
      target.dayCommissionStartTimeTv = null;
      endTimeView.setOnClickListener(null);
      target.dayCommissionEndTimeTv = null;
      target.dayCommissionRv = null;
      exitView.setOnClickListener(null);
      searchView.setOnClickListener(null);
    }
  }
}
