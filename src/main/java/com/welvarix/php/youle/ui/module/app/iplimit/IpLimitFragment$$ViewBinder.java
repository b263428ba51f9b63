/*
 * Binds the location text field and the contact button's click handler on top of the base binding.
 * It returns an unbinder that clears them after the base unbind runs.
 */
package com.welvarix.php.youle.ui.module.app.iplimit;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class IpLimitFragment$$ViewBinder<T extends IpLimitFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.tv_ip_location, "field 'tvIpLocation'");
    target.tvIpLocation = finder.castView(view, R.id.tv_ip_location, "field 'tvIpLocation'");
    // The contact button has no field; only its view is kept, so unbind can detach the listener
    // that holds the fragment.
    view = finder.findRequiredView(source, R.id.bt_contact_online_customer, "method 'onClick'");
    unbinder.contactOnlineView = view;
    // Debouncing drops quick repeat taps, so one tap opens one page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    return unbinder;
  }

  @Override
  protected IpLimitFragment$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new IpLimitFragment$$ViewBinder.InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends IpLimitFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
    View contactOnlineView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);
      target.tvIpLocation = null;

      contactOnlineView.setOnClickListener(null);
    }
  }
}
