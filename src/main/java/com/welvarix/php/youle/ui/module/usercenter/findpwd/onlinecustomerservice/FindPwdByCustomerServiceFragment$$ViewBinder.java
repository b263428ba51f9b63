/*
 * Binds the customer-service fragment. Taps on the contact button go, debounced, to the fragment's
 * no-argument onClick. The button is kept in the unbinder so that unbind can remove its listener.
 */
package com.welvarix.php.youle.ui.module.usercenter.findpwd.onlinecustomerservice;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class FindPwdByCustomerServiceFragment$$ViewBinder<T extends FindPwdByCustomerServiceFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the layout lacks this id; the button has no field on the
    // fragment, only a listener.
    view = finder.findRequiredView(source, R.id.bt_contact_online_customer, "method 'onClick'");
    unbinder.btContactOnlineCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FindPwdByCustomerServiceFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
    View btContactOnlineCustomerView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);

      // The stored view is the only reference to the button, so its listener is cleared through
      // that view after the base unbind.
      btContactOnlineCustomerView.setOnClickListener(null);
    }
  }
}
