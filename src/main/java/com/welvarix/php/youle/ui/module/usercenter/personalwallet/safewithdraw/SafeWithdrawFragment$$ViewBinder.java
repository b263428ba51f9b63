/*
 * Binds SafeWithdrawFragment's views and back click after the BaseFragment binder has done its own
 * binding, and undoes both on unbind. bind finds the title, the balance text and the tab layout by
 * id and wires the back icon. The returned InnerUnbinder later nulls those fields and detaches the
 * listener.
 */
package com.welvarix.php.youle.ui.module.usercenter.personalwallet.safewithdraw;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class SafeWithdrawFragment$$ViewBinder<T extends SafeWithdrawFragment> extends BaseFragment$$ViewBinder<T> {

  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView throws, naming the quoted field, when the id is missing from the layout, so
    // a renamed id fails at bind time.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.safe_withdraw_main_account_balance_tv, "field 'safeWithdrawMainAccountBalanceTv'");
    target.safeWithdrawMainAccountBalanceTv = finder.castView(view, R.id.safe_withdraw_main_account_balance_tv, "field 'safeWithdrawMainAccountBalanceTv'");
    view = finder.findRequiredView(source, R.id.safe_withdraw_tl, "field 'mSafeWithdrawTl'");
    target.mSafeWithdrawTl = finder.castView(view, R.id.safe_withdraw_tl, "field 'mSafeWithdrawTl'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onBackClicked'");
    unbinder.ivBackView = view;
    // DebouncingOnClickListener swallows a rapid second tap, so a double tap calls onBackClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SafeWithdrawFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
    /**
     * Kept so that unbind can clear the back icon's listener, which otherwise keeps referencing
     * the fragment.
     */
    View ivBackView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);

      // super.unbind runs first and clears the base class bindings; clearing these fields then
      // stops the fragment from holding views after unbinding.
      target.tvTitle = null;
      target.safeWithdrawMainAccountBalanceTv = null;
      target.mSafeWithdrawTl = null;

      ivBackView.setOnClickListener(null);
    }
  }
}
