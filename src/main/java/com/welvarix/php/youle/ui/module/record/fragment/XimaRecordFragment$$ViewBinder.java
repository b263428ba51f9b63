/*
 * Wires XimaRecordFragment to its layout. It looks up the title, header frame and RecyclerView
 * into the fragment's fields, and attaches a DebouncingOnClickListener to the back view that calls
 * backPreviousPage. The cast at the start of bind depends on createUnbinder being overridden to
 * build the InnerUnbinder below. InnerUnbinder stores the back view, so unbind can null the three
 * fields and remove that listener.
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

public class XimaRecordFragment$$ViewBinder<T extends XimaRecordFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.fl_header, "field 'flHeader'");
    target.flHeader = finder.castView(view, R.id.fl_header, "field 'flHeader'");
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    // The description names the method being bound, not a field, so a missing view reports the
    // click handler.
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

  protected static class InnerUnbinder<T extends XimaRecordFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
    View backView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * The base unbinder runs first; then this subclass's fields and listener are released.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);
      target.tvTitle = null;
      target.flHeader = null;
      target.rv = null;
      this.backView.setOnClickListener(null);
    }
  }
}
