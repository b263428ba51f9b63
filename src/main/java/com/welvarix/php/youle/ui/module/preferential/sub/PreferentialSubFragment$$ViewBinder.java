/*
 * Connects PreferentialSubFragment to its views. bind first runs the parent binder's bindings,
 * then finds the required preferential_rv view and assigns it to mRecyclerView. The unbinder
 * created here clears that field after the parent's unbind has run.
 */
package com.welvarix.php.youle.ui.module.preferential.sub;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvarix.php.youle.ui.base.BaseLazyFragment$$ViewBinder;
import com.welvarix.youle.R;

public class PreferentialSubFragment$$ViewBinder<T extends PreferentialSubFragment> extends BaseLazyFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The cast holds because the parent's bind obtains its unbinder from createUnbinder, which
    // this class overrides to return InnerUnbinder.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the layout has no preferential_rv, so the view must exist in the
    // fragment's layout.
    view = finder.findRequiredView(source, R.id.preferential_rv, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.preferential_rv, "field 'mRecyclerView'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends PreferentialSubFragment> extends BaseLazyFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // The parent's fields are released first, then this class's own field.
      super.unbind(target);
      target.mRecyclerView = null;
    }
  }
}
