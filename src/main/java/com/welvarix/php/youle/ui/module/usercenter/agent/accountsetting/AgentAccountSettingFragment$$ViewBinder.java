/*
 * Binds the views of AgentAccountSettingFragment's layout into its fields and sends clicks on five
 * of those views to the fragment's single onClick. bind lets the base binder run first. It then
 * looks up each id in turn, assigns the cast view to the target field, and records every clickable
 * view on the InnerUnbinder. unbind later uses those recorded views to remove their listeners.
 */
package com.welvarix.php.youle.ui.module.usercenter.agent.accountsetting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.commonlibrary.widget.MySpinner;
import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class AgentAccountSettingFragment$$ViewBinder<T extends AgentAccountSettingFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast holds only while createUnbinder below returns an InnerUnbinder and the base bind
    // hands back that same object.
    AgentAccountSettingFragment$$ViewBinder.InnerUnbinder unbinder = (AgentAccountSettingFragment$$ViewBinder.InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error quoting the description string when the id is absent
    // from source, and castView fails the same way when the view has the wrong type. A layout
    // change that drops or retypes one of these ids therefore shows up at bind time.
    view = (View) finder.findRequiredView(source, R.id.common_title_tv, "field 'commonTitleTv'");
    target.commonTitleTv = (TextView) finder.castView(view, R.id.common_title_tv, "field 'commonTitleTv'");
    view = (View) finder.findRequiredView(source, R.id.account_setting_username_tv, "field 'usernameTv'");
    target.usernameTv = (TextView) finder.castView(view, R.id.account_setting_username_tv, "field 'usernameTv'");
    view = (View) finder.findRequiredView(source, R.id.account_setting_account_pwd_tv, "field 'pwdTv'");
    target.pwdTv = (TextView) finder.castView(view, R.id.account_setting_account_pwd_tv, "field 'pwdTv'");
    view = (View) finder.findRequiredView(source, R.id.account_setting_latest_login_tv, "field 'latestLoginTv'");
    target.latestLoginTv = (TextView) finder.castView(view, R.id.account_setting_latest_login_tv, "field 'latestLoginTv'");
    view = (View) finder.findRequiredView(source, R.id.account_setting_birthday_tv, "field 'birthdayTv' and method 'onClick'");
    target.birthdayTv = (TextView) finder.castView(view, R.id.account_setting_birthday_tv, "field 'birthdayTv'");
    // The view is kept on the unbinder because unbind must still reach it to clear the listener.
    // The spinner, exit, binding and submit views follow the same pattern.
    unbinder.birthdayView = view;
    // DebouncingOnClickListener ignores a click that arrives before it re-enables itself, so a
    // quick double tap yields one onClick. Each listener hands the view to target.onClick, which
    // chooses the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.account_setting_email_tv, "field 'emailTv'");
    target.emailTv = (TextView) finder.castView(view, R.id.account_setting_email_tv, "field 'emailTv'");
    view = (View) finder.findRequiredView(source, R.id.account_setting_phone_tv, "field 'phoneTv'");
    target.phoneTv = (TextView) finder.castView(view, R.id.account_setting_phone_tv, "field 'phoneTv'");
    view = (View) finder.findRequiredView(source, R.id.spinner_bank_card_no, "field 'spinnerBankCardNo' and method 'onClick'");
    target.spinnerBankCardNo = (MySpinner) finder.castView(view, R.id.spinner_bank_card_no, "field 'spinnerBankCardNo'");
    unbinder.spinnerBankCardNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_bind_bank_card_no, "field 'tvBindBankCardNo'");
    target.tvBindBankCardNo = (TextView) finder.castView(view, R.id.tv_bind_bank_card_no, "field 'tvBindBankCardNo'");
    view = (View) finder.findRequiredView(source, R.id.account_setting_qq_et, "field 'qqEt'");
    target.qqEt = (EditText) finder.castView(view, R.id.account_setting_qq_et, "field 'qqEt'");
    view = (View) finder.findRequiredView(source, R.id.account_setting_wechat_et, "field 'wechatEt'");
    target.wechatEt = (EditText) finder.castView(view, R.id.account_setting_wechat_et, "field 'wechatEt'");
    // The exit, binding and submit views have no field on the fragment, so the unbinder's
    // reference is the only handle for removing their listeners.
    view = (View) finder.findRequiredView(source, R.id.common_exit_iv, "method 'onClick'");
    unbinder.exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.bt_binding, "method 'onClick'");
    unbinder.bindingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.account_setting_submit_btn, "method 'onClick'");
    unbinder.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    return unbinder;
  }

  @Override
  protected InnerUnbinder<T>  createUnbinder(T target)
  {
      return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AgentAccountSettingFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
    View birthdayView;
    View spinnerBankCardNoView;
    View exitView;
    View bindingView;
    View submitView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);

      target.commonTitleTv = null;
      target.usernameTv = null;
      target.pwdTv = null;
      target.latestLoginTv = null;
      birthdayView.setOnClickListener(null);
      target.birthdayTv = null;
      target.emailTv = null;
      target.phoneTv = null;
      spinnerBankCardNoView.setOnClickListener(null);
      target.spinnerBankCardNo = null;
      target.tvBindBankCardNo = null;
      target.qqEt = null;
      target.wechatEt = null;
      exitView.setOnClickListener(null);
      bindingView.setOnClickListener(null);
      submitView.setOnClickListener(null);
    }
  }
}
