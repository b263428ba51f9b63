/*
 * Binds an optional swipe layout into a BaseLazyFragment and returns an unbinder that clears it
 * later; unbinding twice throws.
 */
package com.welvarix.php.youle.ui.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvarix.youle.R;

public class BaseLazyFragment$$ViewBinder<T extends com.welvarix.php.youle.ui.base.BaseLazyFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // The id may be missing from the layout, so the field can end up null, which the fragment's
    // @Nullable field allows.
    view = finder.findOptionalView(source, R.id.common_swipe, null);
    target.mSwipeRefreshLayout = finder.castView(view, R.id.common_swipe, "field 'mSwipeRefreshLayout'");
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  public static class InnerUnbinder<T extends com.welvarix.php.youle.ui.base.BaseLazyFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after the first unbind makes any second call fail fast here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mSwipeRefreshLayout = null;
    }
  }
}
