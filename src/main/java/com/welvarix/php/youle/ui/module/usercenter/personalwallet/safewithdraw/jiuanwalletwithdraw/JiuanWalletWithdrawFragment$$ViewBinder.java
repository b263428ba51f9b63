/*
 * Wires JiuanWalletWithdrawFragment to its layout with ButterKnife. bind looks up each required
 * view by id, stores it in the fragment's field, and attaches listeners that forward to the
 * fragment's onWithdrawAmountChanged and onClick. The returned InnerUnbinder keeps its own
 * reference to every view that got a listener, plus the text watcher. That lets unbind detach each
 * listener and clear the fragment's fields, undoing what bind set up.
 */
package com.welvarix.php.youle.ui.module.usercenter.personalwallet.safewithdraw.jiuanwalletwithdraw;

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

public class JiuanWalletWithdrawFragment$$ViewBinder<T extends JiuanWalletWithdrawFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The base bind creates the unbinder through the createUnbinder override below, so the cast to
    // this class's InnerUnbinder holds.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView fails, naming the quoted description, when the id is missing from the
    // layout, so every id looked up here must exist in the inflated view.
    view = (View) finder.findRequiredView(source, R.id.jiuan_wallet_withdraw_amount_et, "field 'mAmountEt' and method 'onWithdrawAmountChanged'");
    target.mAmountEt = (EditText) finder.castView(view, R.id.jiuan_wallet_withdraw_amount_et, "field 'mAmountEt'");
    unbinder.amountEt = view;
    ((TextView) view).addTextChangedListener(unbinder.amountEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onWithdrawAmountChanged(s);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.jiuan_wallet_withdraw_uet_tv, "field 'mUetTv'");
    target.mUetTv = (TextView) finder.castView(view, R.id.jiuan_wallet_withdraw_uet_tv, "field 'mUetTv'");
    view = (View) finder.findRequiredView(source, R.id.jiuan_wallet_withdraw_wallet_address_tv, "field 'mWalletAddressTv'");
    target.mWalletAddressTv = (TextView) finder.castView(view, R.id.jiuan_wallet_withdraw_wallet_address_tv, "field 'mWalletAddressTv'");
    view = (View) finder.findRequiredView(source, R.id.jiuan_wallet_withdraw_payment_password_et, "field 'mPaymentPasswordEt'");
    target.mPaymentPasswordEt = (EditText) finder.castView(view, R.id.jiuan_wallet_withdraw_payment_password_et, "field 'mPaymentPasswordEt'");
    view = (View) finder.findRequiredView(source, R.id.jiuan_wallet_withdraw_setup_payment_password_btn, "field 'payPwdBtn' and method 'onClick'");
    target.payPwdBtn = (Button) finder.castView(view, R.id.jiuan_wallet_withdraw_setup_payment_password_btn, "field 'payPwdBtn'");
    unbinder.payPwdBtn = view;
    // Every click listener here is a debouncing listener that calls the same target.onClick, which
    // tells the views apart by id; a rapid repeat click is dropped by the debouncer.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.jiuan_wallet_withdraw_binding_btn, "field 'bindJiuanBtn' and method 'onClick'");
    target.bindJiuanBtn = view;
    unbinder.bindJiuanBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_uet_balance, "field 'tvUetBalance'");
    target.tvUetBalance = (TextView) finder.castView(view, R.id.tv_uet_balance, "field 'tvUetBalance'");
    view = (View) finder.findRequiredView(source, R.id.safe_withdraw_bank_spinner, "field 'bankSpinner' and method 'onClick'");
    target.bankSpinner = (MySpinner) finder.castView(view, R.id.safe_withdraw_bank_spinner, "field 'bankSpinner'");
    unbinder.bankSpinner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.bankcard_binding_btn, "field 'btnBankcardBind' and method 'onClick'");
    target.btnBankcardBind = view;
    unbinder.bankcardBindingBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.et_ji_fen, "field 'etJiFen'");
    target.etJiFen = (EditText) finder.castView(view, R.id.et_ji_fen, "field 'etJiFen'");
    // The submit, quick-sell and all-withdraw views have no field on the fragment, so the
    // unbinder's reference is the only one kept for detaching their listeners.
    view = (View) finder.findRequiredView(source, R.id.jiuan_wallet_withdraw_submit_btn, "method 'onClick'");
    unbinder.submitBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_quick_sell, "method 'onClick'");
    unbinder.quickSell = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_all_withdraw, "method 'onClick'");
    unbinder.allWithdraw = view;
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

  /**
   * Holds each view that received a listener, plus the amount watcher, so unbind can remove them.
   */
  protected static class InnerUnbinder<T extends JiuanWalletWithdrawFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
    View amountEt;

    TextWatcher amountEtTextWatcher;

    View payPwdBtn;

    View bindJiuanBtn;

    View bankSpinner;

    View bankcardBindingBtn;

    View submitBtn;

    View quickSell;

    View allWithdraw;

    protected InnerUnbinder(final T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // Base unbinding runs first, then this class detaches listeners and nulls fields; afterwards
      // every fragment field assigned in bind reads null.
      super.unbind(target);

      ((TextView) amountEt).removeTextChangedListener(amountEtTextWatcher);
      amountEtTextWatcher = null;
      target.mAmountEt = null;
      target.mUetTv = null;
      target.mWalletAddressTv = null;
      target.mPaymentPasswordEt = null;
      payPwdBtn.setOnClickListener(null);
      target.payPwdBtn = null;
      bindJiuanBtn.setOnClickListener(null);
      target.bindJiuanBtn = null;
      target.tvUetBalance = null;
      bankSpinner.setOnClickListener(null);
      target.bankSpinner = null;
      bankcardBindingBtn.setOnClickListener(null);
      target.btnBankcardBind = null;
      target.etJiFen = null;
      // These three views have no fragment field to clear, so only their click listeners are
      // removed.
      submitBtn.setOnClickListener(null);
      quickSell.setOnClickListener(null);
      allWithdraw.setOnClickListener(null);
    }
  }
}
