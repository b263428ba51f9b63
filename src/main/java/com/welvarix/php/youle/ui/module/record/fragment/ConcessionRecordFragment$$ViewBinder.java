/*
 * Binds a ConcessionRecordFragment to its inflated layout. bind looks up the title, header
 * container and list by id through the Finder and stores them in the fragment's fields. It also
 * routes clicks on the back view to backPreviousPage. The base bind runs first and must return the
 * InnerUnbinder made by createUnbinder. The unbinder keeps the back view so that unbind can clear
 * its listener after nulling the fields.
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

public class ConcessionRecordFragment$$ViewBinder<T extends ConcessionRecordFragment>
    extends BaseFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast holds only if the base bind returns the object built by createUnbinder below.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.fl_header, "field 'flHeader'");
    target.flHeader = finder.castView(view, R.id.fl_header, "field 'flHeader'");
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    // The back view is not stored in the fragment, only in the unbinder, because it is needed
    // solely for its click handler.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'backPreviousPage'");
    unbinder.ivBack = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick runs. target is final so
    // this anonymous class can capture it.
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

  protected static class InnerUnbinder<T extends ConcessionRecordFragment>
      extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
    /**
     * Kept so unbind can reach the back view, which has no field in the fragment.
     */
    View ivBack;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);

      target.tvTitle = null;
      target.flHeader = null;
      target.rv = null;

      // Clearing the listener drops the anonymous class's reference to the fragment once the views
      // are released.
      ivBack.setOnClickListener(null);
    }
  }
}
