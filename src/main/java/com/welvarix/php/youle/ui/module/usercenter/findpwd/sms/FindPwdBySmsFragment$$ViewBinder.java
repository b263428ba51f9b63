/*
 * Wires the SMS password-recovery fragment's inputs, captcha image and submit button to its fields
 * and click handler, building on the base binder. The clickable views are kept in the unbinder so
 * unbinding can later remove their listeners and clear the fields.
 */
package com.welvarix.php.youle.ui.module.usercenter.findpwd.sms;

import android.view.View;

import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class FindPwdBySmsFragment$$ViewBinder<T extends com.welvarix.php.youle.ui.module.usercenter.findpwd.sms.FindPwdBySmsFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public butterknife.Unbinder bind(final butterknife.internal.Finder finder, final T target, Object source) {
    // The cast relies on createUnbinder below returning this file's InnerUnbinder type.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description if the layout lacks the id, so a renamed
    // id breaks binding at once rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.et_game_account, "field 'etGameAccount'");
    target.etGameAccount = finder.castView(view, R.id.et_game_account, "field 'etGameAccount'");
    view = finder.findRequiredView(source, R.id.et_telephone_num, "field 'etTelephoneNum'");
    target.etTelephoneNum = finder.castView(view, R.id.et_telephone_num, "field 'etTelephoneNum'");
    view = finder.findRequiredView(source, R.id.et_verify_code, "field 'etVerifyCode'");
    target.etVerifyCode = finder.castView(view, R.id.et_verify_code, "field 'etVerifyCode'");
    view = finder.findRequiredView(source, R.id.iv_verify_code, "field 'ivVerifyCode' and method 'onClick'");
    target.ivVerifyCode = finder.castView(view, R.id.iv_verify_code, "field 'ivVerifyCode'");
    unbinder.ivVerifyCodeView = view;
    // Butterknife's debouncing listener drops a click that comes right after another, so rapid
    // taps on the captcha image don't each start a new request.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit button has no field on the fragment; the unbinder keeps the only reference so its
    // listener can be removed.
    view = finder.findRequiredView(source, R.id.bt_find_pwd, "method 'onClick'");
    unbinder.btFindPwdView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.welvarix.php.youle.ui.module.usercenter.findpwd.sms.FindPwdBySmsFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
    View ivVerifyCodeView;
    View btFindPwdView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Base state is released first, then the fields are nulled and both click listeners removed,
     * so released views no longer call into the fragment.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);
      target.etGameAccount = null;
      target.etTelephoneNum = null;
      target.etVerifyCode = null;
      ivVerifyCodeView.setOnClickListener(null);
      target.ivVerifyCode = null;
      btFindPwdView.setOnClickListener(null);
    }
  }
}
