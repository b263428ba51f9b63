/*
 * Extends the base fragment binder for the tiger-machine boom fragment. bind lets the base class
 * bind its views first, then fills the title and list fields and hooks the back button to onClick
 * through a debouncing listener. Its InnerUnbinder clears the base bindings first, then these
 * fields, then the back button's listener.
 */
package com.welvarix.php.youle.ui.module.usercenter.everydaygift.tigermachine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class TigerMachineBoomFragment$$ViewBinder<T extends TigerMachineBoomFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast holds because the base bind builds its unbinder through createUnbinder, which this
    // class overrides to return its own InnerUnbinder.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    return unbinder;
  }

  @Override
  protected TigerMachineBoomFragment$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new TigerMachineBoomFragment$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TigerMachineBoomFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
    View backView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);
      target.tvTitle = null;
      target.rv = null;

      // backView is set only in bind, so unbind expects bind to have run first.
      backView.setOnClickListener(null);
    }
  }
}
