/*
 * Binds the account settings fragment's views. super.bind does the base-class bindings and returns
 * the unbinder, then this class binds the title and attaches click listeners to the back arrow and
 * four menu entries, and every listener calls the fragment's single onClick. The inner unbinder
 * keeps each clickable view so that unbind can remove all five listeners and clear the title
 * field.
 */
package com.welvarix.php.youle.ui.module.usercenter.accountsettings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

/**
 * @description 账号设置
 */

public class AccountSettingsFragment$$ViewBinder<T extends AccountSettingsFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast assumes super.bind returned the InnerUnbinder made by createUnbinder below; another
    // unbinder type would throw here.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the layout lacks this id; the quoted text names the member in
    // that error.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    // Each clickable view is kept on the unbinder so its listener can be removed in unbind.
    unbinder.ivBackView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not open the same
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.account_settings_personal_information_tv, "method 'onClick'");
    unbinder.personalInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.account_settings_change_login_password_tv, "method 'onClick'");
    unbinder.changeLoginPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.account_settings_payment_password_tv, "method 'onClick'");
    unbinder.paymentPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.account_settings_gesture_unlock_tv, "method 'onClick'");
    unbinder.gestureUnlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AccountSettingsFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
    View ivBackView;
    View personalInformationView;
    View changeLoginPasswordView;
    View paymentPasswordView;
    View gestureUnlockView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Only mTvTitle is a bound field; the other five views were kept just to detach their
     * listeners.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);

      target.mTvTitle = null;

      ivBackView.setOnClickListener(null);
      personalInformationView.setOnClickListener(null);
      changeLoginPasswordView.setOnClickListener(null);
      paymentPasswordView.setOnClickListener(null);
      gestureUnlockView.setOnClickListener(null);
    }
  }
}
