/*
 * Binds the drawer menu fragment's rows on top of whatever the base fragment binder binds. Seven
 * rows are stored in fields and also respond to clicks, while three wallet rows only respond to
 * clicks. Every click goes to the fragment's single onClick, which branches on the view id. Each
 * clicked view is kept in the unbinder, so unbind can first run the base unbind, then drop every
 * listener and null the seven fields.
 */
package com.welvarix.php.youle.ui.module.app.main;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class MainDrawerMenuFragment$$ViewBinder<T extends MainDrawerMenuFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast holds only if the base bind builds its unbinder through createUnbinder, which this
    // class overrides to return its own InnerUnbinder; otherwise it fails with ClassCastException.
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>)super.bind(finder, target, source);
    View view;
    // Each lookup requires the id to be present in the layout; the description string names the
    // field and method it serves, for the failure message.
    view = finder.findRequiredView(source, R.id.rl_login, "field 'rlLogin' and method 'onClick'");
    target.rlLogin = finder.castView(view, R.id.rl_login, "field 'rlLogin'");
    unbinder.loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener passes the clicked view on, so onClick can tell the rows apart by id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_register, "field 'rlRegister' and method 'onClick'");
    target.rlRegister = finder.castView(view, R.id.rl_register, "field 'rlRegister'");
    unbinder.registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_deposit_transfer, "field 'rlDepositTransfer' and method 'onClick'");
    target.rlDepositTransfer = finder.castView(view, R.id.rl_deposit_transfer, "field 'rlDepositTransfer'");
    unbinder.depositTransferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_logout, "field 'rlLogout' and method 'onClick'");
    target.rlLogout = finder.castView(view, R.id.rl_logout, "field 'rlLogout'");
    unbinder.logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_customer_service, "field 'rlCustomerService' and method 'onClick'");
    target.rlCustomerService = finder.castView(view, R.id.rl_customer_service, "field 'rlCustomerService'");
    unbinder.customerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_client_downloads, "field 'rlClientDownloads' and method 'onClick'");
    target.rlClientDownloads = finder.castView(view, R.id.rl_client_downloads, "field 'rlClientDownloads'");
    unbinder.clientDownloadsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The version text view is clickable too; its clicks feed the fragment's tap counter.
    view = finder.findRequiredView(source, R.id.tv_version_info, "field 'tvVersionInfo' and method 'onClick'");
    target.tvVersionInfo = finder.castView(view, R.id.tv_version_info, "field 'tvVersionInfo'");
    unbinder.versionInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last three rows have no field on the fragment; they are looked up only to attach the
    // click handler.
    view = finder.findRequiredView(source, R.id.rl_quick_deposit, "method 'onClick'");
    unbinder.quickDepositView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_indoor_transfers, "method 'onClick'");
    unbinder.indoorTransfersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_security_withdrawal, "method 'onClick'");
    unbinder.securityWithdrawalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridden so the unbinder built here carries the extra view slots declared below.
   */
  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds each clicked view so its listener can be removed later; the field references on the
   * fragment are cleared through the target instead.
   */
  protected static class InnerUnbinder<T extends MainDrawerMenuFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
    View loginView;

    View registerView;

    View depositTransferView;

    View logoutView;

    View customerServiceView;

    View clientDownloadsView;

    View versionInfoView;



    View quickDepositView;

    View indoorTransfersView;

    View securityWithdrawalView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // The base bindings are cleared first, then the ten listeners are detached and the seven row
      // fields are set to null.
      super.unbind(target);
      loginView.setOnClickListener(null);
      target.rlLogin = null;

      registerView.setOnClickListener(null);
      target.rlRegister = null;

      depositTransferView.setOnClickListener(null);
      target.rlDepositTransfer = null;

      logoutView.setOnClickListener(null);
      target.rlLogout = null;

      customerServiceView.setOnClickListener(null);
      target.rlCustomerService = null;

      clientDownloadsView.setOnClickListener(null);
      target.rlClientDownloads = null;

      versionInfoView.setOnClickListener(null);
      target.tvVersionInfo = null;



      // The three click-only rows need no field reset, only the removal of their listener.
      quickDepositView.setOnClickListener(null);

      indoorTransfersView.setOnClickListener(null);

      securityWithdrawalView.setOnClickListener(null);

    }
  }
}
