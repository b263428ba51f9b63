/*
 * Shows the personal-center screen for two user roles inside one pull-to-zoom scroll view: a
 * member, whose role is MONEY_CUSTOMER, and an agent, whose role is AGENT. initViewsAndEvents
 * inflates a shared zoom image plus a separate header and content layout for each role, wires
 * every tappable item to onClick, and asks the presenter to load data. The MineContract.View
 * callbacks each read getUserRole and touch only that role's views, so any other role, or an empty
 * one, changes nothing. Pulling the header past its own height reloads the data, and onClick
 * routes each item either to Navigator or to a presenter request.
 */
package com.welvarix.php.youle.ui.module.usercenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welvarix.commonlibrary.utils.AppUtils;
import com.welvarix.commonlibrary.utils.DensityUtil;
import com.welvarix.commonlibrary.utils.ToastUtils;
import com.welvarix.commonlibrary.widget.pulltozoomview.PullToZoomBase;
import com.welvarix.commonlibrary.widget.pulltozoomview.PullToZoomScrollViewEx;
import com.welvarix.php.youle.data.source.entity.agent.AgentPersonalCenterResponse;
import com.welvarix.php.youle.data.source.entity.usercenter.UserInfo;
import com.welvarix.php.youle.data.source.local.ReqArgsLocalDataSource;
import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseLazyFragment;
import com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.AgentAccountListActivity;
import com.welvarix.php.youle.ui.navigation.Navigator;
import com.welvarix.youle.R;
import com.meituan.android.walle.ChannelInfo;
import com.meituan.android.walle.WalleChannelReader;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人中心
 */
public class MineFragment extends BaseLazyFragment<MineContract.MinePresenter> implements MineContract.View, View.OnClickListener {


    /**
     * Filled in by MineFragment$$ViewBinder.bind and set back to null by its unbinder; it hosts
     * the zoom view and whichever role's header and content were set last.
     */
    @BindView(R.id.sv)
    PullToZoomScrollViewEx sv;
    /**
     * Detached layouts inflated once in initViewsAndEvents. The player pair and the agent pair are
     * swapped into sv by showUserInfo and renderDefaultView, so both sets exist whichever role is
     * logged in.
     */
    private View zoomView, playerHeadView, playerContentView, agentHeadView, agentContentView;
    private ImageView playerAvatarIv, agentAvatarIv;
    /**
     * Each TextView is looked up once in the init methods; the player ones are used only for
     * MONEY_CUSTOMER, and the agent and tv_ ones only for AGENT.
     */
    private TextView playerNameTv, playerLevelTv, playerMainAccountBalanceTv, playerVipExclusiveCustomerServiceTv, playerLogoutTv, agentLevelTv, agentNameTv,
            agentVipExclusiveCustomerServiceTv, agentLogoutTv, playerVersionTv, agentVersionTv,
            tv_registration_volume_this_month, tv_bets_this_month, tv_total_number_of_members,
            tv_tiger_machine_balance, tv_other_machine_balance, tv_the_month_wing_lose_total, tv_the_month_back_water_total, tv_the_month_offer_total;
    /**
     * Unread-letter badges: shown with the count when it is above zero and hidden at zero. onClick
     * reads the text back and parses it to pass the count to the message page.
     */
    private TextView playerStationLetterNumTv, agentStationLetterNumTv;
    /**
     * Pull distance as a positive number, updated on every zoom step and checked when the pull
     * ends.
     */
    private int mScrollValue;
    /**
     * Header height in pixels (half the screen width), set in initSV; it is also the pull distance
     * that triggers a reload.
     */
    private int mHeaderHeight;
    /**
     * Maps a level name to its avatar drawable; initLevel fills it lazily on the first member
     * showUserInfo, and later calls reuse it.
     */
    private Map<String, Integer> userLevelMap = new HashMap<>();
    /**
     * Avatar for each level, matched by index to userLevelName: entry i of both arrays forms one
     * map pair, so the two must keep the same order and length (13 each).
     */
    private int[] userLevelIcon = {
            R.drawable.user_level_v0,
            R.drawable.user_level_v1,
            R.drawable.user_level_v2,
            R.drawable.user_level_v3,
            R.drawable.user_level_v4,
            R.drawable.user_level_v5,
            R.drawable.user_level_v6,
            R.drawable.user_level_v7,
            R.drawable.user_level_v8,
            R.drawable.user_level_v9,
            R.drawable.user_level_v10,
            R.drawable.user_level_v11,
            R.drawable.user_level_v12};
    /**
     * Level names exactly as userInfo.getLevel must return them for the lookup in showUserInfo to
     * find an icon; any other text falls back to the default avatar.
     */
    private String[] userLevelName = {
            "平民百姓",
            "秀才及第",
            "举人老爷",
            "金殿进士",
            "七品知县",
            "六品知州",
            "五品知府",
            "四品道台",
            "三品藩台",
            "二品抚台",
            "一品制台",
            "亲贵王公",
            "万乘之尊"};

