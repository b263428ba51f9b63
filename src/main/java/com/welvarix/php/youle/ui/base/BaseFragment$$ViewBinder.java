/*
 * Fills BaseFragment's swipe-layout field from a view hierarchy and returns an unbinder that
 * clears it again. bind looks up common_swipe as an optional view and casts it into the field. The
 * unbinder holds the fragment until its single unbind call.
 */
package com.welvarix.php.youle.ui.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvarix.youle.R;

public class BaseFragment$$ViewBinder<T extends BaseFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The lookup is optional, so a layout without common_swipe leaves the field null instead of
    // failing.
    view = finder.findOptionalView(source, R.id.common_swipe, null);
    target.mSwipeRefreshLayout = finder.castView(view, R.id.common_swipe, "field 'mSwipeRefreshLayout'");
    return unbinder;
  }

  /**
   * A subclass binder can override this to return an unbinder that also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Simplifies the unbinding of views in Fragments.
   *
   * @param <T> The type of the Fragment to unbind.
   */
  public static class InnerUnbinder<T extends BaseFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call throws
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mSwipeRefreshLayout = null;
    }
  }
}
