package com.welvarix.php.youle.ui.module.home;

import activity.MomentsPublicActivity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welvarix.commonlibrary.utils.AppUtils;
import com.welvarix.commonlibrary.utils.DensityUtil;
import com.welvarix.commonlibrary.utils.SPUtils;
import com.welvarix.commonlibrary.utils.StringUtils;
import com.welvarix.commonlibrary.widget.MarqueeTextView;
import com.welvarix.commonlibrary.widget.tablayout.CommonTabLayout;
import com.welvarix.php.youle.data.source.entity.Preferential.PreferentialResponse;
import com.welvarix.php.youle.data.source.entity.homepage.HomeBasicInfoResponse;
import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseLazyFragment;
import com.welvarix.php.youle.ui.module.app.main.MainActivity;
import com.welvarix.php.youle.ui.module.home.adapter.HomeHotGameAdapter;
import com.welvarix.php.youle.ui.module.home.adapter.HomePreferentialAdapter;
import com.welvarix.php.youle.ui.module.home.instantdynamic.InstantDynamicActivity;
import com.welvarix.php.youle.ui.module.home.update.UpdateFragment;
import com.welvarix.php.youle.ui.module.home.update.Version;
import com.welvarix.php.youle.ui.module.jiuan.OpenInJiuanDialogFragment;
import com.welvarix.php.youle.ui.module.jiuan.ToJiuanLobbyDialogFragment;
import com.welvarix.php.youle.ui.module.usercenter.accountlist.AccountListActivity;
import com.welvarix.php.youle.ui.module.usercenter.accountsetting.AccountSettingActivity;
import com.welvarix.php.youle.ui.module.usercenter.accountsettings.paymentpassword.PaymentPasswordActivity;
import com.welvarix.php.youle.ui.module.usercenter.bankcardmanagement.BankCardManagementActivity;
import com.welvarix.php.youle.ui.module.usercenter.customerservice.CustomerServiceActivity;
import com.welvarix.php.youle.ui.module.usercenter.everydaygift.EveryDayGiftActivity;
import com.welvarix.php.youle.ui.module.usercenter.findpwd.FindPwdActivity;
import com.welvarix.php.youle.ui.module.usercenter.mallexchange.MallExchangeActivity;
import com.welvarix.php.youle.ui.module.usercenter.safecenter.findaccount.FindAccountActivity;
import com.welvarix.php.youle.ui.module.usercenter.safecenter.unlockaccount.UnlockAccountActivity;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.birthdaygift.BirthdayGiftActivity;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.deposit.SelfHelpDepositActivity;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.monthlyvipfreegift.MonthlyVipFreeGiftActivity;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.promotion.SelfHelpPromotionActivity;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.xima.SelfHelpXiMaActivity;
import com.welvarix.php.youle.ui.module.usercenter.viptreatment.VipTreatmentActivity;
import com.welvarix.php.youle.ui.navigation.Navigator;
import com.welvarix.php.youle.ui.utils.UiScaleConstant;
import com.welvarix.php.youle.ui.widget.AdjustableScrollSpeedLinearLayoutManager;
import com.welvarix.php.youle.utils.AppInternalJumpUtil;
import com.welvarix.php.youle.utils.GLogger;
import com.welvarix.youle.R;
import com.jalrotec.smartimageslider.Indicators.PagerIndicator;
import com.jalrotec.smartimageslider.SliderLayout;
import com.jalrotec.smartimageslider.SliderTypes.BaseSliderView;
import com.jalrotec.smartimageslider.SliderTypes.DefaultSliderView;
import com.umeng.analytics.MobclickAgent;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves both as the home view contract and as the click listener for slides created in
 * renderSpecitalTopic.
 */
