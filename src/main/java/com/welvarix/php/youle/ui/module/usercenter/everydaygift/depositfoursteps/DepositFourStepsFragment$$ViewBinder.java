/*
 * Binds the fragment's views and click handlers for the Butter Knife library and undoes the
 * binding later. bind looks up each required view by id, assigns it to the fragment's field, and
 * routes every clickable view to the fragment's single onClick, which tells them apart by id.
 * Views that get a listener are also kept on the unbinder, so unbind can clear those listeners and
 * null the fields; after unbind the fragment's bound fields must not be used.
 */
package com.welvarix.php.youle.ui.module.usercenter.everydaygift.depositfoursteps;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.commonlibrary.widget.MySpinner;
import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class DepositFourStepsFragment$$ViewBinder<T extends DepositFourStepsFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast relies on the base bind building its unbinder through createUnbinder, which here
    // returns an InnerUnbinder.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description if the layout lacks the id, so each id
    // here must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_red_packet_balance, "field 'tvRedPacketBalance'");
    target.tvRedPacketBalance = finder.castView(view, R.id.tv_red_packet_balance, "field 'tvRedPacketBalance'");
    view = finder.findRequiredView(source, R.id.spinner_red_packet_types, "field 'spinnerRedPacketTypes' and method 'onClick'");
    target.spinnerRedPacketTypes = finder.castView(view, R.id.spinner_red_packet_types, "field 'spinnerRedPacketTypes'");
    // Kept so unbind can remove this listener; the same is done for every view given a click
    // handler.
    unbinder.spinnerRedPacketTypesView = view;
    // The debouncing listener drops a second click that comes before the first has been settled,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.spinner_transfer_out_accounts, "field 'spinnerTransferOutAccounts' and method 'onClick'");
    target.spinnerTransferOutAccounts = finder.castView(view, R.id.spinner_transfer_out_accounts, "field 'spinnerTransferOutAccounts'");
    unbinder.spinnerTransferOutAccountsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_transfer_out_amount, "field 'etTransferOutAmount'");
    target.etTransferOutAmount = finder.castView(view, R.id.et_transfer_out_amount, "field 'etTransferOutAmount'");
    view = finder.findRequiredView(source, R.id.tv_deposit_four_steps_tips, "field 'tvDepositFourStepsTips'");
    target.tvDepositFourStepsTips = finder.castView(view, R.id.tv_deposit_four_steps_tips, "field 'tvDepositFourStepsTips'");
    // The back button and the two action buttons have no field on the fragment; only their click
    // handler is bound.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_get_right_now, "method 'onClick'");
    unbinder.getRightNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_transfer_out_immediately, "method 'onClick'");
    unbinder.transferOutImmediatelyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Supplies the subclass unbinder that bind casts to, whose fields hold the clickable views.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DepositFourStepsFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
    View backView;
    View getRightNowView;
    View transferOutImmediatelyView;
    View spinnerRedPacketTypesView;
    View spinnerTransferOutAccountsView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Clears the base class's bindings first, then removes every listener set in bind and nulls
     * the fields so the fragment no longer holds the views.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);

      target.tvTitle = null;
      target.tvRedPacketBalance = null;
      spinnerRedPacketTypesView.setOnClickListener(null);
      target.spinnerRedPacketTypes = null;
      spinnerTransferOutAccountsView.setOnClickListener(null);
      target.spinnerTransferOutAccounts = null;
      target.etTransferOutAmount = null;
      target.tvDepositFourStepsTips = null;

      backView.setOnClickListener(null);
      getRightNowView.setOnClickListener(null);
      transferOutImmediatelyView.setOnClickListener(null);
    }
  }
}
