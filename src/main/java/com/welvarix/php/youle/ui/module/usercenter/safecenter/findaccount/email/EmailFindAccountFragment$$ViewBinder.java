/*
 * Binds EmailFindAccountFragment's email field, code field and verify-code image, and sends clicks
 * on the image and the commit button to the fragment's onClick. The image is both a field and a
 * click target, so its view is also stored in the unbinder. unbind clears the fields and listeners
 * after the base unbinder has done its own part.
 */
package com.welvarix.php.youle.ui.module.usercenter.safecenter.findaccount.email;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class EmailFindAccountFragment$$ViewBinder<T extends EmailFindAccountFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // This cast is valid only because createUnbinder here returns this class's InnerUnbinder.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.et_email, "field 'etEmail'");
    target.etEmail = finder.castView(view, R.id.et_email, "field 'etEmail'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    // One lookup serves both the ivVerifyCode field and its click listener.
    view = finder.findRequiredView(source, R.id.iv_verify_code, "field 'ivVerifyCode' and method 'onClick'");
    target.ivVerifyCode = finder.castView(view, R.id.iv_verify_code, "field 'ivVerifyCode'");
    unbinder.ivVerifyCodeView = view;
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
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the two clickable views so unbind can detach their listeners; bind assigns both of them.
   */
  protected static class InnerUnbinder<T extends EmailFindAccountFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
    View ivVerifyCodeView;
    View btCommitView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);
      target.etEmail = null;
      target.etCode = null;

      ivVerifyCodeView.setOnClickListener(null);
      target.ivVerifyCode = null;
      btCommitView.setOnClickListener(null);
    }
  }
}
