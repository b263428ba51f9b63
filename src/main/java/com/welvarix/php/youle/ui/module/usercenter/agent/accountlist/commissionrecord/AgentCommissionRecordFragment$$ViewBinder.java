/*
 * Binds the fragment's layout views to its fields with ButterKnife's Finder and routes clicks on
 * the date text, back icon and search button to target.onClick. bind first runs the base binder
 * and then extends the unbinder it returns. The three clickable views are kept on that unbinder so
 * that unbind can detach their listeners and null the view fields after the base unbind has run.
 */
package com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.commissionrecord;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.commonlibrary.widget.MarqueeTextView;
import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class AgentCommissionRecordFragment$$ViewBinder<T extends AgentCommissionRecordFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast relies on the base bind returning the object built by createUnbinder below, which
    // is why that method is overridden here.
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
    View view;
    // If the id is not found in the layout, findRequiredView raises an error, and the description
    // string names the field in that error.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.commission_date_tv, "field 'commissionDateTv' and method 'onClick'");
    target.commissionDateTv = finder.castView(view, R.id.commission_date_tv, "field 'commissionDateTv'");
    // The date text is both a bound field and a click target, so its view is kept here for unbind
    // to clear its listener.
    unbinder.dateView = view;
    // DebouncingOnClickListener collapses rapid repeated clicks into one call to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.commission_record_total_xi_ma_tv, "field 'commissionRecordTotalXiMaTv'");
    target.commissionRecordTotalXiMaTv = finder.castView(view, R.id.commission_record_total_xi_ma_tv, "field 'commissionRecordTotalXiMaTv'");
    view = finder.findRequiredView(source, R.id.commission_record_total_deposit_tv, "field 'commissionRecordTotalDepositTv'");
    target.commissionRecordTotalDepositTv = finder.castView(view, R.id.commission_record_total_deposit_tv, "field 'commissionRecordTotalDepositTv'");
    view = finder.findRequiredView(source, R.id.commission_record_total_other_tv, "field 'commissionRecordTotalOtherTv'");
    target.commissionRecordTotalOtherTv = finder.castView(view, R.id.commission_record_total_other_tv, "field 'commissionRecordTotalOtherTv'");
    view = finder.findRequiredView(source, R.id.agent_commission_rv, "field 'agentCommissionRv'");
    target.agentCommissionRv = finder.castView(view, R.id.agent_commission_rv, "field 'agentCommissionRv'");
    // The back icon and the search button get no field, only a click handler, so the unbinder
    // reference is the only handle kept to them.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    unbinder.backView = view;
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
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AgentCommissionRecordFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
    View dateView;

    View searchView;

    View backView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Each anonymous listener captures the target fragment, so listeners are removed and fields
     * nulled to drop the links between the fragment and its views.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);

      target.tvTitle = null;

      dateView.setOnClickListener(null);
      target.commissionDateTv = null;

      target.commissionRecordTotalXiMaTv = null;

      target.commissionRecordTotalDepositTv = null;

      target.commissionRecordTotalOtherTv = null;

      target.agentCommissionRv = null;

      backView.setOnClickListener(null);
      searchView.setOnClickListener(null);
    }
  }
}
