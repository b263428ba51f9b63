/*
 * Binds the email password-recovery fragment's views at runtime. bind looks up the three input
 * fields and the code image, and routes taps on the code image and the submit button to the
 * fragment's onClick. It keeps those two views in the unbinder so that unbind can detach their
 * listeners and null the fields.
 */
package com.welvarix.php.youle.ui.module.usercenter.findpwd.email;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class FindPwdByEmailFragment$$ViewBinder<T extends FindPwdByEmailFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast relies on the base bind returning the InnerUnbinder built by createUnbinder below,
    // and the base bindings run before the ones added here.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.et_game_account, "field 'etGameAccount'");
    target.etGameAccount = finder.castView(view, R.id.et_game_account, "field 'etGameAccount'");
    view = finder.findRequiredView(source, R.id.et_register_email, "field 'etRegisterEmail'");
    target.etRegisterEmail = finder.castView(view, R.id.et_register_email, "field 'etRegisterEmail'");
    view = finder.findRequiredView(source, R.id.et_verify_code, "field 'etVerifyCode'");
    target.etVerifyCode = finder.castView(view, R.id.et_verify_code, "field 'etVerifyCode'");
    // findRequiredView throws if the id is missing from the layout, so every view listed here must
    // exist; the code image is both a field and a click source.
    view = finder.findRequiredView(source, R.id.iv_verify_code, "field 'ivVerifyCode' and method 'onClick'");
    target.ivVerifyCode = finder.castView(view, R.id.iv_verify_code, "field 'ivVerifyCode'");
    unbinder.ivVerifyCodeView = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous one has been handled,
    // so a quick double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit button gets only a listener and no field, so the unbinder's reference is the only
    // handle for clearing it later.
    view = finder.findRequiredView(source, R.id.bt_find_pwd, "method 'onClick'");
    unbinder.btFindPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FindPwdByEmailFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
    View ivVerifyCodeView;

    View btFindPwdView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);

      target.etGameAccount = null;
      target.etRegisterEmail = null;
      target.etVerifyCode = null;
      // Listeners are removed through the stored views because the fragment has no field for the
      // button, and its image field is nulled in this method.
      ivVerifyCodeView.setOnClickListener(null);
      target.ivVerifyCode = null;
      btFindPwdView.setOnClickListener(null);
    }
  }
}
