/*
 * Wires BankCardBindFragment to its layout for ButterKnife. bind looks up each required view by
 * id, casts it into the matching fragment field, and routes the close and bind buttons to the
 * fragment's onClick through debouncing listeners. The returned InnerUnbinder keeps those two
 * button views, so unbind can detach their listeners and null every bound field. The unbinder can
 * be used only once.
 */
package com.welvarix.php.youle.ui.module.usercenter.accountsetting.bankcard;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvarix.youle.R;

public class BankCardBindFragment$$ViewBinder<T extends com.welvarix.php.youle.ui.module.usercenter.accountsetting.bankcard.BankCardBindFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each button view can be recorded on it as it is wired.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails, naming the quoted field, when the layout lacks the id, and castView
    // fails in the same way on a wrong view type.
    view = finder.findRequiredView(source, R.id.bank_card_bind_title_tv, "field 'mBankCardBindTitleTv'");
    target.mBankCardBindTitleTv = (TextView) finder.castView(view, R.id.bank_card_bind_title_tv, "field 'mBankCardBindTitleTv'");
    view = finder.findRequiredView(source, R.id.bank_card_bind_successful_ll, "field 'mBankCardBindSuccessfulLl'");
    target.mBankCardBindSuccessfulLl = (LinearLayout) finder.castView(view, R.id.bank_card_bind_successful_ll, "field 'mBankCardBindSuccessfulLl'");
    view = finder.findRequiredView(source, R.id.bank_card_bind_main_ll, "field 'mBankCardBindMainLl'");
    target.mBankCardBindMainLl = (LinearLayout) finder.castView(view, R.id.bank_card_bind_main_ll, "field 'mBankCardBindMainLl'");
    view = finder.findRequiredView(source, R.id.et_bank_card_number, "field 'etBankCardNumber'");
    target.etBankCardNumber = (EditText) finder.castView(view, R.id.et_bank_card_number, "field 'etBankCardNumber'");
    view = finder.findRequiredView(source, R.id.et_game_account_password, "field 'etGameAccountPassword'");
    target.etGameAccountPassword = (EditText) finder.castView(view, R.id.et_game_account_password, "field 'etGameAccountPassword'");
    view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName'");
    target.tvBankName = (TextView) finder.castView(view, R.id.tv_bank_name, "field 'tvBankName'");
    view = finder.findRequiredView(source, R.id.tv_bank_card_number_automatic_identification_result, "field 'tvBankCardNumberAutomaticIdentificationResult'");
    target.tvBankCardNumberAutomaticIdentificationResult = (TextView) finder.castView(view, R.id.tv_bank_card_number_automatic_identification_result, "field 'tvBankCardNumberAutomaticIdentificationResult'");
    view = finder.findRequiredView(source, R.id.bank_card_bind_tips_tv, "field 'mBankCardBindTipsTv'");
    target.mBankCardBindTipsTv = (TextView) finder.castView(view, R.id.bank_card_bind_tips_tv, "field 'mBankCardBindTipsTv'");
    view = finder.findRequiredView(source, R.id.ib_close, "method 'onClick'");
    unbinder.ibCloseView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has
    // handled the current one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_binding, "method 'onClick'");
    unbinder.btBindingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.welvarix.php.youle.ui.module.usercenter.accountsetting.bankcard.BankCardBindFragment> implements Unbinder {
    /**
     * Set to null by unbind, which is how a second call is detected.
     */
    private T target;

    View ibCloseView;

    View btBindingView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, so callers must unbind exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field set in bind so the fragment keeps no views. It also removes both click
     * listeners, because they capture the fragment.
     */
    protected void unbind(T target) {
      target.mBankCardBindTitleTv = null;
      target.mBankCardBindSuccessfulLl = null;
      target.mBankCardBindMainLl = null;
      target.etBankCardNumber = null;
      target.etGameAccountPassword = null;
      target.tvBankName = null;
      target.tvBankCardNumberAutomaticIdentificationResult = null;
      target.mBankCardBindTipsTv = null;
      ibCloseView.setOnClickListener(null);
      btBindingView.setOnClickListener(null);
    }
  }
}
