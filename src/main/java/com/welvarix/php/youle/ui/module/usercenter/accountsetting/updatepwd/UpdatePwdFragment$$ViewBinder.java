/*
 * Binds the password fragment's views. super.bind does the base-class bindings and returns the
 * unbinder, then this class finds the title, the three password fields and two clickable views,
 * and routes both clicks into the fragment's single onClick. The inner unbinder keeps the
 * clickable views so that unbind can remove their listeners and null the fragment's fields, which
 * drops the references once the views are gone.
 */
package com.welvarix.php.youle.ui.module.usercenter.accountsetting.updatepwd;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

/**
 * @description 修改登录密码
 */

public class UpdatePwdFragment$$ViewBinder<T extends UpdatePwdFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast assumes super.bind returned the InnerUnbinder that createUnbinder below creates;
    // any other unbinder type would throw here.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the layout lacks this id; the quoted text names the member in
    // that error.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.update_pwd_original_password_et, "field 'mOriginalPasswordEt'");
    target.mOriginalPasswordEt = finder.castView(view, R.id.update_pwd_original_password_et, "field 'mOriginalPasswordEt'");
    view = finder.findRequiredView(source, R.id.update_pwd_new_password_et, "field 'mNewPasswordEt'");
    target.mNewPasswordEt = finder.castView(view, R.id.update_pwd_new_password_et, "field 'mNewPasswordEt'");
    view = finder.findRequiredView(source, R.id.update_pwd_confirm_password_et, "field 'mConfirmPasswordEt'");
    target.mConfirmPasswordEt = finder.castView(view, R.id.update_pwd_confirm_password_et, "field 'mConfirmPasswordEt'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    // Kept on the unbinder so that unbind can later detach this listener.
    unbinder.ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.update_pwd_modify_btn, "method 'onClick'");
    unbinder.modifyBtnView = view;
    // The debouncing listener drops clicks that repeat in quick succession, so a fast double tap
    // on modify does not send two update requests.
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

  protected static class InnerUnbinder<T extends UpdatePwdFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
    View ivBackView;
    View modifyBtnView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * The base unbind runs first, then the fields bound here are cleared; the two clickable views
     * must still be set, which bind guarantees.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);

      target.mTvTitle = null;
      target.mOriginalPasswordEt = null;
      target.mNewPasswordEt = null;
      target.mConfirmPasswordEt = null;

      ivBackView.setOnClickListener(null);
      modifyBtnView.setOnClickListener(null);
    }
  }
}
