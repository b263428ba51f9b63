/*
 * Wires RegisterFragment's views to its fields and its click handler through Butter Knife's
 * Finder, and undoes that wiring on unbind. bind casts the base binder's result to the
 * InnerUnbinder type that createUnbinder builds. It then looks up each required view in the source
 * and casts it into the target field. For the four clickable views it also stores the view on the
 * unbinder and installs a debouncing listener that forwards to target.onClick.
 * InnerUnbinder.unbind clears the base bindings, nulls every field set here and removes those four
 * listeners, so bind must have run first.
 */
package com.welvarix.php.youle.ui.module.usercenter.register;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class RegisterFragment$$ViewBinder<T extends RegisterFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast assumes super.bind returns the unbinder produced by the overridden createUnbinder;
    // any other Unbinder type would throw ClassCastException here.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an exception whose message includes this description string when
    // the layout lacks the id, so every view looked up below must exist in the fragment's layout.
    // The one local view variable is reused for each lookup.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.et_username, "field 'etUsername'");
    target.etUsername = finder.castView(view, R.id.et_username, "field 'etUsername'");
    view = finder.findRequiredView(source, R.id.tv_username_tips, "field 'tvUsernameTips'");
    target.tvUsernameTips = finder.castView(view, R.id.tv_username_tips, "field 'tvUsernameTips'");
    view = finder.findRequiredView(source, R.id.et_user_pwd, "field 'etUserPwd'");
    target.etUserPwd = finder.castView(view, R.id.et_user_pwd, "field 'etUserPwd'");
    view = finder.findRequiredView(source, R.id.tv_user_pwd_tips, "field 'tvUserPwdTips'");
    target.tvUserPwdTips = finder.castView(view, R.id.tv_user_pwd_tips, "field 'tvUserPwdTips'");
    view = finder.findRequiredView(source, R.id.et_confirm_pwd, "field 'etConfirmPwd'");
    target.etConfirmPwd = finder.castView(view, R.id.et_confirm_pwd, "field 'etConfirmPwd'");
    view = finder.findRequiredView(source, R.id.tv_confirm_pwd_tips, "field 'tvConfirmPwdTips'");
    target.tvConfirmPwdTips = finder.castView(view, R.id.tv_confirm_pwd_tips, "field 'tvConfirmPwdTips'");
    view = finder.findRequiredView(source, R.id.et_email, "field 'etEmail'");
    target.etEmail = finder.castView(view, R.id.et_email, "field 'etEmail'");
    view = finder.findRequiredView(source, R.id.tv_email_tips, "field 'tvEmailTips'");
    target.tvEmailTips = finder.castView(view, R.id.tv_email_tips, "field 'tvEmailTips'");
    view = finder.findRequiredView(source, R.id.et_contact_number, "field 'etContactNumber'");
    target.etContactNumber = finder.castView(view, R.id.et_contact_number, "field 'etContactNumber'");
    view = finder.findRequiredView(source, R.id.tv_contact_number_tips, "field 'tvContactNumberTips'");
    target.tvContactNumberTips = finder.castView(view, R.id.tv_contact_number_tips, "field 'tvContactNumberTips'");
    view = finder.findRequiredView(source, R.id.et_verify_code, "field 'etVerifyCode'");
    target.etVerifyCode = finder.castView(view, R.id.et_verify_code, "field 'etVerifyCode'");
    // The description names both the field and the click method because this view is bound twice:
    // once cast into ivVerifyCode and once given a listener.
    view = finder.findRequiredView(source, R.id.iv_verify_code, "field 'ivVerifyCode' and method 'onClick'");
    target.ivVerifyCode = finder.castView(view, R.id.iv_verify_code, "field 'ivVerifyCode'");
    // Kept on the unbinder so unbind can still remove the listener after the fragment's field has
    // been nulled.
    unbinder.ivVerifyCodeView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so a quick
    // double tap on the code image normally reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_register_statement_status, "field 'cbRegisterStatementStatus'");
    target.cbRegisterStatementStatus = finder.castView(view, R.id.cb_register_statement_status, "field 'cbRegisterStatementStatus'");
    view = finder.findRequiredView(source, R.id.tv_register_statement, "field 'tvRegisterStatement' and method 'onClick'");
    target.tvRegisterStatement = finder.castView(view, R.id.tv_register_statement, "field 'tvRegisterStatement'");
    unbinder.tvRegisterStatementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back and register views have no field on the fragment, so the unbinder's reference is
    // the only way unbind can reach them to clear their listeners.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    unbinder.ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_register, "method 'onClick'");
    unbinder.btRegisterView = view;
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
    // Gives the base binder an unbinder of this subtype, so the cast in bind succeeds and the four
    // extra view slots exist.
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target plus the four views that carry listeners; each slot is filled during bind.
   */
  protected static class InnerUnbinder<T extends RegisterFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
    View ivVerifyCodeView;

    View tvRegisterStatementView;

    View ivBackView;

    View btRegisterView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // Base bindings are released first, then this class's own fields and listeners.
      super.unbind(target);
      target.tvTitle = null;
      target.etUsername = null;
      target.tvUsernameTips = null;
      target.etUserPwd = null;
      target.tvUserPwdTips = null;
      target.etConfirmPwd = null;
      target.tvConfirmPwdTips = null;
      target.etEmail = null;
      target.tvEmailTips = null;
      target.etContactNumber = null;
      target.tvContactNumberTips = null;
      target.etVerifyCode = null;
      // Removing the listener drops the anonymous listener, which holds the captured target, so
      // the view no longer references the fragment through it.
      ivVerifyCodeView.setOnClickListener(null);
      target.ivVerifyCode = null;
      target.cbRegisterStatementStatus = null;
      tvRegisterStatementView.setOnClickListener(null);
      target.tvRegisterStatement = null;
      ivBackView.setOnClickListener(null);
      btRegisterView.setOnClickListener(null);
    }
  }
}
