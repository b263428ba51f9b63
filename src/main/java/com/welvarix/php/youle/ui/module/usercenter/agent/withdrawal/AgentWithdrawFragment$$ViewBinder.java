/*
 * Connects the withdrawal fragment to its layout. bind finds each required view, stores the two
 * spinners, the card number and address labels and the amount and password fields on the fragment,
 * and routes clicks on the two spinners, the bind button, the submit button and the exit icon to
 * the matching fragment methods. Each clicked view is also kept on InnerUnbinder so unbind can
 * remove its listener after nulling the fragment's fields. The parent binder runs first and
 * returns the unbinder from createUnbinder.
 */
package com.welvarix.php.youle.ui.module.usercenter.agent.withdrawal;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.commonlibrary.widget.MySpinner;
import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class AgentWithdrawFragment$$ViewBinder<T extends com.welvarix.php.youle.ui.module.usercenter.agent.withdrawal.AgentWithdrawFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast relies on the base bind returning the unbinder built by createUnbinder, which here
    // is always this InnerUnbinder.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    // The bank spinner is both a field and a click target, so one lookup serves both and the view
    // is remembered for unbinding.
    view = finder.findRequiredView(source, R.id.withdraw_bank_spinner, "field 'safeWithdrawBankSpinner' and method 'bankListClick'");
    target.safeWithdrawBankSpinner = finder.castView(view, R.id.withdraw_bank_spinner, "field 'safeWithdrawBankSpinner'");
    unbinder.bankSpinnerView = view;
    // A tap opens the bank popup through bankListClick; a click arriving while another is pending
    // is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bankListClick();
      }
    });
    // The card number and address are display-only labels, so no listener is attached to either.
    view = finder.findRequiredView(source, R.id.withdraw_bank_card_no_tv, "field 'safeWithdrawBankCardNoTv'");
    target.safeWithdrawBankCardNoTv = finder.castView(view, R.id.withdraw_bank_card_no_tv, "field 'safeWithdrawBankCardNoTv'");
    view = finder.findRequiredView(source, R.id.withdraw_bank_address_tv, "field 'safeWithdrawBankAddressTv'");
    target.safeWithdrawBankAddressTv = finder.castView(view, R.id.withdraw_bank_address_tv, "field 'safeWithdrawBankAddressTv'");
    view = finder.findRequiredView(source, R.id.withdraw_amount_et, "field 'safeWithdrawAmountEt'");
    target.safeWithdrawAmountEt = finder.castView(view, R.id.withdraw_amount_et, "field 'safeWithdrawAmountEt'");
    view = finder.findRequiredView(source, R.id.withdraw_password_et, "field 'safeWithdrawPassword'");
    target.safeWithdrawPassword = finder.castView(view, R.id.withdraw_password_et, "field 'safeWithdrawPassword'");
    // The type spinner follows the bank spinner's pattern: stored as a field, remembered for
    // unbinding, and a tap opens its popup.
    view = finder.findRequiredView(source, R.id.withdraw_type_spinner, "field 'withdrawTypeSpinner' and method 'typeListClick'");
    target.withdrawTypeSpinner = finder.castView(view, R.id.withdraw_type_spinner, "field 'withdrawTypeSpinner'");
    unbinder.typeSpinnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typeListClick();
      }
    });
    // Bind, submit and exit are click targets only; the fragment holds no field for them, so the
    // unbinder's reference is the one used to detach their listeners.
    view = finder.findRequiredView(source, R.id.withdraw_bind_btn, "method 'bindBankCard'");
    unbinder.bindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindBankCard();
      }
    });
    view = finder.findRequiredView(source, R.id.withdraw_submit_btn, "method 'withdrawSubmitClick'");
    unbinder.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withdrawSubmitClick();
      }
    });
    view = finder.findRequiredView(source, R.id.common_exit_iv, "method 'backClick'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the five views that received listeners, one per click binding, so unbind can clear each
   * one.
   */
  protected static class InnerUnbinder<T extends com.welvarix.php.youle.ui.module.usercenter.agent.withdrawal.AgentWithdrawFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
    View bankSpinnerView;

    View typeSpinnerView;

    View bindView;

    View submitView;

    View backView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // Listeners are removed as well as fields nulled, so these views no longer call back into a
      // fragment whose view has been destroyed.
      super.unbind(target);
      bankSpinnerView.setOnClickListener(null);
      target.safeWithdrawBankSpinner = null;
      target.safeWithdrawBankCardNoTv = null;
      target.safeWithdrawBankAddressTv = null;
      target.safeWithdrawAmountEt = null;
      target.safeWithdrawPassword = null;
      typeSpinnerView.setOnClickListener(null);
      target.withdrawTypeSpinner = null;
      bindView.setOnClickListener(null);
      submitView.setOnClickListener(null);
      backView.setOnClickListener(null);
    }
  }
}
