/*
 * Binds the fragment's views and click handlers after the base binder has run, and undoes both
 * when unbinding. bind finds each required view, casts it and stores it on the target. Clicks on
 * the spinner, the exit icon and the next-step button all go to the fragment's single onClick
 * method. The InnerUnbinder keeps those three clicked views so it can detach their listeners
 * later.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.experience.bank;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.commonlibrary.widget.MySpinner;
import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class SelfHelpExperienceBankFragment$$ViewBinder<T extends com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.experience.bank.SelfHelpExperienceBankFragment>
    extends com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // super.bind gets its unbinder from createUnbinder below, so this cast to this class's
    // InnerUnbinder holds. The base class binds its own fields first.
    InnerUnbinder unbinder = (SelfHelpExperienceBankFragment$$ViewBinder.InnerUnbinder) super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'commonTitleTv'");
    target.commonTitleTv = (TextView) finder.castView(view, R.id.common_title_tv, "field 'commonTitleTv'");
    // The spinner is both a field and a click target, so the description names both. If the view
    // is missing, findRequiredView throws with this text.
    view = finder.findRequiredView(source, R.id.experience_bank_spinner, "field 'experienceBankSpinner' and method 'onClick'");
    target.experienceBankSpinner = (MySpinner) finder.castView(view, R.id.experience_bank_spinner, "field 'experienceBankSpinner'");
    unbinder.experienceBankSpinnerView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the pending one has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.experience_bank_number_et, "field 'experienceBankNumberEt'");
    target.experienceBankNumberEt = (EditText) finder.castView(view, R.id.experience_bank_number_et, "field 'experienceBankNumberEt'");
    // The exit icon and next-step button are only click targets, so no field is set on the target.
    // Their views are kept on the unbinder only so their listeners can be cleared.
    view = finder.findRequiredView(source, R.id.common_exit_iv, "method 'onClick'");
    unbinder.commonExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.experience_bank_next_step_btn, "method 'onClick'");
    unbinder.nextStepBtnView = view;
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

  protected static class InnerUnbinder<T extends com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.experience.bank.SelfHelpExperienceBankFragment>
      extends com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder.InnerUnbinder<T> {
    View experienceBankSpinnerView;

    View commonExitView;

    View nextStepBtnView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // Base fields are cleared first, then this class's fields. Listeners are removed so the
      // views no longer reference the target.
      super.unbind(target);

      target.commonTitleTv = null;

      experienceBankSpinnerView.setOnClickListener(null);
      target.experienceBankSpinner = null;
      target.experienceBankNumberEt = null;

      commonExitView.setOnClickListener(null);
      nextStepBtnView.setOnClickListener(null);
    }
  }
}
