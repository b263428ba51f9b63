/*
 * Binds the Battle Dragon Gate fragment's views: bind assigns four fields on the fragment (title,
 * remaining balance, target-account spinner, amount input) and sends clicks from five more views
 * to its one onClick. Those five click views are kept on InnerUnbinder, whose unbind later nulls
 * the four fields and removes the listeners. bind needs the inflated layout, and unbind must
 * follow bind.
 */
package com.welvarix.php.youle.ui.module.usercenter.everydaygift.battledragongate;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.commonlibrary.widget.MySpinner;
import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class BattleDragonGateFragment$$ViewBinder<T extends BattleDragonGateFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The cast is valid because createUnbinder below returns this InnerUnbinder.
    BattleDragonGateFragment$$ViewBinder.InnerUnbinder unbinder = (BattleDragonGateFragment$$ViewBinder.InnerUnbinder) super.bind(finder, target, source);
    View view;
    // findRequiredView throws when the id is missing from the layout, and castView when the view
    // is not of the field's type; the quoted text names the member in that error.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_battle_dragon_gate_over, "field 'tvBattleDragonGateOver'");
    target.tvBattleDragonGateOver = finder.castView(view, R.id.tv_battle_dragon_gate_over, "field 'tvBattleDragonGateOver'");
    view = finder.findRequiredView(source, R.id.spinner_target_account, "field 'spinnerTargetAccount'");
    target.spinnerTargetAccount = finder.castView(view, R.id.spinner_target_account, "field 'spinnerTargetAccount'");
    view = finder.findRequiredView(source, R.id.et_transfer_sum, "field 'etTransferSum'");
    target.etTransferSum = finder.castView(view, R.id.et_transfer_sum, "field 'etTransferSum'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    unbinder.ivBack = view;
    // Each listener debounces, so rapid repeated taps on one view reach onClick once; onClick
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_immediately_join, "method 'onClick'");
    unbinder.btImmediatelyJoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_get_yesterday_bonus, "method 'onClick'");
    unbinder.btGetYesterdayBonus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_show_target_account, "method 'onClick'");
    unbinder.ivShowTargetAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_transfer, "method 'onClick'");
    unbinder.btTransfer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  @Override protected BattleDragonGateFragment$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new BattleDragonGateFragment$$ViewBinder.InnerUnbinder<>(target);
  }

  /**
   * Keeps only the click views, as the fragment has no fields for them but their listeners still
   * need removing.
   */
  protected static class InnerUnbinder<T extends BattleDragonGateFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
    View ivBack;

    View btImmediatelyJoin;

    View btGetYesterdayBonus;

    View ivShowTargetAccount;

    View btTransfer;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Base unbinding runs first; then the fragment fields are nulled and listeners detached,
     * because each listener captures target and would keep the fragment alive through its views.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);

      target.tvTitle = null;
      target.tvBattleDragonGateOver = null;
      target.spinnerTargetAccount = null;
      target.etTransferSum = null;

      ivBack.setOnClickListener(null);
      btImmediatelyJoin.setOnClickListener(null);
      btGetYesterdayBonus.setOnClickListener(null);
      ivShowTargetAccount.setOnClickListener(null);
      btTransfer.setOnClickListener(null);
    }
  }
}
