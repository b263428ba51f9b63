/*
 * Connects the home screen's layout views to HomeFragment's fields and click handlers, and later
 * undoes those links. bind first lets the parent binder do its part, then looks up each required
 * view by id, stores the typed view in the fragment field, and attaches a click listener that
 * calls the matching fragment method. Every view that gets a listener is also kept in
 * InnerUnbinder. unbind can then clear those listeners and null the fragment's fields once the
 * view hierarchy is torn down.
 */
package com.welvarix.php.youle.ui.module.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.commonlibrary.widget.MarqueeTextView;
import com.welvarix.php.youle.ui.base.BaseLazyFragment$$ViewBinder;
import com.welvarix.youle.R;
import com.jalrotec.smartimageslider.Indicators.PagerIndicator;
import com.jalrotec.smartimageslider.SliderLayout;

/**
 * Adds the home screen's views and clicks on top of the bindings already made by the lazy-fragment
 * parent binder.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> extends BaseLazyFragment$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The parent obtains its unbinder through createUnbinder, which this class overrides to return
    // InnerUnbinder, so the cast holds and the home-specific view slots are available.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    // findRequiredView fails, using the quoted description in its error, when the id is absent
    // from the layout. The view is remembered in the unbinder so its listener can be removed
    // later.
    view = finder.findRequiredView(source, R.id.home_title_logout_ib, "field 'mHomeTitleLogoutIb' and method 'logout'");
    target.mHomeTitleLogoutIb = finder.castView(view, R.id.home_title_logout_ib, "field 'mHomeTitleLogoutIb'");
    unbinder.logoutView = view;
    // A debouncing listener is used so that a second tap arriving right after the first does not
    // run logout twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.logout();
      }
    });
    view = finder.findRequiredView(source, R.id.home_login_register_tv, "field 'mLoginOrRegisterTv' and method 'loginOrRegister'");
    target.mLoginOrRegisterTv = finder.castView(view, R.id.home_login_register_tv, "field 'mLoginOrRegisterTv'");
    unbinder.loginRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.loginOrRegister();
      }
    });
    // The slider only fills a field and has no click binding, so the unbinder does not need to
    // keep it.
    view = finder.findRequiredView(source, R.id.home_specital_topic_slider, "field 'mTopicSlider'");
    target.mTopicSlider = finder.castView(view, R.id.home_specital_topic_slider, "field 'mTopicSlider'");
    view = finder.findRequiredView(source, R.id.main_notice_tv, "field 'mNoticeTv' and method 'noticeClick'");
    target.mNoticeTv = finder.castView(view, R.id.main_notice_tv, "field 'mNoticeTv'");
    unbinder.noticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.noticeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.home_specital_topic_slider_indicator, "field 'homeTopicSliderIndicator'");
    target.homeTopicSliderIndicator = finder.castView(view, R.id.home_specital_topic_slider_indicator, "field 'homeTopicSliderIndicator'");
    // All five platform tiles share one handler. The clicked view is passed on so
    // onGamingPlatformClicked can tell the tiles apart by id.
    view = finder.findRequiredView(source, R.id.home_slot_machine_platform_iv, "field 'mSlotMachinePlatformIv' and method 'onGamingPlatformClicked'");
    target.mSlotMachinePlatformIv = finder.castView(view, R.id.home_slot_machine_platform_iv, "field 'mSlotMachinePlatformIv'");
    unbinder.slotMachineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onGamingPlatformClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_live_casino_platform_iv, "field 'mLiveCasinoPlatformIv' and method 'onGamingPlatformClicked'");
    target.mLiveCasinoPlatformIv = finder.castView(view, R.id.home_live_casino_platform_iv, "field 'mLiveCasinoPlatformIv'");
    unbinder.liveCasinoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onGamingPlatformClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_sports_event_platform_iv, "field 'mSportsEventPlatformIv' and method 'onGamingPlatformClicked'");
    target.mSportsEventPlatformIv = finder.castView(view, R.id.home_sports_event_platform_iv, "field 'mSportsEventPlatformIv'");
    unbinder.sportsEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onGamingPlatformClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_chess_game_platform_iv, "field 'mChessGamePlatformIv' and method 'onGamingPlatformClicked'");
    target.mChessGamePlatformIv = finder.castView(view, R.id.home_chess_game_platform_iv, "field 'mChessGamePlatformIv'");
    unbinder.chessGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onGamingPlatformClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_fishing_game_platform_iv, "field 'mFishingGamePlatformIv' and method 'onGamingPlatformClicked'");
    target.mFishingGamePlatformIv = finder.castView(view, R.id.home_fishing_game_platform_iv, "field 'mFishingGamePlatformIv'");
    unbinder.fishingGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onGamingPlatformClicked(p0);
      }
    });
    // The grid, the recycler and the download row get their click handling inside the fragment's
    // render methods, so only their fields are set here.
    view = finder.findRequiredView(source, R.id.home_latest_preferentil_gv, "field 'mLatestPreferentilGv'");
    target.mLatestPreferentilGv = finder.castView(view, R.id.home_latest_preferentil_gv, "field 'mLatestPreferentilGv'");
    view = finder.findRequiredView(source, R.id.home_recommend_game_rv, "field 'mRecommendGameRv'");
    target.mRecommendGameRv = finder.castView(view, R.id.home_recommend_game_rv, "field 'mRecommendGameRv'");
    view = finder.findRequiredView(source, R.id.client_download_root_ll, "field 'mClientDownloadRoot'");
    target.mClientDownloadRoot = finder.castView(view, R.id.client_download_root_ll, "field 'mClientDownloadRoot'");
    // The divider field is declared as a plain View, so the found view is assigned without
    // castView.
    view = finder.findRequiredView(source, R.id.home_jsdt_top_divider, "field 'mJsdtTopDivider'");
    target.mJsdtTopDivider = view;
    // These bindings exist only for a method. The fragment has no field for them, so the
    // unbinder's reference is the only way to reach the view again to clear its listener.
    view = finder.findRequiredView(source, R.id.home_title_menu_ib, "method 'openCustomerService'");
    unbinder.titleMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openCustomerService();
      }
    });
    view = finder.findRequiredView(source, R.id.home_deposit_quick_entrance, "method 'deposit'");
    unbinder.depositView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.deposit();
      }
    });
    view = finder.findRequiredView(source, R.id.home_transfer_quick_entrance, "method 'transfer'");
    unbinder.transferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.transfer();
      }
    });
    view = finder.findRequiredView(source, R.id.home_btc_game_entrance, "method 'btcGame'");
    unbinder.btcGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btcGame();
      }
    });
    view = finder.findRequiredView(source, R.id.home_vip_quick_entrance, "method 'vip'");
    unbinder.vipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.vip();
      }
    });
    view = finder.findRequiredView(source, R.id.home_integral_mall_quick_entrance, "method 'integralMall'");
    unbinder.integralMallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.integralMall();
      }
    });
    view = finder.findRequiredView(source, R.id.home_more_game_tv, "method 'moreGameClick'");
    unbinder.moreGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.moreGameClick();
      }
    });
    view = finder.findRequiredView(source, R.id.home_more_preferential_tv, "method 'morePreferentialClick'");
    unbinder.morePreferentialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.morePreferentialClick();
      }
    });
    // The returned unbinder holds the target plus every listener-bearing view, and calling its
    // unbind releases them.
    return unbinder;
  }

  /**
   * Supplies the subclass whose extra fields bind fills in, and that bind's cast depends on.
   */
  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds one reference for each view given a click listener, sixteen in all, so unbind can detach
   * listeners that would otherwise keep the fragment reachable through its old views.
   */
  protected static class InnerUnbinder<T extends HomeFragment> extends BaseLazyFragment$$ViewBinder.InnerUnbinder<T> {
    View logoutView;
    View loginRegisterView;
    View noticeView;
    View slotMachineView;
    View liveCasinoView;
    View sportsEventView;
    View chessGameView;
    View fishingGameView;
    View titleMenuView;
    View depositView;
    View transferView;
    View btcGameView;
    View vipView;
    View integralMallView;
    View moreGameView;
    View morePreferentialView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * The parent's bindings are released first. Then each stored view loses its listener and each
     * field set in bind is nulled, so code that runs later, such as delayed callbacks, sees null
     * rather than a detached view.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);

      // Each listener is cleared before its field is nulled. The stored references are assumed
      // non-null, which holds only after a completed bind.
      logoutView.setOnClickListener(null);
      target.mHomeTitleLogoutIb = null;
      loginRegisterView.setOnClickListener(null);
      target.mLoginOrRegisterTv = null;
      target.mTopicSlider = null;
      noticeView.setOnClickListener(null);
      target.mNoticeTv = null;
      target.homeTopicSliderIndicator = null;
      slotMachineView.setOnClickListener(null);
      target.mSlotMachinePlatformIv = null;
      liveCasinoView.setOnClickListener(null);
      target.mLiveCasinoPlatformIv = null;
      sportsEventView.setOnClickListener(null);
      target.mSportsEventPlatformIv = null;
      chessGameView.setOnClickListener(null);
      target.mChessGamePlatformIv = null;
      fishingGameView.setOnClickListener(null);
      target.mFishingGamePlatformIv = null;
      target.mLatestPreferentilGv = null;
      target.mRecommendGameRv = null;
      target.mClientDownloadRoot = null;
      target.mJsdtTopDivider = null;
      titleMenuView.setOnClickListener(null);
      depositView.setOnClickListener(null);
      transferView.setOnClickListener(null);
      btcGameView.setOnClickListener(null);
      vipView.setOnClickListener(null);
      integralMallView.setOnClickListener(null);
      moreGameView.setOnClickListener(null);
      morePreferentialView.setOnClickListener(null);
    }
  }
}
