/*
 * Shows a non-cancelable, dimmed, full-width overlay whose guide images are positioned over parts
 * of the screen behind it, and closes when the finish button is tapped. The caller passes two
 * pixel measurements through newInstance; they are stored as fragment arguments and read back in
 * initViewsAndEvents to place the money container and the tab guides. Placements that depend on a
 * view's rendered size are computed in posted runnables, which run after layout has measured those
 * views. The login or register hint is hidden when a user is already signed in.
 */
package com.welvarix.php.youle.ui.module.app.newbieguide;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvarix.commonlibrary.utils.DensityUtil;
import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseDialogFragment;
import com.welvarix.youle.R;

/**
 * 新手指引
 */
public class NewbieGuideDialog extends BaseDialogFragment<NewbieGuideContract.NewbieGuidePresenter> implements
  NewbieGuideContract.NewbieGuideView{

  @BindView(R.id.newbie_guide_dialog_login_or_register_tv)
  TextView mLoginOrRegisterTv;// 登录/注册
  @BindView(R.id.newbie_guide_dialog_login_or_register_iv)
  ImageView mLoginOrRegisterIv;//登录/注册引导线
  @BindView(R.id.newbie_guide_dialog_money_tvs_container_ll)
  LinearLayout mMoneyTvsContainerLl;// 余额和现金TVs容器
  @BindView(R.id.newbie_guide_dialog_deposit_withdrawal_transfer_iv)
  ImageView mDepositWithdrawalTransferIv;// 存取款/转帐
  @BindView(R.id.newbie_guide_dialog_play_now_ib)
  ImageButton mPlayNowIb;// 立即开玩
  @BindView(R.id.newbie_guide_dialog_gaming_center_iv)
  ImageView mGamingCenterIv;// 游戏中心
  @BindView(R.id.newbie_guide_dialog_mine_tab_container_ll)
  LinearLayout mMineTabContainerLl;
  @BindView(R.id.newbie_guide_dialog_personal_center_iv)
  ImageView mPersonalCenterIv;

  /**
   * Both values are kept in the arguments bundle, so they survive the fragment being recreated;
   * initViewsAndEvents reads them back by the same keys.
   */
  public static NewbieGuideDialog newInstance(int moneyTvsContainerLlTopMargin,
                                              int mineTabContainerViewWidth) {
    NewbieGuideDialog dialog = new NewbieGuideDialog();
    Bundle bundle = new Bundle();
    bundle.putInt("moneyTvsContainerLlTopMargin", moneyTvsContainerLlTopMargin);
    bundle.putInt("mineTabContainerViewWidth", mineTabContainerViewWidth);
    dialog.setArguments(bundle);
    return dialog;
  }

  @Override
  protected int getContentViewLayoutID() {
    return R.layout.dialog_newbie_guide;
  }

  @Override
  protected void initViewsAndEvents(Bundle savedInstanceState) {
    super.initViewsAndEvents(savedInstanceState);
    setCancelable(false);
    final FragmentActivity activity = getActivity();
    // Height is screen minus status bar; if that comes out as 0, the window falls back to
    // MATCH_PARENT rather than a zero-height layout.
    int windowHeight = DensityUtil.getScreenH(activity) - DensityUtil.getStatusBarH(activity);
    getDialog().getWindow().setLayout(
      ViewGroup.LayoutParams.MATCH_PARENT,windowHeight == 0 ?  ViewGroup.LayoutParams.MATCH_PARENT : windowHeight);
    WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
    params.dimAmount = 0.4f;
    getDialog().getWindow().setAttributes(params);
    Bundle bundle  = getArguments();
    if(isLogined(false)){
      mLoginOrRegisterTv.setVisibility(View.GONE);
      mLoginOrRegisterIv.setVisibility(View.GONE);
    } else {
      // Posted so it runs after layout, when the measured width and height are set; read before
      // that, they would be 0.
      mLoginOrRegisterTv.post(new Runnable() {
        @Override
        public void run() {
          FrameLayout.LayoutParams loginOrRegisterTvLayoutParams = (FrameLayout.LayoutParams)mLoginOrRegisterTv.getLayoutParams();
          loginOrRegisterTvLayoutParams.setMargins(-DensityUtil.dip2px(activity,2),0,0,0);
          mLoginOrRegisterTv.setLayoutParams(loginOrRegisterTvLayoutParams);
          int mLoginOrRegisterTvWidth = mLoginOrRegisterTv.getMeasuredWidth();
          int mLoginOrRegisterTvHeight = mLoginOrRegisterTv.getMeasuredHeight();
          FrameLayout.LayoutParams loginOrRegisterIvLayoutParams = (FrameLayout.LayoutParams)mLoginOrRegisterIv.getLayoutParams();
          // Centers the pointer under the label and overlaps its bottom: a 200 by 60 px label at
          // density 3 (4dp = 12, 3dp = 9 px) gives a left margin of (200-12)/2 = 94 and a top
          // margin of 60-9 = 51.
          loginOrRegisterIvLayoutParams.setMargins((mLoginOrRegisterTvWidth-DensityUtil.dip2px(activity,4))/2,mLoginOrRegisterTvHeight-DensityUtil.dip2px(activity,3),0,0);
          mLoginOrRegisterIv.setLayoutParams(loginOrRegisterIvLayoutParams);
        }
      });
    }

    // 存取款/转账放置
    int moneyTvsContainerLlTopMargin = bundle.getInt("moneyTvsContainerLlTopMargin");
    FrameLayout.LayoutParams moneyTvsContainerLlLayoutParams = (FrameLayout.LayoutParams)mMoneyTvsContainerLl.getLayoutParams();
    // Three fifths of the screen plus 10dp on each side: a 1080 px screen at density 3 gives
    // 1080/5*3 + 30*2 = 708 px. Integer division comes before the multiply, so widths not
    // divisible by 5 round down.
    moneyTvsContainerLlLayoutParams.width = DensityUtil.getScreenW(activity)/5*3+DensityUtil.dip2px(activity,10)*2;
    moneyTvsContainerLlLayoutParams.setMargins(-DensityUtil.dip2px(activity,10),moneyTvsContainerLlTopMargin-DensityUtil.dip2px(activity,10),0,0);

    FrameLayout.LayoutParams depositWithdrawalTransferIvLayoutParams = (FrameLayout.LayoutParams)mDepositWithdrawalTransferIv.getLayoutParams();//px
    // The image starts two fifths of the way across the screen and 104dp above the passed top
    // offset.
    depositWithdrawalTransferIvLayoutParams.setMargins(DensityUtil.getScreenW(activity)/5*2,moneyTvsContainerLlTopMargin-DensityUtil.dip2px(activity,104),0,0);
    // 立即开玩放置
    FrameLayout.LayoutParams playNowIbLayoutParams = (FrameLayout.LayoutParams)mPlayNowIb.getLayoutParams();
    playNowIbLayoutParams.setMargins(0,0,0,-DensityUtil.dip2px(activity,5));
    // 游戏中心
    FrameLayout.LayoutParams gamingCenterIvLayoutParams = (FrameLayout.LayoutParams)mGamingCenterIv.getLayoutParams();
    gamingCenterIvLayoutParams.setMargins(DensityUtil.getScreenW(activity)/2-DensityUtil.dip2px(activity,171),0,0,DensityUtil.dip2px(activity,68));
    // 个人中心
    final int mineTabContainerViewWidth = bundle.getInt("mineTabContainerViewWidth");
    mMineTabContainerLl.post(new Runnable() {
      @Override
      public void run() {
        int mineTabContainerViewWidthShow = mMineTabContainerLl.getMeasuredWidth();
        FrameLayout.LayoutParams mineTabContainerLlLayoutParams = (FrameLayout.LayoutParams)mMineTabContainerLl.getLayoutParams();
        // Right margin centers the shown container within the width the caller measured: a 360 px
        // tab and a 300 px container give (360-300)/2 = 30 px.
        mineTabContainerLlLayoutParams.setMargins(0,0,(mineTabContainerViewWidth-mineTabContainerViewWidthShow)/2,-DensityUtil.dip2px(activity,2));
        mMineTabContainerLl.setLayoutParams(mineTabContainerLlLayoutParams);

        FrameLayout.LayoutParams disPersonalCenterIvLayoutParams = (FrameLayout.LayoutParams)mPersonalCenterIv.getLayoutParams();
        // Right margin is half the passed tab width minus 29dp: with a 360 px tab at density 3
        // that is 180-87 = 93 px, and the image sits 48dp up from the bottom.
        disPersonalCenterIvLayoutParams.setMargins(0,0,mineTabContainerViewWidth/2-DensityUtil.dip2px(activity,29),DensityUtil.dip2px(activity,48));
        mPersonalCenterIv.setLayoutParams(disPersonalCenterIvLayoutParams);
      }
    });
  }

  @Override
  protected NewbieGuideContract.NewbieGuidePresenter generatePresenter() {
    return PresenterInjection.provideNewbieGuidePresenter(getActivity());
  }

  @OnClick({R.id.newbie_guide_dialog_finish_navigation_btn})
  public void finishNavigation() {
    // dismissAllowingStateLoss still closes the dialog after the host has saved its state, where
    // dismiss would throw.
    dismissAllowingStateLoss();
  }

}
