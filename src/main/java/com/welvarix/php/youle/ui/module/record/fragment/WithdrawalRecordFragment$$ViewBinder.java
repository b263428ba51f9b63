/*
 * Binds WithdrawalRecordFragment's title, header container and list views from the inflated
 * layout, and sends clicks on the back view to backPreviousPage through a debounced listener. bind
 * lets the base binder run first and then extends the unbinder it returns. createUnbinder produces
 * this file's InnerUnbinder, which is the type the cast after super.bind expects. That unbinder
 * keeps the back view so unbind can drop its listener after clearing the fields.
 */
package com.welvarix.php.youle.ui.module.record.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class WithdrawalRecordFragment$$ViewBinder<T extends WithdrawalRecordFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    // findRequiredView throws if the id is absent from source, putting the quoted field or method
    // name into the error message.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.fl_header, "field 'flHeader'");
    target.flHeader = finder.castView(view, R.id.fl_header, "field 'flHeader'");
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'backPreviousPage'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.backPreviousPage();
      }
    });
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends WithdrawalRecordFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
    /**
     * Held only so unbind can reach the view and detach its click listener.
     */
    View backView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);
      target.tvTitle = null;
      target.flHeader = null;
      target.rv = null;
      this.backView.setOnClickListener(null);
    }
  }
}
