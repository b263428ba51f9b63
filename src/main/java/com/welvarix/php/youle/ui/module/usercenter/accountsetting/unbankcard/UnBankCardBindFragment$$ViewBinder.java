/*
 * Fills UnBankCardBindFragment's four view fields and hooks up its two click handlers from the
 * layout, then returns an unbinder that clears them again. bind looks up each required view by id
 * and casts it into the target field. It sends clicks on the close and confirm buttons to
 * target.onClick through DebouncingOnClickListener, which ignores rapid repeat clicks. The
 * unbinder keeps both clickable views so unbind can detach their listeners, then nulls its target
 * so a second unbind throws.
 */
package com.welvarix.php.youle.ui.module.usercenter.accountsetting.unbankcard;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvarix.youle.R;

public class UnBankCardBindFragment$$ViewBinder<T extends UnBankCardBindFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws, using the given description, if the layout has no view with this
    // id.
    view = finder.findRequiredView(source, R.id.unbind_bank_card_title_tv, "field 'mUnbindBankCardTitleTv'");
    target.mUnbindBankCardTitleTv = finder.castView(view, R.id.unbind_bank_card_title_tv, "field 'mUnbindBankCardTitleTv'");
    view = finder.findRequiredView(source, R.id.unbind_bank_card_successfully_ll, "field 'mUnbindBankCardSuccessfullyLl'");
    target.mUnbindBankCardSuccessfullyLl = finder.castView(view, R.id.unbind_bank_card_successfully_ll, "field 'mUnbindBankCardSuccessfullyLl'");
    view = finder.findRequiredView(source, R.id.unbind_bank_card_normal_ll, "field 'mUnbindBankCardNormalLl'");
    target.mUnbindBankCardNormalLl = finder.castView(view, R.id.unbind_bank_card_normal_ll, "field 'mUnbindBankCardNormalLl'");
    view = finder.findRequiredView(source, R.id.unbind_bank_card_num_et, "field 'mUnbindBankCardNumEt'");
    target.mUnbindBankCardNumEt = finder.castView(view, R.id.unbind_bank_card_num_et, "field 'mUnbindBankCardNumEt'");
    view = finder.findRequiredView(source, R.id.unbind_bank_card_close_ib, "method 'onClick'");
    // Kept on the unbinder so unbind can remove this listener later.
    unbinder.closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.unbind_bank_card_confirm_btn, "method 'onClick'");
    unbinder.confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends UnBankCardBindFragment> implements Unbinder {
    View closeView;

    View confirmView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so any later call ends here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mUnbindBankCardTitleTv = null;
      target.mUnbindBankCardSuccessfullyLl = null;
      target.mUnbindBankCardNormalLl = null;
      target.mUnbindBankCardNumEt = null;

      // Removing the listeners stops the buttons from holding a reference to the fragment.
      closeView.setOnClickListener(null);

      confirmView.setOnClickListener(null);
    }
  }
}
