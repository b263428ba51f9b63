/*
 * Binds ValidatePwdFragment's login-name label and password field to their views. It routes both
 * the dismiss and confirm buttons to the same onClick(View), which tells them apart by id. There
 * is no parent binder, so InnerUnbinder keeps the target itself and guards against being unbound
 * twice.
 */
package com.welvarix.php.youle.ui.module.usercenter.gesturepassword.validate;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvarix.youle.R;

public class ValidatePwdFragment$$ViewBinder<T extends ValidatePwdFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_login_name, "field 'tvLoginName'");
    target.tvLoginName = finder.castView(view, R.id.tv_login_name, "field 'tvLoginName'");
    view = finder.findRequiredView(source, R.id.et_login_pwd, "field 'etLoginPwd'");
    target.etLoginPwd = finder.castView(view, R.id.et_login_pwd, "field 'etLoginPwd'");
    // Both buttons pass the clicked view p0 through so onClick can switch on its id.
    view = finder.findRequiredView(source, R.id.dismiss_tv, "method 'onClick'");
    unbinder.dismissTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.confirm_tv, "method 'onClick'");
    unbinder.confirmTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ValidatePwdFragment> implements Unbinder {
    /**
     * Held only until unbind; it is nulled afterwards to mark the bindings as cleared.
     */
    private T target;

    /**
     * View "method 'onClick'"
     */
    View dismissTv;

    /**
     * View "method 'onClick'"
     */
    View confirmTv;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws rather than running the cleanup again, because target is nulled
      // after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the fields and detaches both listeners so the views cannot call back into a fragment
     * whose view is gone.
     */
    protected void unbind(final T target) {
      target.tvLoginName = null;
      target.etLoginPwd = null;
      dismissTv.setOnClickListener(null);
      confirmTv.setOnClickListener(null);
    }
  }
}
