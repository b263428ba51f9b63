/*
 * Connects MobileBetFragment's annotated fields and back button to views in its layout, and undoes
 * this on unbind. bind runs the parent binder first, fills tvTitle and recyclerView, and sends
 * back-button clicks to the fragment's onClick. The returned unbinder keeps the back view so it
 * can detach that listener later.
 */
package com.welvarix.php.youle.ui.module.usercenter.mobilebet;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class MobileBetFragment$$ViewBinder<T extends com.welvarix.php.youle.ui.module.usercenter.mobilebet.MobileBetFragment> extends com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The parent bind creates the unbinder through createUnbinder below, so this cast holds.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rv, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    unbinder.backView = view;
    // Debouncing drops clicks that arrive in quick succession, so a rapid double tap calls onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.welvarix.php.youle.ui.module.usercenter.mobilebet.MobileBetFragment> extends com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder.InnerUnbinder<T> {
    View backView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);
      target.tvTitle = null;
      target.recyclerView = null;
      // Clearing the listener drops its reference to the fragment, and the fields are nulled so
      // the views can't be reached after unbinding.
      backView.setOnClickListener(null);
    }
  }
}
