/*
 * Connects OfflineProposalFragment to its layout: bind looks up each view by id in source and
 * stores it in the target's fields. For five clickable views it also installs a debounced listener
 * that forwards to target.onClick. Those clickable views are kept in InnerUnbinder so unbind can
 * remove their listeners and clear the target's fields when the fragment's views go away. bind
 * runs the base class first, so views bound there are set before these.
 */
package com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.record.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.commonlibrary.widget.MySpinner;
import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class OfflineProposalFragment$$ViewBinder<T extends OfflineProposalFragment> extends BaseFragment$$ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast holds because createUnbinder here builds an InnerUnbinder, the object this method
    // fills and returns.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // and castView does the same when the view's type does not fit the field.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onClick'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    unbinder.startTimeView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a fast double tap does not reach
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_member_account, "field 'etMemberAccount'");
    target.etMemberAccount = finder.castView(view, R.id.et_member_account, "field 'etMemberAccount'");
    view = finder.findRequiredView(source, R.id.tv_total_quota, "field 'tvTotalQuota'");
    target.tvTotalQuota = finder.castView(view, R.id.tv_total_quota, "field 'tvTotalQuota'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onClick'");
    target.tvEndTime = finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
    unbinder.endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.spinner_withdrawal_type, "field 'spinnerWithdrawalType' and method 'onClick'");
    target.spinnerWithdrawalType = finder.castView(view, R.id.spinner_withdrawal_type, "field 'spinnerWithdrawalType'");
    unbinder.withdrawalTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_total_dividend, "field 'tvTotalDividend'");
    target.tvTotalDividend = finder.castView(view, R.id.tv_total_dividend, "field 'tvTotalDividend'");
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    // iv_back and bt_immediately_inquire have no field on the fragment, so the unbinder's
    // references are the only way to reach them again in unbind.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_immediately_inquire, "method 'onClick'");
    unbinder.inquireView = view;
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
   * Holds the clickable views between bind and unbind; bind sets these package-visible fields
   * directly.
   */
  protected static class InnerUnbinder<T extends OfflineProposalFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
    View startTimeView;

    View endTimeView;

    View withdrawalTypeView;

    View backView;

    View inquireView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // Base bindings are released first, then listeners are detached and fields nulled so the
      // fragment keeps no views after its view hierarchy is gone.
      super.unbind(target);
      target.tvTitle = null;
      startTimeView.setOnClickListener(null);
      target.tvStartTime = null;
      target.etMemberAccount = null;
      target.tvTotalQuota = null;
      endTimeView.setOnClickListener(null);
      target.tvEndTime = null;
      withdrawalTypeView.setOnClickListener(null);
      target.spinnerWithdrawalType = null;
      target.tvTotalDividend = null;
      target.rv = null;
      backView.setOnClickListener(null);
      inquireView.setOnClickListener(null);
    }
  }
}
