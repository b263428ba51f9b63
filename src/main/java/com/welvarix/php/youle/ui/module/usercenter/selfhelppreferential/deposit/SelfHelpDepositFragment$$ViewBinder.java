/*
 * Wires a SelfHelpDepositFragment to its inflated layout. bind looks up each view by id, casts it
 * into the fragment's field, and routes clicks on the two spinners, the exit icon and the submit
 * button to the fragment's onClick, and text changes in the amount field to amountChanged. Each
 * view that gets a listener is also kept in InnerUnbinder. Its unbind later detaches those
 * listeners and nulls the fragment fields, so bind must run before unbind. Whatever the base
 * fragment binder binds is handled first, through super.bind.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.deposit;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.youle.R;

public class SelfHelpDepositFragment$$ViewBinder<T extends com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.deposit.SelfHelpDepositFragment> extends com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The cast to this InnerUnbinder holds when super.bind builds its unbinder through
    // createUnbinder, which is overridden below to return this subclass.
    InnerUnbinder<T> viewBinding = (InnerUnbinder<T>) super.bind(finder, target, source);
    View view;
    // Every lookup uses findRequiredView, so a layout lacking any of these ids fails at bind time
    // instead of leaving a null field. The quoted text names the binding in that failure.
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.common_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.deposit_platform_spinner, "field 'depositPlatformSpinner' and method 'onClick'");
    target.depositPlatformSpinner = finder.castView(view, R.id.deposit_platform_spinner, "field 'depositPlatformSpinner'");
    // Kept in the unbinder so unbind can clear the click listener on this exact view.
    viewBinding.platformSpinnerView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.deposit_type_spinner, "field 'depositTypeSpinner' and method 'onClick'");
    target.depositTypeSpinner = finder.castView(view, R.id.deposit_type_spinner, "field 'depositTypeSpinner'");
    viewBinding.typeSpinnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.deposit_hong_li_amount_tv, "field 'depositHongLiAmountTv'");
    target.depositHongLiAmountTv = finder.castView(view, R.id.deposit_hong_li_amount_tv, "field 'depositHongLiAmountTv'");
    view = finder.findRequiredView(source, R.id.deposit_bet_muliples_tv, "field 'depositBetMuliplesTv'");
    target.depositBetMuliplesTv = finder.castView(view, R.id.deposit_bet_muliples_tv, "field 'depositBetMuliplesTv'");
    view = finder.findRequiredView(source, R.id.deposit_transfer_amount_et, "field 'depositTransferAmountEt' and method 'amountChanged'");
    target.depositTransferAmountEt = finder.castView(view, R.id.deposit_transfer_amount_et, "field 'depositTransferAmountEt'");
    viewBinding.amountView = view;
    // Only onTextChanged forwards, and its arguments are ignored because amountChanged rereads the
    // field text itself.
    viewBinding.amountWatcher = new TextWatcher() {
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.amountChanged();
      }
      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewBinding.amountWatcher);
    view = finder.findRequiredView(source, R.id.deposit_prompt_tv, "field 'depositPromptTv'");
    target.depositPromptTv = finder.castView(view, R.id.deposit_prompt_tv, "field 'depositPromptTv'");
    // The exit icon and submit button have no fragment fields; they are bound only for clicks, so
    // the unbinder is the only holder of these views.
    view = finder.findRequiredView(source, R.id.common_exit_iv, "method 'onClick'");
    viewBinding.exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.deposit_submit_btn, "method 'onClick'");
    viewBinding.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return viewBinding;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.deposit.SelfHelpDepositFragment> extends com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder.InnerUnbinder<T> {
    /**
     * Each of these holds a view that got a listener in bind, so unbind can remove it.
     */
    View platformSpinnerView;

    View typeSpinnerView;

    View amountView;

    /**
     * The same watcher instance is stored because removeTextChangedListener needs the object that
     * was added.
     */
    TextWatcher amountWatcher;

    View exitView;

    View submitView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * The stored views are used without null checks. That holds after bind, because every lookup
     * is required and assigns them.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);
      target.titleTv = null;

      platformSpinnerView.setOnClickListener(null);
      target.depositPlatformSpinner = null;

      typeSpinnerView.setOnClickListener(null);
      target.depositTypeSpinner = null;

      target.depositHongLiAmountTv = null;

      target.depositBetMuliplesTv = null;

      ((TextView) amountView).removeTextChangedListener(amountWatcher);
      target.depositTransferAmountEt = null;

      target.depositPromptTv = null;

      exitView.setOnClickListener(null);
      submitView.setOnClickListener(null);
    }
  }
}
