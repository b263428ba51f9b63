/*
 * Binds LoginFragment's views on top of the BaseFragment bindings. bind calls super.bind first and
 * casts the unbinder it returns to this class's InnerUnbinder, the type createUnbinder below
 * builds. It fills the title, account, password, clear-icon and save-password fields. Clicks on
 * the back, login, register, forgot-password, clear and verification-code views all go to
 * onClick(View). Show-password checkbox changes go to onPwdShowStatusChanged. The unbinder keeps
 * each view that got a listener so unbind can detach it.
 */
package com.welvarix.php.youle.ui.module.usercenter.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class LoginFragment$$ViewBinder<T extends LoginFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast throws ClassCastException if super.bind returns any other Unbinder type.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tv_title, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.et_account, "field 'et_account'");
    target.et_account = finder.castView(view, R.id.et_account, "field 'et_account'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'et_pwd'");
    target.et_pwd = finder.castView(view, R.id.et_pwd, "field 'et_pwd'");
    // The clear icon is both a field and a click target, so it is stored on the target and in the
    // unbinder.
    view = finder.findRequiredView(source, R.id.iv_username_clear, "field 'iv_username_clear' and method 'onClick'");
    target.iv_username_clear = finder.castView(view, R.id.iv_username_clear, "field 'iv_username_clear'");
    unbinder.view2131297120 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_login_pwd_status, "field 'cb_login_pwd_status'");
    target.cb_login_pwd_status = finder.castView(view, R.id.cb_login_pwd_status, "field 'cb_login_pwd_status'");
    // The show-password checkbox has no field. Only its change listener is bound, and the view is
    // kept so unbind can remove that listener.
    view = finder.findRequiredView(source, R.id.cb_pwd_show_status, "method 'onPwdShowStatusChanged'");
    unbinder.view2131296532 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onPwdShowStatusChanged(p0, p1);
        }
      });
    // The remaining views are only click targets. All of them go to the same onClick(View), which
    // switches on the view id.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    unbinder.view2131297090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_login, "method 'onClick'");
    unbinder.view2131296471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_click_register, "method 'onClick'");
    unbinder.view2131296461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "method 'onClick'");
    unbinder.view2131297663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_verify_code, "method 'onClick'");
    unbinder.ivVerifyCodeView = view;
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

  /**
   * Holds every view this class gave a listener, including views with no field on the target, so
   * unbind can still reach them.
   */
  protected static class InnerUnbinder<T extends LoginFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
    View view2131296461;

    View view2131296471;

    View view2131296532;

    View view2131297090;

    View view2131297120;

    View view2131297663;

    View ivVerifyCodeView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // The base bindings are cleared before this class clears its own.
      super.unbind(target);

      target.titleTv = null;
      target.et_account = null;
      target.et_pwd = null;
      // Listeners are cleared through the saved views rather than through the target's fields.
      // Several of these views have no field, and some fields are already null at this point.
      view2131297120.setOnClickListener(null);
      target.iv_username_clear = null;
      target.cb_login_pwd_status = null;
      ((CompoundButton) view2131296532).setOnCheckedChangeListener(null);
      view2131297090.setOnClickListener(null);
      view2131296471.setOnClickListener(null);
      view2131296461.setOnClickListener(null);
      view2131297663.setOnClickListener(null);
      ivVerifyCodeView.setOnClickListener(null);
    }
  }
}