    /**
     * Shared by both role version labels: the third tap on either appends the channel, later taps
     * do nothing more, and revertUserCenterDatas sets the count back to zero.
     */
    private int versionInfoClickNum = 0;//点击版本号的次数

    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_mine;
    }

    @Override
    protected String getPageName() {
        return "personal";
    }

    @Override
    protected String getEvent() {
        return "home_personal";
    }

    @Override
    protected void initViewsAndEvents() {
        // Runs the base setup first, then builds all role views before initSV and the presenter
        // call, because the data callbacks below write into the fields these steps fill.
        super.initViewsAndEvents();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflated with a null parent and attachToRoot false, so each view stays detached until sv
        // takes it as zoom, header or content view.
        zoomView = inflater.inflate(R.layout.fragment_mine_head_zoom, null, false);
        playerHeadView = inflater.inflate(R.layout.fragment_mine_player_head, null, false);
        playerContentView = inflater.inflate(R.layout.fragment_mine_player_content, null, false);
        agentHeadView = inflater.inflate(R.layout.fragment_mine_proxy_head, null, false);
        agentContentView = inflater.inflate(R.layout.fragment_mine_proxy_content, null, false);
        initHeadView(playerHeadView, agentHeadView);
        initPlayerContentView(playerContentView);
        initAgentContentView(agentContentView);
        initSV(zoomView);
        // Starts the first data load; the results come back through the MineContract.View
        // callbacks below.
        mPresenter.initUserCenterDatas();
    }

    /**
     * 初始化头部视图
     *
     * @param playerHeadView
     * @param agentHeadView
     */
    void initHeadView(View playerHeadView, View agentHeadView) {
        // Caches the avatar, name, level and balance views of both headers. When the user is not
        // logged in, tapping a name or level opens login (see onClick).
        playerAvatarIv = (ImageView) playerHeadView.findViewById(R.id.personal_center_player_avatar_iv);
        playerNameTv = (TextView) playerHeadView.findViewById(R.id.personal_center_player_name_tv);
        playerLevelTv = (TextView) playerHeadView.findViewById(R.id.personal_center_player_level_tv);
        playerMainAccountBalanceTv = (TextView) playerHeadView.findViewById(R.id.personal_center_player_main_account_balance_tv);
        // The balance-query item never gets later updates, so only its listener is set and no
        // field is kept.
        playerHeadView.findViewById(R.id.personal_center_balance_query_tv).setOnClickListener(this);
        playerNameTv.setOnClickListener(this);
        playerLevelTv.setOnClickListener(this);

        agentAvatarIv = (ImageView) agentHeadView.findViewById(R.id.personal_center_agent_avatar_iv);
        agentLevelTv = (TextView) agentHeadView.findViewById(R.id.personal_center_agent_level_tv);
        agentNameTv = (TextView) agentHeadView.findViewById(R.id.personal_center_agent_name_tv);
        agentLevelTv.setOnClickListener(this);
        agentNameTv.setOnClickListener(this);
    }

    /**
     * 初始化会员个人中心内容视图
     *
     * @param playerContentView
     */
    void initPlayerContentView(View playerContentView) {
        // Items that only navigate are found and wired in one step; only views that later get
        // text, visibility or a tag are stored in fields.
        playerContentView.findViewById(R.id.personal_center_player_deposit_tv).setOnClickListener(this);
        playerContentView.findViewById(R.id.personal_center_player_withdrawal_tv).setOnClickListener(this);
        playerContentView.findViewById(R.id.personal_center_player_transfer_tv).setOnClickListener(this);
        playerContentView.findViewById(R.id.personal_center_player_integral_mall_tv).setOnClickListener(this);
        playerContentView.findViewById(R.id.personal_center_player_self_help_preferential_tv).setOnClickListener(this);
        playerContentView.findViewById(R.id.personal_center_player_integral_tv).setOnClickListener(this);
        playerContentView.findViewById(R.id.personal_center_player_account_list_tv).setOnClickListener(this);
        playerContentView.findViewById(R.id.personal_center_player_station_letter_tv).setOnClickListener(this);
        playerStationLetterNumTv = (TextView) playerContentView.findViewById(R.id.personal_center_player_station_letter_num_tv);
        playerContentView.findViewById(R.id.personal_center_player_vip_welfare_tv).setOnClickListener(this);
        playerVipExclusiveCustomerServiceTv = (TextView) playerContentView.findViewById(R.id.personal_center_player_vip_exclusive_customer_service_tv);
        playerVipExclusiveCustomerServiceTv.setOnClickListener(this);
        playerContentView.findViewById(R.id.personal_center_player_bbs_tv).setOnClickListener(this);
        playerContentView.findViewById(R.id.personal_center_player_join_cooperation_tv).setOnClickListener(this);
        playerContentView.findViewById(R.id.personal_center_player_account_setting_tv).setOnClickListener(this);
        playerContentView.findViewById(R.id.personal_center_bank_card_management_tv).setOnClickListener(this);
        playerVersionTv = (TextView) playerContentView.findViewById(R.id.personal_center_player_version_tv);
        // Label text is the version_info string followed by the app's version name for this
        // package; the third tap in onClick rebuilds it with the channel added.
        playerVersionTv.setText(getString(R.string.version_info) + AppUtils.getAppVersionName(getContext(), getApp().getPackageName()));
        playerVersionTv.setOnClickListener(this);
        playerLogoutTv = (TextView) playerContentView.findViewById(R.id.personal_center_player_logout_tv);
        playerLogoutTv.setOnClickListener(this);
    }

    /**
     * 初始化代理个人中心内容视图
     *
     * @param agentContentView
     */
    void initAgentContentView(View agentContentView) {
        // The eight agent statistics fields, filled by showAgentPersonalCenterDatas and reset to
        // zero strings by revertUserCenterDatas.
        tv_tiger_machine_balance = (TextView) agentContentView.findViewById(R.id.tv_tiger_machine_balance);
        tv_other_machine_balance = (TextView) agentContentView.findViewById(R.id.tv_other_machine_balance);
        tv_the_month_wing_lose_total = (TextView) agentContentView.findViewById(R.id.tv_the_month_wing_lose_total);
        tv_the_month_back_water_total = (TextView) agentContentView.findViewById(R.id.tv_the_month_back_water_total);
        tv_the_month_offer_total = (TextView) agentContentView.findViewById(R.id.tv_the_month_offer_total);
        tv_total_number_of_members = (TextView) agentContentView.findViewById(R.id.tv_total_number_of_members);
        tv_registration_volume_this_month = (TextView) agentContentView.findViewById(R.id.tv_registration_volume_this_month);
        tv_bets_this_month = (TextView) agentContentView.findViewById(R.id.tv_bets_this_month);

        agentContentView.findViewById(R.id.tv_agent_view_promotion_link).setOnClickListener(this);
        agentContentView.findViewById(R.id.personal_center_agent_withdrawal_tv).setOnClickListener(this);
        agentContentView.findViewById(R.id.personal_center_agent_account_list_tv).setOnClickListener(this);
        agentContentView.findViewById(R.id.personal_center_agent_station_letter_tv).setOnClickListener(this);
        agentVersionTv = (TextView) agentContentView.findViewById(R.id.personal_center_agent_version_tv);
        // Built the same way as the member version label, so both roles show identical version
        // text.
        agentVersionTv.setText(getString(R.string.version_info) + AppUtils.getAppVersionName(getContext(), getApp().getPackageName()));
        agentVersionTv.setOnClickListener(this);
        agentStationLetterNumTv = (TextView) agentContentView.findViewById(R.id.personal_center_agent_station_letter_num_tv);
        agentContentView.findViewById(R.id.personal_center_agent_account_setting_tv).setOnClickListener(this);
        agentVipExclusiveCustomerServiceTv = (TextView) agentContentView.findViewById(R.id.personal_center_agent_vip_exclusive_customer_service_tv);
        agentVipExclusiveCustomerServiceTv.setOnClickListener(this);
        agentLogoutTv = (TextView) agentContentView.findViewById(R.id.personal_center_agent_logout_tv);
        agentLogoutTv.setOnClickListener(this);
    }

    /**
     * 初始化下拉放大sv
     *
     * @param contentView
     */
    void initSV(View contentView) {
        // Turns off parallax and makes the shared zoom view the image that grows when the user
        // pulls down.
        sv.setParallax(false);
        sv.setZoomView(contentView);
        int mScreenWidth = DensityUtil.getScreenW(getActivity());
        // Header height is half the screen width, computed as 6 × (w / 12). With w = 1080, 1080 /
        // 12.0 = 90.0, and times 6 gives 540 px; the float result is truncated to int.
        mHeaderHeight = (int) (6.0f * (mScreenWidth / 12.0f));
        // The header spans the full screen width at that height.
        LinearLayout.LayoutParams headerLayoutParams = new LinearLayout.LayoutParams(
                mScreenWidth, mHeaderHeight);
        sv.setHeaderLayoutParams(headerLayoutParams);

        sv.setOnPullZoomListener(new PullToZoomBase.OnPullZoomListener() {

            @Override
            public void onPullZooming(int newScrollValue) {
                // The listener's value is negated, so a pull reported as -600 is stored as 600.
                mScrollValue = -newScrollValue;
            }

            @Override
            public void onPullZoomEnd() {
                //下拉超过头部高度时刷新数据
                if (mScrollValue >= mHeaderHeight) {
                    // With a 540 px header, a pull stored as 540 or more reloads on release, while
                    // 539 does nothing.
                    mPresenter.initUserCenterDatas();
                }
            }
        });
    }

    @Override
    protected MineContract.MinePresenter generatePresenter() {
        // The presenter is built by the injection helper from the application object.
        return PresenterInjection.provideMinePresenter(getApp());
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        // The role picks both the header and content pair attached to sv and which views get
        // filled; a role that is neither value leaves the screen unchanged.
        String userRole = getUserRole();
        if (!TextUtils.isEmpty(userRole) && "MONEY_CUSTOMER".equals(userRole)) {
            sv.setHeaderView(playerHeadView);
            sv.setScrollContentView(playerContentView);
            // Builds the level map on first use only; after that its size is 13 and the call is
            // skipped.
            if (userLevelMap.size() <= 0) {
                initLevel();
            }
            // The avatar comes from the level name; a level that is not one of the userLevelName
            // entries shows the default avatar.
            Integer levelIcon = userLevelMap.get(userInfo.getLevel());
            playerAvatarIv.setImageResource(levelIcon != null ? levelIcon : R.drawable.user_level_normal);
            playerNameTv.setText(userInfo.getLoginname());
            // Labels are built by concatenating a localized prefix with the raw level and credit
            // values.
            playerLevelTv.setText(getString(R.string.member_level_with_colon) + userInfo.getLevel());
            playerMainAccountBalanceTv.setText(getString(R.string.main_account_balance_with_colon) + userInfo.getCredit());
            UserInfo.QrCodeInfo qrCodeInfo = userInfo.getQrCodeInfo();
            // The VIP customer-service item is shown only when QR info exists. The object is
            // stored as the view's tag so onClick can read the name and image URL from it; without
            // QR info the item keeps its previous visibility.
            if (qrCodeInfo != null) {
                playerVipExclusiveCustomerServiceTv.setVisibility(View.VISIBLE);
                playerVipExclusiveCustomerServiceTv.setTag(qrCodeInfo);
            }
            // Logout becomes visible once user data is shown; logoutSuccess hides it again.
            playerLogoutTv.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(userRole) && "AGENT".equals(userRole)) {
            sv.setHeaderView(agentHeadView);
            sv.setScrollContentView(agentContentView);
            // Agents always get the fixed agent avatar and the agent label as their level, with no
            // map lookup.
            agentAvatarIv.setImageResource(R.drawable.agent_level);
            agentLevelTv.setText(getString(R.string.member_level_with_colon) + getString(R.string.agent));
            agentNameTv.setText(getString(R.string.user_name_with_colon) + userInfo.getLoginname());
            UserInfo.QrCodeInfo qrCodeInfo = userInfo.getQrCodeInfo();
            if (qrCodeInfo != null) {
                agentVipExclusiveCustomerServiceTv.setVisibility(View.VISIBLE);
                agentVipExclusiveCustomerServiceTv.setTag(qrCodeInfo);
            }
            agentLogoutTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pairs userLevelName[i] with userLevelIcon[i] for every index of the icon array, so the names
     * array must be at least as long; the 13 names are distinct, so no pair overwrites another.
     */
    void initLevel() {
        for (int i = 0; i < userLevelIcon.length; i++) {
            userLevelMap.put(userLevelName[i], userLevelIcon[i]);
        }
    }

    @Override
    public void renderDefaultView(String userRole) {
        // Attaches the role's header and content without filling any data, so the labels keep
        // their layout defaults or their last values.
        if (!TextUtils.isEmpty(userRole) && "MONEY_CUSTOMER".equals(userRole)) {
            sv.setHeaderView(playerHeadView);
            sv.setScrollContentView(playerContentView);
        } else if (!TextUtils.isEmpty(userRole) && "AGENT".equals(userRole)) {
            sv.setHeaderView(agentHeadView);
            sv.setScrollContentView(agentContentView);
        }
    }

    @Override
    public void showAgentPersonalCenterDatas(AgentPersonalCenterResponse agentPersonalCenterResponse) {
        // A null response leaves all agent figures as they were. Counts go through String.valueOf,
        // while the ...Str getters are set as given.
        if (agentPersonalCenterResponse != null) {
            tv_tiger_machine_balance.setText(agentPersonalCenterResponse.getSlotAccountStr());
            tv_other_machine_balance.setText(agentPersonalCenterResponse.getCreditStr());
            tv_the_month_wing_lose_total.setText(agentPersonalCenterResponse.getProfitAllStr());
            tv_the_month_back_water_total.setText(agentPersonalCenterResponse.getXimaFeeStr());
            tv_the_month_offer_total.setText(agentPersonalCenterResponse.getCouponFeeStr());
            tv_total_number_of_members.setText(String.valueOf(agentPersonalCenterResponse.getReg()));
            tv_registration_volume_this_month.setText(String.valueOf(agentPersonalCenterResponse.getMonthlyReg()));
            tv_bets_this_month.setText(agentPersonalCenterResponse.getBetAllStr());
        }
    }

    @Override
    public void logoutSuccess(boolean isNotFromLogout) {
        // When isNotFromLogout is false the logout_success toast is shown; when it is true the
        // same clean-up runs without it.
        if (!isNotFromLogout) {
            ToastUtils.showShort(getActivity(), R.string.logout_success);
        }
        String userRole = getUserRole();
        // Hides the VIP service item and the logout button of the current role only.
        if (!TextUtils.isEmpty(userRole) && "MONEY_CUSTOMER".equals(userRole)) {
            playerVipExclusiveCustomerServiceTv.setVisibility(View.GONE);
            playerLogoutTv.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(userRole) && "AGENT".equals(userRole)) {
            agentVipExclusiveCustomerServiceTv.setVisibility(View.GONE);
            agentLogoutTv.setVisibility(View.GONE);
        }
        // Runs last, after the role checks above, and clears the stored request arguments held by
        // ReqArgsLocalDataSource.
        ReqArgsLocalDataSource.getInstance(getActivity()).clearInstance(getActivity());
    }

    @Override
    public void showUnReadStationLetter(int number) {
        String userRole = getUserRole();
        if (!TextUtils.isEmpty(userRole) && "MONEY_CUSTOMER".equals(userRole)) {
            // A negative count matches neither branch and leaves the badge as it was; for example,
            // 5 shows "5" and 0 hides the badge.
            if (number > 0) {
                playerStationLetterNumTv.setVisibility(View.VISIBLE);
                playerStationLetterNumTv.setText(String.valueOf(number));
            } else if (number == 0) {
                playerStationLetterNumTv.setVisibility(View.GONE);
            }
        } else if (!TextUtils.isEmpty(userRole) && "AGENT".equals(userRole)) {
            if (number > 0) {
                agentStationLetterNumTv.setVisibility(View.VISIBLE);
                agentStationLetterNumTv.setText(String.valueOf(number));
            } else if (number == 0) {
                agentStationLetterNumTv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void revertUserCenterDatas() {
        // Puts the current role's views back to logged-out placeholders: default avatar, login
        // prompts and zero amounts. The badge text is cleared and hidden, so onClick skips parsing
        // it.
        String userRole = getUserRole();
        if (!TextUtils.isEmpty(userRole) && "MONEY_CUSTOMER".equals(userRole)) {
            playerAvatarIv.setImageResource(R.drawable.user_level_normal);
            playerNameTv.setText(getString(R.string.pls_login));
            playerLevelTv.setText(getString(R.string.vip_level_colon_pls_login));
            playerMainAccountBalanceTv.setText(getString(R.string.main_account_balance_with_zero));
            playerStationLetterNumTv.setText(null);
            playerStationLetterNumTv.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(userRole) && "AGENT".equals(userRole)) {
            agentAvatarIv.setImageResource(R.drawable.user_level_normal);
            agentNameTv.setText(getString(R.string.pls_login));
            agentLevelTv.setText(getString(R.string.vip_level_colon_pls_login));
            tv_tiger_machine_balance.setText(getString(R.string.float_zero));
            tv_other_machine_balance.setText(getString(R.string.float_zero));
            tv_the_month_wing_lose_total.setText(getString(R.string.float_zero));
            tv_the_month_back_water_total.setText(getString(R.string.float_zero));
            tv_the_month_offer_total.setText(getString(R.string.float_zero));
            tv_total_number_of_members.setText(getString(R.string.int_zero));
            tv_registration_volume_this_month.setText(getString(R.string.int_zero));
            tv_bets_this_month.setText(getString(R.string.float_zero));
            agentStationLetterNumTv.setText(null);
            agentStationLetterNumTv.setVisibility(View.GONE);
        }

        // Resets the tap counter so that three more taps on a version label rebuild it with the
        // channel again.
        if (versionInfoClickNum != 0) {
            versionInfoClickNum = 0;
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id for both role layouts. Most items first call isLogined(true) and
        // do nothing when it returns false; the name, level and logout items use isLogined(false).
        switch (v.getId()) {
            case R.id.personal_center_agent_account_list_tv:
                //账号列表
                if (isLogined(true)) {
                    Navigator.navigatorToNextPage(getActivity(), AgentAccountListActivity.class, false);
                }
                break;
            case R.id.personal_center_agent_account_setting_tv:
                //账号设置
                if (isLogined(true)) {
                    Navigator.navigateToAgentAccountSetting(getActivity());
                }
                break;
            case R.id.personal_center_player_level_tv:
            case R.id.personal_center_player_name_tv:
            case R.id.personal_center_agent_level_tv:
            case R.id.personal_center_agent_name_tv:
                // Name and level items act only for a logged-out user, opening login with
                // loginSucCloseSelf set to true in the extras.
                if (!isLogined(false)) {
                    Bundle extras = new Bundle();
                    extras.putBoolean("loginSucCloseSelf", true);
                    Navigator.navigatorToLogin(getContext(), extras);
                }
                break;
            case R.id.personal_center_agent_logout_tv:
                if (isLogined(false)) {
                    // The visible changes after a finished logout are made in logoutSuccess.
                    mPresenter.logout();
                }
                break;
            case R.id.personal_center_agent_station_letter_tv:
                //站内信
                if (isLogined(true)) {
                    // The count passed on is 0 when the badge is hidden, otherwise the badge text
                    // parsed as an int; for example, a badge showing "3" sends 3.
                    int agentUnreadLetterNum = 0;
                    if (agentStationLetterNumTv.getVisibility() == View.VISIBLE) {
                        String unreadLetterStr = agentStationLetterNumTv.getText().toString().trim();
                        agentUnreadLetterNum = Integer.parseInt(unreadLetterStr);
                    }
                    Navigator.navigateToMessage(getActivity(), agentUnreadLetterNum);
                }
                break;
            case R.id.personal_center_agent_version_tv:
                //版本信息
                versionInfoClickNum++;
                // Only the exact third tap rebuilds the label. The channel from WalleChannelReader
                // is appended on a new line, or "official" is used when there is no channel info
                // or the channel is empty; taps four and later change nothing until the counter is
                // reset.
                if (versionInfoClickNum == 3) {
                    ChannelInfo channelInfo = WalleChannelReader.getChannelInfo(getActivity().getApplicationContext());
                    String channel = "official";
                    if (channelInfo != null && !TextUtils.isEmpty(channelInfo.getChannel())) {
                        channel = channelInfo.getChannel();
                    }
                    agentVersionTv.setText(getString(R.string.version_info) + AppUtils.getAppVersionName(getContext(), getApp().getPackageName()) + "\n代理：" + channel);
                }
                break;
            case R.id.personal_center_agent_vip_exclusive_customer_service_tv:
                //代理在线客服
                if (agentVipExclusiveCustomerServiceTv.getVisibility() == View.VISIBLE) {
                    UserInfo.QrCodeInfo qrCodeInfo = (UserInfo.QrCodeInfo) agentVipExclusiveCustomerServiceTv.getTag();
                    Bundle extras = new Bundle();
                    extras.putString("name", qrCodeInfo.getNickName());
                    extras.putString("url", qrCodeInfo.getImgURL());
                    Navigator.navigateToVipExclusiveCustomerService(getActivity(), extras);
                }
                break;
            case R.id.personal_center_agent_withdrawal_tv:
                //代理提款
                if (isLogined(true)) {
                    Navigator.navigateToAgentWithdraw(getContext());
                }
                break;

            case R.id.tv_agent_view_promotion_link:
                //查看推广链接
                if (isLogined(true)) {
                    Navigator.navigateToAgentAddress(getActivity());
                }
                break;
            case R.id.personal_center_balance_query_tv:
                //余额查询
                if (isLogined(true)) {
                    Navigator.navigateToAccountBalance(getActivity());
                }
                break;
            case R.id.personal_center_player_deposit_tv:
                //充值
                if (isLogined(true)) {
                    // Deposit asks the presenter for the online pay URL instead of calling
                    // Navigator directly.
                    mPresenter.getOnlinePayUrl();
                }
                break;
            case R.id.personal_center_player_withdrawal_tv:
                //提款
                if (isLogined(true)) {
                    Navigator.navigateToSafeWithdraw(getActivity());
                }
                break;
            case R.id.personal_center_player_transfer_tv:
                //额度转换
                if (isLogined(true)) {
                    Navigator.navigateToIndoortransfer(getActivity());
                    // The analytics event is logged only after the transfer page is opened for a
                    // logged-in user.
                    MobclickAgent.onEvent(getActivity(), "wallet_deposit");
                }
                break;
            case R.id.personal_center_player_integral_mall_tv:
                //积分商城
                if (isLogined(true)) {
                    // The integral mall and integral exchange items both make this same presenter
                    // call.
                    mPresenter.getIntegralShopInfo();
                }

                break;
            case R.id.personal_center_player_self_help_preferential_tv:
                //自助优惠
                if (isLogined(true)) {
                    Navigator.navigateToSelfHelpPreferential(getActivity());
                }
                break;
            case R.id.personal_center_player_integral_tv:
                //积分兑换
                if (isLogined(true)) {
                    mPresenter.getIntegralShopInfo();
                }
                break;
            case R.id.personal_center_player_account_list_tv:
                //账号列表
                if (isLogined(true)) {
                    Navigator.navigateToAccountList(getActivity());
                }

                break;
            case R.id.personal_center_player_station_letter_tv:
                //站内信
                if (isLogined(true)) {
                    int unreadLetterNum = 0;
                    if (playerStationLetterNumTv.getVisibility() == View.VISIBLE) {
                        String unreadLetterStr = playerStationLetterNumTv.getText().toString().trim();
                        unreadLetterNum = Integer.parseInt(unreadLetterStr);
                    }
                    Navigator.navigateToMessage(getActivity(), unreadLetterNum);
                }
                break;
            case R.id.personal_center_player_vip_welfare_tv:
                //VIP福利
                Navigator.navigateToVipTreatment(getContext());
                MobclickAgent.onEvent(getActivity(), "personal_vip");
                break;
            case R.id.personal_center_player_vip_exclusive_customer_service_tv:
                //会员专属在线客服
                if (playerVipExclusiveCustomerServiceTv.getVisibility() == View.VISIBLE) {
                    // Same tag flow as the agent customer-service item: the tag set in
                    // showUserInfo supplies the name and URL.
                    UserInfo.QrCodeInfo qrCodeInfo = (UserInfo.QrCodeInfo) playerVipExclusiveCustomerServiceTv.getTag();
                    Bundle extras = new Bundle();
                    extras.putString("name", qrCodeInfo.getNickName());
                    extras.putString("url", qrCodeInfo.getImgURL());
                    Navigator.navigateToVipExclusiveCustomerService(getActivity(), extras);
                }
                break;
            case R.id.personal_center_player_bbs_tv:
                //论坛地址
                if (isLogined(true)) {
                    mPresenter.getBbsUrl();
                }
                break;
            case R.id.personal_center_player_join_cooperation_tv:
                //加入合作
                if (isLogined(true)) {
                    // Opens the join page with empty extras.
                    Navigator.navigateToJoinRegister(getActivity(), new Bundle());
                }
                break;
            case R.id.personal_center_player_account_setting_tv:
                //账号设置
                if (isLogined(true)) {
                    Navigator.navigateToAccountSettings(getActivity());
                }

                break;
            case R.id.personal_center_bank_card_management_tv:
                //银行卡管理
                if (isLogined(true)) {
                    Navigator.navigateToBankCardManagement(getActivity());
                }
                break;
            case R.id.personal_center_player_version_tv:
                //版本信息
                versionInfoClickNum++;
                // Same third-tap channel reveal as the agent label, using the same shared counter.
                if (versionInfoClickNum == 3) {
                    ChannelInfo channelInfo = WalleChannelReader.getChannelInfo(getActivity().getApplicationContext());
                    String channel = "official";
                    if (channelInfo != null && !TextUtils.isEmpty(channelInfo.getChannel())) {
                        channel = channelInfo.getChannel();
                    }
                    playerVersionTv.setText(getString(R.string.version_info) + AppUtils.getAppVersionName(getContext(), getApp().getPackageName()) + "\n代理：" + channel);
                }

                break;
            case R.id.personal_center_player_logout_tv:
                //会员退出
                if (isLogined(false)) {
                    // Same presenter logout as the agent logout item.
                    mPresenter.logout();
                }
                break;
        }
    }

}
