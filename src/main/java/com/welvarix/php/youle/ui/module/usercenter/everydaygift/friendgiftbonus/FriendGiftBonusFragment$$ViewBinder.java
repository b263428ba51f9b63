/*
 * Wires the fragment's layout views into its fields and routes clicks on the spinner, back arrow
 * and commit button to the fragment's single onClick. The base binder runs first and supplies an
 * unbinder of this class's inner type. Each clickable view is kept in that unbinder so unbinding
 * can detach its listener and clear the fields, dropping references to the layout.
 */
package com.welvarix.php.youle.ui.module.usercenter.everydaygift.friendgiftbonus;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class FriendGiftBonusFragment$$ViewBinder<T extends FriendGiftBonusFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast holds because createUnbinder below returns InnerUnbinder, and the base bind is
    // expected to build its unbinder through it.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error naming the field if the id is absent from the layout,
    // so layout and fields must be kept in step.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_recommend_bonus_user, "field 'tvRecommendBonusUser'");
    target.tvRecommendBonusUser = finder.castView(view, R.id.tv_recommend_bonus_user, "field 'tvRecommendBonusUser'");
    view = finder.findRequiredView(source, R.id.et_transfer_amount, "field 'etTransferAmount'");
    target.etTransferAmount = finder.castView(view, R.id.et_transfer_amount, "field 'etTransferAmount'");
    view = finder.findRequiredView(source, R.id.spinner_game_platform, "field 'spinnerGamePlatform' and method 'onClick'");
    target.spinnerGamePlatform = finder.castView(view, R.id.spinner_game_platform, "field 'spinnerGamePlatform'");
    // The view is stored so unbind can remove this listener later; the field alone is nulled and
    // would lose the reference.
    unbinder.spinnerGamePlatformView = view;
    // Clicks are debounced, so a rapid second tap does not call onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_recommend_url, "field 'tvRecommendUrl'");
    target.tvRecommendUrl = finder.castView(view, R.id.tv_recommend_url, "field 'tvRecommendUrl'");
    // The back arrow has no field, only a click handler, so it is reached only through the
    // unbinder.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_commit, "method 'onClick'");
    unbinder.commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FriendGiftBonusFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
    View spinnerGamePlatformView;
    View backView;
    View commitView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Base views are released first. Then each field is nulled and each stored listener is
     * detached, so the fragment holds nothing from the destroyed layout.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);

      target.tvTitle = null;
      target.tvRecommendBonusUser = null;
      target.etTransferAmount = null;
      spinnerGamePlatformView.setOnClickListener(null);
      target.spinnerGamePlatform = null;
      target.tvRecommendUrl = null;
      backView.setOnClickListener(null);
      commitView.setOnClickListener(null);
    }
  }
}
