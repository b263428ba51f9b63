/*
 * Binds the newbie guide dialog's views to its fields and wires the finish button to
 * finishNavigation, in the form ButterKnife's ViewBinder expects. bind looks up each view by id
 * through the Finder, casts it into the target field and returns an InnerUnbinder that also keeps
 * the finish button. Calling unbind on that object nulls the fields and removes the click
 * listener. A second unbind throws, because the target is cleared after the first.
 */
package com.welvarix.php.youle.ui.module.app.newbieguide;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvarix.youle.R;

public class NewbieGuideDialog$$ViewBinder<T extends NewbieGuideDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so every one
    // of these ids must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.newbie_guide_dialog_login_or_register_tv, "field 'mLoginOrRegisterTv'");
    target.mLoginOrRegisterTv = finder.castView(view, R.id.newbie_guide_dialog_login_or_register_tv, "field 'mLoginOrRegisterTv'");
    view = finder.findRequiredView(source, R.id.newbie_guide_dialog_login_or_register_iv, "field 'mLoginOrRegisterIv'");
    target.mLoginOrRegisterIv = finder.castView(view, R.id.newbie_guide_dialog_login_or_register_iv, "field 'mLoginOrRegisterIv'");
    view = finder.findRequiredView(source, R.id.newbie_guide_dialog_money_tvs_container_ll, "field 'mMoneyTvsContainerLl'");
    target.mMoneyTvsContainerLl = finder.castView(view, R.id.newbie_guide_dialog_money_tvs_container_ll, "field 'mMoneyTvsContainerLl'");
    view = finder.findRequiredView(source, R.id.newbie_guide_dialog_deposit_withdrawal_transfer_iv, "field 'mDepositWithdrawalTransferIv'");
    target.mDepositWithdrawalTransferIv = finder.castView(view, R.id.newbie_guide_dialog_deposit_withdrawal_transfer_iv, "field 'mDepositWithdrawalTransferIv'");
    view = finder.findRequiredView(source, R.id.newbie_guide_dialog_play_now_ib, "field 'mPlayNowIb'");
    target.mPlayNowIb = finder.castView(view, R.id.newbie_guide_dialog_play_now_ib, "field 'mPlayNowIb'");
    view = finder.findRequiredView(source, R.id.newbie_guide_dialog_gaming_center_iv, "field 'mGamingCenterIv'");
    target.mGamingCenterIv = finder.castView(view, R.id.newbie_guide_dialog_gaming_center_iv, "field 'mGamingCenterIv'");
    view = finder.findRequiredView(source, R.id.newbie_guide_dialog_mine_tab_container_ll, "field 'mMineTabContainerLl'");
    target.mMineTabContainerLl = finder.castView(view, R.id.newbie_guide_dialog_mine_tab_container_ll, "field 'mMineTabContainerLl'");
    view = finder.findRequiredView(source, R.id.newbie_guide_dialog_personal_center_iv, "field 'mPersonalCenterIv'");
    target.mPersonalCenterIv = finder.castView(view, R.id.newbie_guide_dialog_personal_center_iv, "field 'mPersonalCenterIv'");
    view = finder.findRequiredView(source, R.id.newbie_guide_dialog_finish_navigation_btn, "method 'finishNavigation'");
    unbinder.finishNavigationBtn = view;
    // DebouncingOnClickListener ignores clicks that follow one it has just handled, so a fast
    // double tap calls finishNavigation once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishNavigation();
      }
    });
    return unbinder;
  }

  /**
   * Protected so a binder for a subclass can return an unbinder that also clears that subclass's
   * own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.welvarix.php.youle.ui.module.app.newbieguide.NewbieGuideDialog> implements Unbinder {
    private T target;

    /**
     * Kept only so unbind can detach the click listener; the button has no field on the target.
     */
    View finishNavigationBtn;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings already released, so unbinding twice fails loudly.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mLoginOrRegisterTv = null;
      target.mLoginOrRegisterIv = null;
      target.mMoneyTvsContainerLl = null;
      target.mDepositWithdrawalTransferIv = null;
      target.mPlayNowIb = null;
      target.mGamingCenterIv = null;
      target.mMineTabContainerLl = null;
      target.mPersonalCenterIv = null;

      // Clearing the listener drops the anonymous listener's reference to the target dialog.
      finishNavigationBtn.setOnClickListener(null);
    }
  }
}
