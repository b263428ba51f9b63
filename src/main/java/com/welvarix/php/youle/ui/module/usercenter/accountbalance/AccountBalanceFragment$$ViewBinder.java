/*
 * Wires the account balance fragment's layout to its fields and click handlers. The base
 * fragment's views are bound first, then this class binds three required views by id. The back and
 * deposit views get debounced listeners that call the fragment's onClick and deposit. Those two
 * views are kept on the unbinder so that unbind can detach their listeners and null the fields
 * again.
 */
package com.welvarix.php.youle.ui.module.usercenter.accountbalance;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class AccountBalanceFragment$$ViewBinder<T extends com.welvarix.php.youle.ui.module.usercenter.accountbalance.AccountBalanceFragment> extends com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder<T> {
  @Override
  public butterknife.Unbinder bind(butterknife.internal.Finder finder, final T target, final Object source) {
    // The cast expects the InnerUnbinder produced by createUnbinder below, which has room for the
    // two click views.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    android.view.View view;
    // findRequiredView fails with the given description if the id is absent from the inflated
    // layout, so every id here must exist in the fragment's layout.
    view = (android.view.View) finder.findRequiredView(source, R.id.tv_title, "field 'titleTv'");
    target.titleTv = (TextView) finder.castView(view, R.id.tv_title, "field 'titleTv'");
    view = (android.view.View) finder.findRequiredView(source, R.id.tv_main_account_balance, "field 'tvMainAccountBalance'");
    target.tvMainAccountBalance = (TextView) finder.castView(view, R.id.tv_main_account_balance, "field 'tvMainAccountBalance'");
    view = (android.view.View) finder.findRequiredView(source, R.id.account_balance_rv, "field 'accountBalanceRv'");
    target.accountBalanceRv = (RecyclerView) finder.castView(view, R.id.account_balance_rv, "field 'accountBalanceRv'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    unbinder.backView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on back or deposit
    // triggers the handler once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.account_balance_deposit_tv, "method 'deposit'");
    unbinder.depositView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.deposit();
      }
    });
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.welvarix.php.youle.ui.module.usercenter.accountbalance.AccountBalanceFragment> extends com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder.InnerUnbinder<T> {
    /**
     * Held only so unbind can remove the listeners it set; the listeners capture target, the
     * fragment.
     */
    android.view.View backView;

    android.view.View depositView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);
      // Fields are nulled after the base unbind so the fragment no longer references views of a
      // destroyed layout.
      target.titleTv = null;
      target.tvMainAccountBalance = null;
      target.accountBalanceRv = null;
      // Clearing the listeners stops a late click from calling into an unbound fragment.
      backView.setOnClickListener(null);
      depositView.setOnClickListener(null);
    }
  }
}
