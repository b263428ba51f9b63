/*
 * Binds MallExchangeFragment's title text, content frame and back button through ButterKnife,
 * after the base fragment's bindings from the superclass. Each required-view lookup fails with the
 * quoted field name if the view is missing from the layout. The back button's listener calls the
 * fragment's onClick, and the inner unbinder keeps that button so unbinding can clear the fields
 * and detach the listener.
 */
package com.welvarix.php.youle.ui.module.usercenter.mallexchange;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.youle.R;

public class MallExchangeFragment$$ViewBinder<T extends com.welvarix.php.youle.ui.module.usercenter.mallexchange.MallExchangeFragment> extends com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder<T> {
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.fl, "field 'fl'");
    target.fl = finder.castView(view, R.id.fl, "field 'fl'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    // Kept on the unbinder because the fragment has no field for the back view, yet its listener
    // must be removed on unbind.
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      // The debouncing listener filters rapid repeated clicks, so a fast double tap calls onClick
      // once.
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.welvarix.php.youle.ui.module.usercenter.mallexchange.MallExchangeFragment> extends com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder.InnerUnbinder<T> {
    View backView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    protected void unbind(T target) {
      super.unbind(target);

      target.tvTitle = null;
      target.fl = null;

      // Removing the listener drops its reference to the fragment.
      backView.setOnClickListener(null);
    }
  }
}
