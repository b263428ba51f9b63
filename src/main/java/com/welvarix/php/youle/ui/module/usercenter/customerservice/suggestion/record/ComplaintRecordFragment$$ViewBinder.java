/*
 * Binds the fragment's RecyclerView for ButterKnife, on top of the base lazy fragment's binder.
 * bind runs the base binding first, then looks up the view with id rv and assigns it to target.rv.
 * unbind clears that field after the base unbind runs.
 */
package com.welvarix.php.youle.ui.module.usercenter.customerservice.suggestion.record;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvarix.php.youle.ui.base.BaseLazyFragment$$ViewBinder;
import com.welvarix.youle.R;

public class ComplaintRecordFragment$$ViewBinder<T extends ComplaintRecordFragment> extends BaseLazyFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
    View view;
    // findRequiredView throws if the layout has no view with this id, so the fragment's layout
    // must contain rv.
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    // Overriding the factory makes super.bind return this subclass's InnerUnbinder, which is what
    // makes the cast in bind valid.
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ComplaintRecordFragment> extends BaseLazyFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);
      // Nulling the field after the view is released stops the fragment from holding the destroyed
      // RecyclerView.
      target.rv = null;
    }
  }
}