public class HomeFragment extends BaseLazyFragment<HomeContract.HomePresenter> implements HomeContract.HomeView,
        BaseSliderView.OnSliderClickListener{

    /**
     * Preference key shared by onDestroy, which writes it, and initViewsAndEvents, which reads it.
     */
    private final static String SCHEME_URL_STATUS = "scheme_url_status";

    @BindView(R.id.home_title_logout_ib)
    ImageButton mHomeTitleLogoutIb;
    @BindView(R.id.home_login_register_tv)
    TextView mLoginOrRegisterTv;
    @BindView(R.id.home_specital_topic_slider)
    SliderLayout mTopicSlider;
    @BindView(R.id.main_notice_tv)
    MarqueeTextView mNoticeTv;
    @BindView(R.id.home_specital_topic_slider_indicator)
    PagerIndicator homeTopicSliderIndicator;
    @BindView(R.id.home_slot_machine_platform_iv)
    ImageView mSlotMachinePlatformIv;
    @BindView(R.id.home_live_casino_platform_iv)
    ImageView mLiveCasinoPlatformIv;
    @BindView(R.id.home_sports_event_platform_iv)
    ImageView mSportsEventPlatformIv;
    @BindView(R.id.home_chess_game_platform_iv)
    ImageView mChessGamePlatformIv;
    @BindView(R.id.home_fishing_game_platform_iv)
    ImageView mFishingGamePlatformIv;
    @BindView(R.id.home_latest_preferentil_gv)
    GridView mLatestPreferentilGv;
    @BindView(R.id.home_recommend_game_rv)
    RecyclerView mRecommendGameRv;
    @BindView(R.id.client_download_root_ll)
    LinearLayout mClientDownloadRoot;
    @BindView(R.id.home_jsdt_top_divider)
    View mJsdtTopDivider;

    /**
     * Created lazily by showUpdateDownloadProgress and reused while it is showing. onDestroyView
     * and dismissDownloadProgress close it.
     */
    private ProgressDialog mDownloadProgress;

    /**
     * Set in onAttach and used for tab jumps by position; the values passed in this class are 0,
     * 1, 3 and 4.
     */
    private JumpListener mJumpListener;
    private boolean isStateSaved = false;//fragment onSaveInstanceState标志

    /**
     * Takes no arguments, so all content arrives later through the render methods.
     */
    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.home_fragment;
    }

    @Override
    protected String getPageName() {
        return "home";
    }

    @Override
    protected String getEvent() {
        return "home_start";
    }

    /**
     * Called by the base class to supply mPresenter, the presenter that the render and click
     * methods here rely on.
     */
    @Override
    protected HomeContract.HomePresenter generatePresenter() {
        return PresenterInjection.provideHomePresenter(getApp());
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // Sizes the slider container before any content arrives, so the placeholder already has
        // the final height.
        setupSpecitalTopicScale();

        // A true value means the previous instance was destroyed after onSaveInstanceState. In
        // that case the activity's "schemeUrl" extra has already been handled and is skipped, so
        // the same link is not followed again.
        boolean status= new SPUtils(getActivity(),"reqeust_args").getBoolean(SCHEME_URL_STATUS);
        if (!status) { //通过第三方app启动进入首页时
            String schemeUrl = getActivity().getIntent().getStringExtra("schemeUrl");
            if (!StringUtils.isEmpty(schemeUrl)) {
                appJump(schemeUrl);
            }
        }
        // The starting visibility mirrors refreshLoginAndRegisterShow: logged in shows logout and
        // hides login/register, otherwise the reverse.
        if (isLogined(false)) {
            mLoginOrRegisterTv.setVisibility(View.GONE);
            mHomeTitleLogoutIb.setVisibility(View.VISIBLE);
        } else {
            mLoginOrRegisterTv.setVisibility(View.VISIBLE);
            mHomeTitleLogoutIb.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Any destroy that follows this point without an intervening onResume writes true in
        // onDestroy.
        isStateSaved=true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to the foreground means state is live again, so a later plain destroy
        // records false.
        isStateSaved=false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Storing the flag at destroy time lets the next instance's initViewsAndEvents decide
        // whether to replay the launch link.
        SPUtils sp=new SPUtils(getActivity(),"reqeust_args");
        if (isStateSaved) {
            sp.putBoolean(SCHEME_URL_STATUS,true);
        } else {
            //保存数据
            sp.putBoolean(SCHEME_URL_STATUS,false);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast fails early for a host that lacks JumpListener, before any click can need it.
        // The ClassCastException is rethrown with a message naming the host.
        try {
            mJumpListener = (JumpListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implements JumpListener");
        }
    }

    @Override
    public void onDestroyView() {
        // Auto-cycling is stopped while the slider field is still set. A showing progress dialog
        // is dismissed so no window is left attached to a view that is going away.
        mTopicSlider.stopAutoCycle();
        if (mDownloadProgress != null && mDownloadProgress.isShowing()) {
            mDownloadProgress.dismiss();
        }
        super.onDestroyView();
    }

    /**
     * 在应用内网页中打开
     *
     * @param url
     * @param pageName
     */
    @Override
    public void
    openInWebView(String url, String pageName) {
        // page_name is added only when pageName is non-empty. siteUrl is always added, even when
        // null.
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(pageName)) {
            bundle.putString("page_name", pageName);
        }
        bundle.putString("siteUrl", url);
        Navigator.navigatorToWebView(getActivity(), bundle);
    }

    @Override
    public void renderNotice(String content) {
        mNoticeTv.setText(content);
    }

    @Override
    public void renderSpecitalTopic(List<HomeBasicInfoResponse.IndexSpecialTopicBean> specialTopics) {
        // A null list leaves the current slides as they are. A non-null list, even an empty one,
        // first clears the old slides.
        if (specialTopics != null) {
            mTopicSlider.clearSlider();
            List<String> topicImageUrls = new ArrayList<>();
            // URLs are gathered in list order, so index i in topicImageUrls and in specialTopics
            // always refers to the same topic.
            for (int i = 0; i < specialTopics.size(); i++) {
                topicImageUrls.add(specialTopics.get(i).getPictureUrl());
            }
            for (int i = 0; i < topicImageUrls.size(); i++) {
                DefaultSliderView sldierView = new DefaultSliderView(getActivity());
                sldierView.image(topicImageUrls.get(i))
                        .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                        .empty(R.drawable.home_special_place_holder)
                        .bundle(new Bundle());
                // The target URL and open type ride in the slide's bundle, and onSliderClick reads
                // them back.
                sldierView.getBundle().putString("url", specialTopics.get(i).getUrl());
                sldierView.getBundle().putString("type", specialTopics.get(i).getOpenType());
                // Slides without a target URL get no click listener, so tapping them does nothing.
                if (!StringUtils.isEmpty(specialTopics.get(i).getUrl())) {
                    sldierView.setOnSliderClickListener(this);
                }
                mTopicSlider.addSlider(sldierView);
            }
            mTopicSlider.setPresetTransformer(SliderLayout.Transformer.Default);
            // Re-attaching the indicator and selecting page 0 keeps the dots in step with the
            // newly built slide set.
            mTopicSlider.setCustomIndicator(homeTopicSliderIndicator);
            homeTopicSliderIndicator.onPageSelected(0);
        }
    }

    @Override
    public void renderGamePlat(List<HomeBasicInfoResponse.SlotPlatBean> slotPlatBeans) {
        // At least five platforms are required. With fewer, no tile is resized or loaded, and
        // their tags keep any earlier value.
        if (slotPlatBeans.size() >= 5) {
            LinearLayout.LayoutParams slotMachinePlatformIvLp = (LinearLayout.LayoutParams) mSlotMachinePlatformIv.getLayoutParams();
            // The slot tile spans the screen width minus 20dp, and its height follows from the
            // fixed image ratio.
            slotMachinePlatformIvLp.width = DensityUtil.getScreenW(getActivity()) - DensityUtil.dip2px(getActivity(), 20);
            slotMachinePlatformIvLp.height = (int) (slotMachinePlatformIvLp.width * UiScaleConstant.HOME_SLOT_MACHINE_PLATFORM_IMG_SCALE);
            Glide.with(getActivity())
                    .load(slotPlatBeans.get(0).getIcon())
                    .placeholder(R.drawable.home_slot_machine_platform_holder)
                    .error(R.drawable.home_slot_machine_platform_holder)
                    .into(mSlotMachinePlatformIv);
            // The tag keeps the platform's game code, which onGamingPlatformClicked reads back
            // when the tile is tapped.
            mSlotMachinePlatformIv.setTag(slotPlatBeans.get(0).getGameCode());

            // The other four tiles share the screen width minus 30dp in 217/345 and 128/345 parts,
            // which together add up to the whole.
            int availableWidth = DensityUtil.getScreenW(getActivity()) - DensityUtil.dip2px(getActivity(), 30);//可用的屏幕宽度
            LinearLayout.LayoutParams liveCasinoPlatformIvLp = (LinearLayout.LayoutParams) mLiveCasinoPlatformIv.getLayoutParams();
            // For example, a 1080px screen at density 3 gives 990px available; 990*217/345 is 622
            // and 990*128/345 is 367 after integer division.
            liveCasinoPlatformIvLp.width = availableWidth * 217 / 345;
            liveCasinoPlatformIvLp.height = (int) (liveCasinoPlatformIvLp.width * UiScaleConstant.HOME_LIVE_CASINO_PLATFORM_IMG_SCALE);
            Glide.with(getActivity())
                    .load(slotPlatBeans.get(1).getIcon())
                    .placeholder(R.drawable.home_live_casino_fishing_game_platform_holder)
                    .error(R.drawable.home_live_casino_fishing_game_platform_holder)
                    .into(mLiveCasinoPlatformIv);
            mLiveCasinoPlatformIv.setTag(slotPlatBeans.get(1).getGameCode());

            LinearLayout.LayoutParams sportsEventPlatformIvLp = (LinearLayout.LayoutParams) mSportsEventPlatformIv.getLayoutParams();
            sportsEventPlatformIvLp.width = availableWidth * 128 / 345;
            sportsEventPlatformIvLp.height = (int) (sportsEventPlatformIvLp.width * UiScaleConstant.HOME_SPORTS_EVENT_PLATFORM_IMG_SCALE);
            Glide.with(getActivity())
                    .load(slotPlatBeans.get(2).getIcon())
                    .placeholder(R.drawable.home_sports_event_chess_game_platform_holder)
                    .error(R.drawable.home_sports_event_chess_game_platform_holder)
                    .into(mSportsEventPlatformIv);
            mSportsEventPlatformIv.setTag(slotPlatBeans.get(2).getGameCode());

            LinearLayout.LayoutParams chessGamePlatformIvLp = (LinearLayout.LayoutParams) mChessGamePlatformIv.getLayoutParams();
            chessGamePlatformIvLp.width = availableWidth * 128 / 345;
            chessGamePlatformIvLp.height = (int) (chessGamePlatformIvLp.width * UiScaleConstant.HOME_CHESS_GAME_PLATFORM_IMG_SCALE);
            Glide.with(getActivity())
                    .load(slotPlatBeans.get(3).getIcon())
                    .placeholder(R.drawable.home_sports_event_chess_game_platform_holder)
                    .error(R.drawable.home_sports_event_chess_game_platform_holder)
                    .into(mChessGamePlatformIv);
            mChessGamePlatformIv.setTag(slotPlatBeans.get(3).getGameCode());

            LinearLayout.LayoutParams fishingGamePlatformIvLp = (LinearLayout.LayoutParams) mFishingGamePlatformIv.getLayoutParams();
            fishingGamePlatformIvLp.width = availableWidth * 217 / 345;
            fishingGamePlatformIvLp.height = (int) (fishingGamePlatformIvLp.width * UiScaleConstant.HOME_FISHING_GAME_PLATFORM_IMG_SCALE);
            Glide.with(getActivity())
                    .load(slotPlatBeans.get(4).getIcon())
                    .placeholder(R.drawable.home_live_casino_fishing_game_platform_holder)
                    .error(R.drawable.home_live_casino_fishing_game_platform_holder)
                    .into(mFishingGamePlatformIv);
            mFishingGamePlatformIv.setTag(slotPlatBeans.get(4).getGameCode());
        }
    }

    @Override
    public void renderHotGame(List<HomeBasicInfoResponse.HotGame> hotGames) {
        // The horizontal list uses a layout manager whose scroll speed can be adjusted, here set
        // to 200.
        final AdjustableScrollSpeedLinearLayoutManager layoutManager = new AdjustableScrollSpeedLinearLayoutManager(getActivity());
        layoutManager.setSpeed(200f);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecommendGameRv.setLayoutManager(layoutManager);

        final HomeHotGameAdapter homeHotGameAdapter = new HomeHotGameAdapter(hotGames);
        homeHotGameAdapter.setOnItemClickListener(new HomeHotGameAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //记录游戏推荐区点击量
                //友盟首页资源点击
                mPresenter.handlerMoneyGameClicked(homeHotGameAdapter.getHotGameList().get(position));
                MobclickAgent.onEvent(getActivity(), "home_recommended");
            }
        });
        mRecommendGameRv.setAdapter(homeHotGameAdapter);
        // The list starts at its last item so the delayed smooth scroll back to 0 sweeps across
        // all games. An empty list passes -1 here.
        mRecommendGameRv.scrollToPosition(homeHotGameAdapter.getItemCount() - 1);//先滑动到最后，然后向前滑动
        //延迟执行，不然不起作用
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The field can be nulled by unbinding during the 500ms delay, and this check
                // skips the scroll in that case.
                if (mRecommendGameRv != null) {
                    mRecommendGameRv.smoothScrollToPosition(0);
                }
            }
        }, 500);
    }

    @Override
    public void renderLatestPreferentials(final List<PreferentialResponse> preferentials) {
        HomePreferentialAdapter homePreferentilAdapter = new HomePreferentialAdapter(preferentials);
        mLatestPreferentilGv.setAdapter(homePreferentilAdapter);
        mLatestPreferentilGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Routing by openUrl: an empty value opens the detail screen by id, an
                // app-internal link goes to appJump, and anything else goes to the presenter's
                // openWeb with source "home_preferential".
                if (StringUtils.isEmpty(preferentials.get(position).getOpenUrl())) {
                    Navigator.navigateToPreferentialDetail(getActivity(), preferentials.get(position).getId());
                } else {
                    if (AppInternalJumpUtil.checkJumpUrl(preferentials.get(position).getOpenUrl())) {
                        appJump(preferentials.get(position).getOpenUrl());
                    } else {
                        mPresenter.openWeb(preferentials.get(position).getOpenType(), preferentials.get(position).getOpenUrl(), "home_preferential");
                    }
                }
            }
        });
    }

    @Override
    public void renderClients(List<HomeBasicInfoResponse.ClientDownloadBean> clientDownloads) {
        // Removing the old children first means a second render replaces the row instead of
        // appending to it.
        if (mClientDownloadRoot.getChildCount() > 0) {
            mClientDownloadRoot.removeAllViews();
        }
        LayoutInflater li = getActivity().getLayoutInflater();
        float horSpacing = 10;
        float padding = 10;
        // Five items fit across, with four 10dp gaps and 10dp padding on each side, 60dp in total.
        // A 1080px screen at density 3 gives (1080-180)/5 = 180px per item.
        int clientDownloadRootWidth = (DensityUtil.getScreenW(getActivity())
                - DensityUtil.dip2px(getActivity(), horSpacing * 4 + padding * 2)) / 5;
        for (int i = 0; i < clientDownloads.size(); i++) {
            View item = li.inflate(R.layout.home_client_download_item, null);
            LinearLayout clientDownloadItemRoot = (LinearLayout) item.findViewById(R.id.home_client_download_item_root);
            ImageView clientImageIv = (ImageView) item.findViewById(R.id.home_client_image_iv);
            TextView clientNameTv = (TextView) item.findViewById(R.id.home_client_name_tv);
            LinearLayout.LayoutParams itemRootLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemRootLp.width = clientDownloadRootWidth;
            clientDownloadItemRoot.setLayoutParams(itemRootLp);
            LinearLayout.LayoutParams imageIvLp = (LinearLayout.LayoutParams) clientImageIv.getLayoutParams();
            imageIvLp.width = itemRootLp.width;
            // The image takes the full item width, and its height follows the fixed download-image
            // ratio.
            imageIvLp.height = (int) (imageIvLp.width * UiScaleConstant.HOME_CLIENT_DOWNLOAD_IMAGE_SCALE);
            // Kept as a final local so each click listener captures its own entry, not the loop
            // index.
            final HomeBasicInfoResponse.ClientDownloadBean clientDownloadBean = clientDownloads.get(i);

            Glide.with(getActivity())
                    .load(clientDownloadBean.getIcon())
                    .placeholder(R.drawable.home_client_download_place_holder)
                    .error(R.drawable.home_client_download_place_holder)
                    .into(clientImageIv);

            clientImageIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String downloadUrl = clientDownloadBean.getDownloadUrl();
                    // Download links are always opened with the "browser" type and no source name.
                    mPresenter.openWeb("browser", downloadUrl, null);
                }
            });
            clientNameTv.setText(clientDownloadBean.getName().toUpperCase());
            mClientDownloadRoot.addView(item);
        }
    }

    @Override
    public void showUnReadStationLetter(int value) {
        // The badge appears only for a positive count and a logged-in user. Otherwise any existing
        // badge stays as it is.
        if (value > 0 && isLogined(false)) {
            CommonTabLayout tabLayout = ((MainActivity) getActivity()).getMainTabLayout();
            tabLayout.showMsg(4, "new");
            tabLayout.setMsgMargin(4, -12, 6);
        }
    }

    @Override
    public void clearStationLetterNewTag() {
        ((MainActivity) getActivity()).getMainTabLayout().hideMsg(4);
    }

    @Override
    public void showNewPreferentialActivityTag() {
        CommonTabLayout tabLayout = ((MainActivity) getActivity()).getMainTabLayout();
        tabLayout.showMsg(1, "new");
        tabLayout.setMsgMargin(1, -9, 6);
    }

    @Override
    public void showUpdateView(Version version) {
        // The dialog is looked up by the "update" tag in the current activity's manager. An
        // existing instance is reused, and show is skipped if it is already added, so repeated
        // calls never stack dialogs.
        FragmentManager fm = getApp().getCurActivity().getSupportFragmentManager();
        UpdateFragment updateFragment = (UpdateFragment) fm.findFragmentByTag("update");
        if (updateFragment == null) {
            updateFragment = UpdateFragment.newInstance(version);
        }
        if (!updateFragment.isAdded()) {
            updateFragment.show(fm, "update");
        }
    }

    @Override
    public void showUpdateDownloadProgress(int percent) {
        // The version dialog is closed first, so only the progress dialog is visible during a
        // download.
        UpdateFragment updateFragment = (UpdateFragment) getFragmentManager().findFragmentByTag("update");
        if (updateFragment != null && updateFragment.isAdded()) {
            updateFragment.dismiss();
        }
        // A new dialog is built only when none is showing, and later calls just update the bar.
        // For example, calls with 10, 55 and 100 create it at 10, move it to 55, and at 100 switch
        // the title to the completion text.
        if (mDownloadProgress == null || !mDownloadProgress.isShowing()) {
            mDownloadProgress = new ProgressDialog(getActivity());
            mDownloadProgress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // Cancel is disabled both by back key and by outside touch, so the dialog stays until
            // code dismisses it.
            mDownloadProgress.setCancelable(false);
            mDownloadProgress.setCanceledOnTouchOutside(false);
            mDownloadProgress.setIcon(com.fenvenix.R.mipmap.ic_launcher);
            mDownloadProgress.setTitle("下载中");
            mDownloadProgress.setMax(100);
            mDownloadProgress.show();
            mDownloadProgress.setProgress(percent);
        } else {
            if (mDownloadProgress.isShowing()) {
                if (percent >= 100) {
                    mDownloadProgress.setTitle("下载完成");
                }
                mDownloadProgress.setProgress(percent);
            }
        }
    }

    @Override
    public void dismissDownloadProgress() {
        if (mDownloadProgress != null && mDownloadProgress.isShowing()) {
            mDownloadProgress.dismiss();
        }
    }

    @Override
    public void showClickInstallView(final String apkFilePath, final boolean isForce) {
        android.support.v7.app.AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("下载成功");
        // After starting the installer, the method calls itself to show a fresh dialog, so the
        // install prompt returns if the user leaves the installer.
        builder.setPositiveButton("点击安装", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppUtils.installApk(getApp(), apkFilePath);
                showClickInstallView(apkFilePath, isForce);
            }
        });
        // The dialog cannot be dismissed by back, so the install button is the only way out.
        builder.setCancelable(false);
        builder.show();
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // The bundle and its url and type entries come from renderSpecitalTopic. The analytics
        // event is sent only when the slide has a URL.
        Bundle bundle = slider.getBundle();
        if (bundle != null) {
            String clickedTopicImageUrl = bundle.getString("url");
            if (!StringUtils.isEmpty(clickedTopicImageUrl)) {
                // App-internal links go to appJump, and other links open through the presenter
                // with source "banner".
                if (AppInternalJumpUtil.checkJumpUrl(clickedTopicImageUrl)) {
                    appJump(clickedTopicImageUrl);
                } else {
                    String openType = bundle.getString("type");
                    this.mPresenter.openWeb(openType, clickedTopicImageUrl, "banner");
                }
                //友盟首页资源点击
                MobclickAgent.onEvent(getActivity(), "home_banner");
            }
        }
    }

    @OnClick(R.id.home_login_register_tv)
    void loginOrRegister() {
        Bundle bundle = new Bundle();
        // Asks the login screen to close itself once login succeeds.
        bundle.putBoolean("loginSucCloseSelf", true);
        Navigator.navigatorToLogin(getActivity(), bundle);
    }

    @OnClick(R.id.home_title_logout_ib)
    void logout() {
        mPresenter.logout();
    }

    @OnClick(R.id.home_title_menu_ib)
    void openCustomerService() {
        Navigator.navigateToCustomerService(getActivity());
    }

    @OnClick(R.id.main_notice_tv)
    void noticeClick() {
        Navigator.navigatorToNextPage(getActivity(), InstantDynamicActivity.class, false);
    }

    @OnClick(R.id.home_deposit_quick_entrance)
    void deposit() {
        // The presenter fetches the payment URL only for a logged-in user. The deposit analytics
        // event is sent in the same case.
        if (isLogined(true)) {
            mPresenter.getOnlinePayUrl();
            MobclickAgent.onEvent(getActivity(), "wallet_deposit");
        }
    }

    @OnClick(R.id.home_transfer_quick_entrance)
    void transfer() {
        if (isLogined(true)) {
            // Agents get an error toast and money customers open the transfer screen. Any other
            // role does nothing.
            if (TextUtils.equals("AGENT", getUserRole())) {
                showErrorToast(getString(R.string.agent_transfer_not_available));
            } else if (TextUtils.equals("MONEY_CUSTOMER", getUserRole())) {
                Navigator.navigateToIndoortransfer(getActivity());
                MobclickAgent.onEvent(getActivity(), "wallet_deposit");
            }
        }
    }

    @OnClick(R.id.home_btc_game_entrance)
    void btcGame() {
        if (isLogined(true)) {
            // Follows the same role split as transfer; only money customers reach the presenter's
            // game info request.
            if (TextUtils.equals("AGENT", getUserRole())) {
                showErrorToast(getString(R.string.agent_game_not_available));
            } else if (TextUtils.equals("MONEY_CUSTOMER", getUserRole())) {
                mPresenter.getBTCGameInfo();
                MobclickAgent.onEvent(getActivity(), "btc_game");
            }
        }
    }

    @OnClick(R.id.home_vip_quick_entrance)
    void vip() {
        // Unlike the other quick entrances, the VIP screen opens without a login check.
        Navigator.navigateToVipTreatment(getActivity());
        MobclickAgent.onEvent(getActivity(), "personal_vip");
    }

    @OnClick(R.id.home_integral_mall_quick_entrance)
    void integralMall() {
        if (isLogined(true)) {
            mPresenter.getIntegralShopInfo();
        }
    }

    @OnClick({R.id.home_slot_machine_platform_iv,
            R.id.home_live_casino_platform_iv,
            R.id.home_sports_event_platform_iv,
            R.id.home_chess_game_platform_iv,
            R.id.home_fishing_game_platform_iv})
    void onGamingPlatformClicked(View view) {
        // The code comes from the tag renderGamePlat put on the tapped tile. Before that render it
        // is null, and null is passed on to the lobby.
        String gameCode = null;
        switch (view.getId()) {
            case R.id.home_slot_machine_platform_iv:
                gameCode = (String) mSlotMachinePlatformIv.getTag();
                break;
            case R.id.home_live_casino_platform_iv:
                gameCode = (String) mLiveCasinoPlatformIv.getTag();
                break;
            case R.id.home_sports_event_platform_iv:
                gameCode = (String) mSportsEventPlatformIv.getTag();
                break;
            case R.id.home_chess_game_platform_iv:
                gameCode = (String) mChessGamePlatformIv.getTag();
                break;
            case R.id.home_fishing_game_platform_iv:
                gameCode = (String) mFishingGamePlatformIv.getTag();
                break;
        }
        jumpToGamesLobbyByGameCode(gameCode);
    }

    @OnClick(R.id.home_more_game_tv)
    void moreGameClick() {
        // The "more games" link always asks for the "PT" platform URL.
        mPresenter.getGamePlatformUrl("PT");
    }

    @OnClick(R.id.home_more_preferential_tv)
    void morePreferentialClick() {
        // Tab position 1 is the same one appJump uses for activity and special-list links.
        if (mJumpListener != null) {
            mJumpListener.jump(1);
        }
    }

    private void setupSpecitalTopicScale() {
        // Needs the fragment's root view to exist. The container's height becomes the screen width
        // times the topic ratio.
        View spectialTopicLayout = findView(getView(), R.id.home_spectial_topic_rl);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) spectialTopicLayout.getLayoutParams();
        lp.height = (int) (DensityUtil.getScreenW(getApp()) * UiScaleConstant.HOME_SPECITAL_TOPIC_SCALE);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showErrorToast(String errorMsg) {
        super.showErrorToast(errorMsg);
    }


    @Override
    public void appJump(String url) {
        try {
            if (url.startsWith("APP://Home")) {
                mJumpListener.jump(0);
            } else if (url.startsWith("APP://SpecialList") || url.startsWith("APP://activity")) {
                mJumpListener.jump(1);
            } else if (url.startsWith("APP://SpecialDetail?id=")) {
                String[] strArr = url.split("=");
                Navigator.navigateToPreferentialDetail(getActivity(), Integer.parseInt(strArr[1]));
            } else if (url.startsWith("APP://GameHall?plat=")) {
                jumpToGamesLobbyByGameCode(url.split("=")[1]);
            } else if (url.equals("APP://FriendCircle")) {//朋友圈
                mJumpListener.jump(3);
            } else if (url.startsWith("APP://FriendCircle_Send?words=")) {//发布朋友圈
                if (isLogined(true)) {
                    String[] strArr = url.split("=");
                    Intent publicIntent = new Intent(getActivity(),MomentsPublicActivity.class);
                    publicIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    if (strArr.length > 1){
                        // Only the text between the first and second "=" is used, and it is
                        // decoded as UTF-8 URL encoding.
                        publicIntent.putExtra("words",URLDecoder.decode(strArr[1],"UTF-8"));
                    }
                    startActivity(publicIntent);
                }
            } else if (url.startsWith("APP://Deposit")) {
                if (isLogined(true)) {
                    mPresenter.getOnlinePayUrl();
                    MobclickAgent.onEvent(getActivity(), "wallet_deposit");
                }
            } else if (url.startsWith("APP://CilentService")) {
                Navigator.navigatorToNextPage(getActivity(), CustomerServiceActivity.class, false);
            } else if (url.startsWith("APP://Email")) {//系统邮件
                if (isLogined(true)) {
                    Navigator.navigateToMessage(getActivity());
                }
            } else if (url.startsWith("APP://UserConfig")) {
                if (isLogined(true)) {
                    Navigator.navigatorToNextPage(getActivity(), AccountSettingActivity.class, false);
                }
            } else if (url.startsWith("APP://UserCenter")) {
                mJumpListener.jump(4);
            } else if (url.startsWith("APP://VIPCenter")) {
                Navigator.navigatorToNextPage(getActivity(), VipTreatmentActivity.class, false);
                MobclickAgent.onEvent(getActivity(), "personal_vip");
            } else if (url.startsWith("APP://Live")) {
                // 不处理
            } else if (url.startsWith("APP://findPwd")) {
                Navigator.navigatorToNextPage(getActivity(), FindPwdActivity.class, false);
            } else if (url.startsWith("APP://unfreezeAccount")) {
                Navigator.navigatorToNextPage(getActivity(), UnlockAccountActivity.class, false);
            } else if (url.startsWith("APP://findAccount")) {
                Navigator.navigatorToNextPage(getActivity(), FindAccountActivity.class, false);
            } else if (url.startsWith("APP://resetQuetions")) {
                // 不处理
            } else if (url.startsWith("APP://unbindCard")) {
                if (isLogined(true)) {
                    Navigator.navigatorToNextPage(getActivity(), BankCardManagementActivity.class, false);
                }
            } else if (url.startsWith("APP://resetPayPwd")) {
                if (isLogined(true)) {
                    Navigator.navigatorToNextPage(getActivity(), PaymentPasswordActivity.class, false);
                }
            } else if (url.startsWith("APP://list")) {
                Navigator.navigatorToNextPage(getActivity(), AccountListActivity.class, false);
            } else if (url.startsWith("APP://announcement")) {//资讯公告
                Navigator.navigatorToNextPage(getActivity(), InstantDynamicActivity.class, false);
            } else if (url.startsWith("APP://upgrade")) {
                if (isLogined(true)) {
                    Navigator.navigatorToNextPage(getActivity(), SelfHelpPromotionActivity.class, false);
                }
            } else if (url.startsWith("APP://birthdayBouns")) {//生日礼金
                if (isLogined(true)) {
                    Navigator.navigatorToNextPage(getActivity(), BirthdayGiftActivity.class, false);
                }
            } else if (url.startsWith("APP://freeChip")) {
                if (isLogined(true)) {
                    Navigator.navigatorToNextPage(getActivity(), MonthlyVipFreeGiftActivity.class, false);
                }
            } else if (url.startsWith("APP://storedValet")) {
                if (isLogined(true)) {
                    Navigator.navigatorToNextPage(getActivity(), SelfHelpDepositActivity.class, false);
                }
            } else if (url.startsWith("APP://xima")) {
                if (isLogined(true)) {
                    Navigator.navigatorToNextPage(getActivity(), SelfHelpXiMaActivity.class, false);
                }
            } else if (url.startsWith("APP://everydayGift")) {//每日赠送
                if (isLogined(true)) {
                    Navigator.navigatorToNextPage(getActivity(), EveryDayGiftActivity.class, false);
                }
            } else if (url.startsWith("APP://mallExchange")) {//好礼登记
                if (isLogined(true)) {
                    Navigator.navigatorToNextPage(getActivity(), MallExchangeActivity.class, false);
                }
            } else if (url.startsWith("APP://livenessBox")) {//活跃度宝箱
                if (isLogined(true)) {
                    Navigator.navigateToLivenessBox(getActivity());
                }
            } else if (url.startsWith("APP://Login")) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("loginSucCloseSelf", true);
                Navigator.navigatorToLogin(getContext(), bundle);
            }
        } catch (Exception e) {
            GLogger.e("appJump Exception:" + e);
        }
    }

    @Override
    public void updateMainTabName() {
        ((MainActivity) getActivity()).updateDynamicTabName();
    }

    @Override
    public void refreshLoginAndRegisterShow(boolean isShow) {
        // true shows login/register and hides logout, and false does the reverse; the two buttons
        // are never visible together.
        mLoginOrRegisterTv.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mHomeTitleLogoutIb.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    /**
     * 进入游戏大厅
     *
     * @param gameCode 游戏平台code：AG,PT,SBA等
     */
    @Override
    public void jumpToGamesLobbyByGameCode(String gameCode) {
        //切换到游戏大厅
        MainActivity activity = (MainActivity) getActivity();
        // The tab bar and the pager are separate widgets, so both are moved to index 2 to keep
        // them in step. The host must be MainActivity for the cast to succeed.
        CommonTabLayout tabLayout = activity.getMainTabLayout();
        tabLayout.setCurrentTab(2);
        ViewPager vp = activity.getMainVp();
        vp.setCurrentItem(2);
        //通知游戏大厅切换平台
        mPresenter.informGamesLobbyChangeTabByGameCode(gameCode);
    }

    @Override
    public void showNewbieGuide(boolean isNewbieGuideDisplayed) {
        if (!isNewbieGuideDisplayed) {
            MainActivity activity = (MainActivity) getActivity();
            final int[] location = new int[2];
            mJsdtTopDivider.getLocationOnScreen(location);
            // The y value is the divider's top on screen plus half a dp, minus the status bar
            // height. A divider at 900px with a 72px status bar gives 828 plus the half-dp in
            // pixels.
            activity.showNewbieGuide(location[1] + DensityUtil.dip2px(activity, 0.5f) - DensityUtil.getStatusBarH(activity));
        }
    }

    @Override
    public void openInJiuan(Intent intent) {
        // Shown in the child fragment manager under its own tag, so it belongs to this fragment
        // rather than the activity.
        OpenInJiuanDialogFragment dialogFragment = OpenInJiuanDialogFragment.newInstance(intent);
        dialogFragment.show(getChildFragmentManager(), "open_in_juan");
    }

    @Override
    public void toJiuanLobby(String webUrl, String downloadUrl) {
        ToJiuanLobbyDialogFragment dialogFragment = ToJiuanLobbyDialogFragment.newInstance(webUrl, downloadUrl);
        dialogFragment.show(getChildFragmentManager(), "to_juan_lobby");
    }

    /**
     * Sends a hot-game tap to a presenter obtained from generatePresenter rather than mPresenter,
     * and sends the same analytics event as the list's item click.
     */
    public class HotGameClickListener implements View.OnClickListener {
        private HomeBasicInfoResponse.HotGame hotGame;

        public HotGameClickListener(HomeBasicInfoResponse.HotGame hotGame) {
            this.hotGame = hotGame;
        }

        @Override
        public void onClick(View v) {
            generatePresenter().handlerMoneyGameClicked(hotGame);
            MobclickAgent.onEvent(getActivity(), "home_recommended");
        }
    }

    /**
     * The host activity must implement this, since onAttach throws otherwise. position selects the
     * main tab to show.
     */
    public interface JumpListener {
        void jump(int position);
    }

    public interface OnMoreClickListener {
        void morePreferentialClick();
    }
}
