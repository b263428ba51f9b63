/*
 * Binds the withdrawal fragment's views by id after the base binder has run. It sends clicks on
 * the spinner and three buttons to the fragment's onClick and adds an after-change watcher on the
 * amount field. Each view that gets a listener, and the watcher itself, is stored in the unbinder
 * so unbind can detach them and null the fragment's fields. findRequiredView requires every one of
 * the five ids to be present in the inflated layout.
 */
package com.welvarix.php.youle.ui.module.usercenter.personalwallet.safewithdraw.bankcardwithdraw;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.commonlibrary.widget.MySpinner;
import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class BankCardWithdrawFragment$$ViewBinder<T extends BankCardWithdrawFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast relies on createUnbinder below returning this subclass's InnerUnbinder, which lets
    // the base bind fill in its own bindings first.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.safe_withdraw_bank_spinner, "field 'safeWithdrawBankSpinner' and method 'onClick'");
    target.safeWithdrawBankSpinner = (MySpinner) finder.castView(view, R.id.safe_withdraw_bank_spinner, "field 'safeWithdrawBankSpinner'");
    unbinder.bankSpinnerView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession across the bound
    // views, so a fast double tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.safe_withdraw_amount_et, "field 'safeWithdrawAmountEt' and method 'onWithdrawAmountChanged'");
    target.safeWithdrawAmountEt = (EditText) finder.castView(view, R.id.safe_withdraw_amount_et, "field 'safeWithdrawAmountEt'");
    unbinder.amountView = view;
    // The watcher is kept in a field because removeTextChangedListener needs the same instance at
    // unbind. Only afterTextChanged forwards, matching the fragment's AFTER_TEXT_CHANGED callback.
    unbinder.amountViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onWithdrawAmountChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(unbinder.amountViewTextWatcher);
    // The password field gets no listener, so the unbinder stores no view for it and only clears
    // the fragment's field.
    view = finder.findRequiredView(source, R.id.safe_withdraw_payment_password_et, "field 'safeWithdrawPaymentPasswordEt'");
    target.safeWithdrawPaymentPasswordEt = (EditText) finder.castView(view, R.id.safe_withdraw_payment_password_et, "field 'safeWithdrawPaymentPasswordEt'");
    view = finder.findRequiredView(source, R.id.safe_withdraw_setup_payment_password_btn, "field 'payPwdBtn' and method 'onClick'");
    target.payPwdBtn = (Button) finder.castView(view, R.id.safe_withdraw_setup_payment_password_btn, "field 'payPwdBtn'");
    unbinder.setupPaymentPasswordBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The bind and submit buttons map to no fragment field; only their views are kept so their
    // listeners can be detached.
    view = finder.findRequiredView(source, R.id.safe_withdraw_bind_btn, "method 'onClick'");
    unbinder.bindBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.safe_withdraw_submit_btn, "method 'onClick'");
    unbinder.submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    return unbinder;
  }

  /**
   * Supplies the subclass unbinder that the cast in bind expects.
   */
  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BankCardWithdrawFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
    View bankSpinnerView;
    View amountView;
    TextWatcher amountViewTextWatcher;
    View setupPaymentPasswordBtnView;
    View bindBtnView;
    View submitBtnView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // Base bindings are released first, then each listener is detached so the views no longer
      // hold the fragment.
      super.unbind(target);

      bankSpinnerView.setOnClickListener(null);
      target.safeWithdrawBankSpinner = null;
      ((TextView) amountView).removeTextChangedListener(amountViewTextWatcher);
      amountViewTextWatcher = null;
      target.safeWithdrawAmountEt = null;
      target.safeWithdrawPaymentPasswordEt = null;
      setupPaymentPasswordBtnView.setOnClickListener(null);
      target.payPwdBtn = null;
      bindBtnView.setOnClickListener(null);
      submitBtnView.setOnClickListener(null);
    }
  }
}
