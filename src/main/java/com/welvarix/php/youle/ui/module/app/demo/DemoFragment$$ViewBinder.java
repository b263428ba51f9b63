/*
 * Binds the demo fragment's RecyclerView on top of the base fragment's bindings. bind looks up the
 * required recycler_view and stores it in mRecyclerView, and the inner unbinder clears that field
 * after the base unbind has run.
 */
package com.welvarix.php.youle.ui.module.app.demo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvarix.youle.R;

public class DemoFragment$$ViewBinder<T extends com.welvarix.php.youle.ui.module.app.demo.DemoFragment> extends com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the given description if the layout has no recycler_view.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");

    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    // Supplies this class's unbinder type so the result of the base bind can be cast to it.
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.welvarix.php.youle.ui.module.app.demo.DemoFragment>
      extends com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);

      target.mRecyclerView = null;
    }

  }
}
