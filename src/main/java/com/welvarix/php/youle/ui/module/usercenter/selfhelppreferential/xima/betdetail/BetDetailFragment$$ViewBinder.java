/*
 * Wires BetDetailFragment's views after inflation, with the base fragment binder running first. It
 * looks up the title text view and the recycler view into the fragment's fields, and attaches a
 * debounced click listener to the back icon that calls back(). The returned unbinder keeps the
 * back view, so unbind can remove that listener as well as null the fields.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.xima.betdetail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class BetDetailFragment$$ViewBinder<T extends com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.xima.betdetail.BetDetailFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView fails if the id is missing from the inflated layout; the description string
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'back'");
    // The back view is stored on the unbinder so unbind can detach its listener later.
    unbinder.backView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so back() is not called twice in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.xima.betdetail.BetDetailFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
    View backView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);

      target.tvTitle = null;
      target.rv = null;

      // Clearing the listener drops the view's reference to the fragment once the views are
      // released.
      backView.setOnClickListener(null);
    }
  }
}
