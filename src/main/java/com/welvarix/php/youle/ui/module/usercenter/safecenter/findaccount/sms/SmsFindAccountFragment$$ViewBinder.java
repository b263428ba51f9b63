/*
 * Binds the SMS recovery fragment to its layout. It finds the phone field, the code field and the
 * code image, stores them on the fragment, and sends taps on the image and the commit button to
 * the fragment's onClick. The two views with listeners are kept in InnerUnbinder, so unbind can
 * detach the listeners and clear the fields together.
 */
package com.welvarix.php.youle.ui.module.usercenter.safecenter.findaccount.sms;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class SmsFindAccountFragment$$ViewBinder<T extends SmsFindAccountFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast expects super.bind to return the object made by createUnbinder below, so the two
    // listener views can be stored on it.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the id is missing from the layout, and uses the quoted text in
    // its error message.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.iv_verify_code, "field 'ivVerifyCode' and method 'onClick'");
    target.ivVerifyCode = finder.castView(view, R.id.iv_verify_code, "field 'ivVerifyCode'");
    unbinder.ivVerifyCodeView = view;
    // The debouncing listener drops further taps until it re-enables itself on a posted runnable,
    // so a quick double tap asks for one image, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_commit, "method 'onClick'");
    unbinder.btCommitView = view;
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
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SmsFindAccountFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
    View ivVerifyCodeView;

    View btCommitView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);
      target.etPhone = null;
      target.etCode = null;
      target.ivVerifyCode = null;

      // Removing the listeners stops the views from holding the fragment through the anonymous
      // listeners; the commit button has no field and is reachable only here.
      ivVerifyCodeView.setOnClickListener(null);
      btCommitView.setOnClickListener(null);
    }
  }
}
