/*
 * Binds the quota-record fragment's views after the base binder has run: it fills the fragment's
 * view fields from the layout and routes clicks on the two date fields, the back icon and the
 * inquire button to the fragment's single onClick, which tells them apart by view id. The views
 * carrying listeners are kept in an inner unbinder so that unbinding can detach the listeners and
 * clear the fields; bind must come before unbind, which assumes those views are set.
 */
package com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.record.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class QuotaRecordFragment$$ViewBinder<T extends QuotaRecordFragment> extends BaseFragment$$ViewBinder<T>{
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> viewBinding = (InnerUnbinder<T>) super.bind(finder, target, source);
    View view;
    // findRequiredView fails with an error naming the field when the layout lacks the id, so every
    // bound view here must exist in the fragment layout.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onClick'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    viewBinding.startTimeView = view;
    // The debouncing listener drops a click that arrives right after another one, so a quick
    // double tap does not start two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onClick'");
    target.tvEndTime = finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
    viewBinding.endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBinding.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_immediately_inquire, "method 'onClick'");
    viewBinding.inquireView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    return viewBinding;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the four clickable views only so unbind can remove their listeners; the text and list
   * views need no entry here because unbind just nulls them on the target.
   */
  protected static class InnerUnbinder<T extends QuotaRecordFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
    View startTimeView;
    View endTimeView;
    View backView;
    View inquireView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);
      target.tvTitle = null;
      startTimeView.setOnClickListener(null);
      target.tvStartTime = null;
      endTimeView.setOnClickListener(null);
      target.tvEndTime = null;
      target.rv = null;
      backView.setOnClickListener(null);
      inquireView.setOnClickListener(null);
    }
  }
}
