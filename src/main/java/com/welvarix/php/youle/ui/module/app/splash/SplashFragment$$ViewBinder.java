/*
 * Fills SplashFragment's fields from its layout: bind looks up the countdown view and splash image
 * by id and routes the countdown's clicks to target.onClick, and the inner unbinder undoes exactly
 * this. The parent binder runs first in both directions, so base fields are bound before these
 * ones and released before them too.
 */
package com.welvarix.php.youle.ui.module.app.splash;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.php.youle.ui.widget.CountDownView;
import com.welvarix.youle.R;

public class SplashFragment$$ViewBinder<T extends SplashFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the given description if the layout lacks the id, so the layout
    // must contain both views.
    view = finder.findRequiredView(source, R.id.cdv, "field 'cdv' and method 'onClick'");
    target.cdv = finder.castView(view, R.id.cdv, "field 'cdv'");
    // Kept on the unbinder so unbind can detach the click listener from the view itself, not
    // through the target's field.
    unbinder.cdvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_splash, "field 'ivSplash'");
    target.ivSplash = finder.castView(view, R.id.iv_splash, "field 'ivSplash'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SplashFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
    View cdvView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);

      cdvView.setOnClickListener(null);
      target.cdv = null;
      target.ivSplash = null;
    }
  }
}
