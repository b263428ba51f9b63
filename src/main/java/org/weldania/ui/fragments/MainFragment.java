/*
 * Hosts the bottom-tab main screen: three child fragments share one container, and tab clicks swap
 * which one is shown. The fragment registers with EventBus in initView and unregisters in
 * onDestroyView. Its subscribers keep the tab badges current: new messages set the first badge to
 * the stored unread total, friend actions put "*" on the second tab, and RefreshFirstTabUnreadnum
 * events shift the first badge by a delta. Badge changes go through runOnUiThread because a plain
 * @Subscribe method runs on the posting thread. Each view creation also requests any profile data
 * that CSSettingsManager reports as missing.
 */
package org.weldania.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.yokeyword.fragmentation.SupportFragment;

import org.weldania.lib.R;
import org.weldania.lib.utils.apis.CSHttpApis;
import org.weldania.lib.utils.db.CSConversationHelper;
import org.weldania.lib.utils.event.QueryProfileResultEvent;
import org.weldania.lib.utils.event.RefreshFirstTabUnreadnum;
import org.weldania.lib.utils.service.Qy021Service;
import org.weldania.lib.utils.utils.CSLog;
import org.weldania.lib.utils.utils.CSSettingsManager;
import org.weldania.lib.utils.utils.CSUtils;
import org.weldania.lib.xmpp.event.FriendActionEvent;
import org.weldania.lib.xmpp.event.MessageReceivedEvent;
import org.weldania.ui.base.BaseFragment;
import org.weldania.ui.event.StartBrotherEvent;
import org.weldania.ui.event.TabSelectedEvent;
import org.weldania.ui.fragments.first.FirstTabFragment;
import org.weldania.ui.fragments.forth.ForthTabFragment;
import org.weldania.ui.fragments.second.FriendsTabFragment;
import org.weldania.ui.fragments.view.BottomBar;
import org.weldania.ui.fragments.view.BottomBarTab;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainFragment extends BaseFragment {
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    /**
     * FORTH and THIRD are both 2; the code indexes the last tab with FORTH.
     */
    public static final int FORTH = 2;
    private static final int REQ_MSG = 10;

    /**
     * Slots 0 to 2 are indexed by FIRST, SECOND and FORTH. The tab listener indexes this array
     * with bar positions, so bar order and these indices must line up.
     */
    private SupportFragment[] mFragments = new SupportFragment[3];

    private BottomBar mBottomBar;

    private BottomBarTab mFirstBarTab;
    private BottomBarTab mSecondBarTab;
    private BottomBarTab mForthBarTab;

    public static MainFragment newInstance() {

        Bundle args = new Bundle();

        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chatsdk_fragment_main, container, false);


        // A null state means fresh creation, and this is the only branch that makes new tab
        // instances and adds them. The restore branch only looks up the instances the library
        // already re-added.
        if (savedInstanceState == null) {
            mFragments[FIRST] = FirstTabFragment.newInstance();
            mFragments[SECOND] = FriendsTabFragment.newInstance();
            mFragments[FORTH] = ForthTabFragment.newInstance();

            CSLog.d("second");

            // The friends tab (SECOND) is shown first. This must agree with setCurrentItem(SECOND)
            // below.
            loadMultipleRootFragment(R.id.chatsdk_main_content, SECOND,
                    mFragments[FIRST],
                    mFragments[SECOND],
                    mFragments[FORTH]);
        } else {
            // 这里库已经做了Fragment恢复,所有不需要额外的处理了, 不会出现重叠问题

            // 这里我们需要拿到mFragments的引用
            mFragments[FIRST] = findChildFragment(FirstTabFragment.class);
            mFragments[SECOND] = findChildFragment(FriendsTabFragment.class);
            mFragments[FORTH] = findChildFragment(ForthTabFragment.class);
        }


        initView(view);
        return view;
    }

    private void initView(View view) {
        // EventBus throws when the same subscriber registers twice. Since this runs on every
        // onCreateView, it depends on onDestroyView unregistering first.
        EventBus.getDefault().register(this); // 注册

        // Tabs are added in the order 0, 1, 2, which must match FIRST, SECOND and FORTH for
        // showHideFragment to pick the right fragments.
        mFirstBarTab = new BottomBarTab(_mActivity, R.mipmap.tab_home_unselect,
                _mActivity.getResources().getString(R.string.chatsdk_first_tab_text));   //0
        mSecondBarTab = new BottomBarTab(_mActivity, R.mipmap.tab_speech_unselect,
                _mActivity.getResources().getString(R.string.chatsdk_second_tab_text)); //1
        mForthBarTab = new BottomBarTab(_mActivity, R.mipmap.tab_more_unselect,
                _mActivity.getResources().getString(R.string.chatsdk_forth_tab_text));     //2

        mBottomBar = (BottomBar) view.findViewById(R.id.bottomBar);
        mBottomBar.addItem(mFirstBarTab)
                .addItem(mSecondBarTab)
                .addItem(mForthBarTab);
        mBottomBar.setCurrentItem(SECOND);

        mBottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                CSLog.d("ontabselected");
                refreshFirstTabUnreadnum();
                // The first badge is re-read from storage on every switch. The new tab's fragment
                // is then shown and the previous one hidden, both looked up by bar position.
                showHideFragment(mFragments[position], mFragments[prePosition]);

                // Opening the friends tab clears the "*" set by onFriendActionEvent.
                if (position == SECOND) {
                    mSecondBarTab.hideBadge();
                }
            }

            @Override
            public void onTabUnselected(int position) {
                CSLog.d("ontabunselected");
            }

            @Override
            public void onTabReselected(int position) {
                CSLog.d("ontabreselected");
                refreshFirstTabUnreadnum();

                // TabSelectedEvent is posted only on a re-tap; ordinary switches never post it.
                EventBus.getDefault().post(new TabSelectedEvent(position));

                if (position == SECOND) {
                    mSecondBarTab.hideBadge();
                }
            }
        });

        refreshFirstTabUnreadnum();
        getProfiles();
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
    }

    /**
     * 处理start other Fragment事件
     *
     * @param event
     */
    @Subscribe
    public void onStartBrotherEvent(StartBrotherEvent event) {
        start(event.targetFragment);
    }

    /**
     * 查询用户信息结果的事件
     *
     * @param event
     */
    @Subscribe
    public void onQueryProfileResultEvent(QueryProfileResultEvent event){
        // Only stores the nickname and touches no view, so unlike the badge handlers it needs no
        // runOnUiThread.
        CSSettingsManager.getInstance(_mActivity).setNickname(event.getProfile().getNickname());

    }

    /**
     * 新消息事件
     *
     * @param event
     */
    @Subscribe
    public void onMessageReceivedEvent(MessageReceivedEvent event) {
        CSLog.d("msg:" + event.csMessage.getContent());

        _mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Resets the badge to the stored total rather than adding one. The badge then
                // matches storage however many message events arrived.
                mFirstBarTab.showBadge(CSConversationHelper.getInstance(_mActivity).getAllUnreadCount());
            }
        });
    }

    /**
     * 好友请求
     *
     * @param event
     */
    @Subscribe
    public void onFriendActionEvent(FriendActionEvent event) {
        CSLog.d("friendaction:" + event.getFriendAction().getAction());

        _mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A friend action carries no count, so a fixed "*" is shown until the friends tab
                // is opened or tapped again.
                mSecondBarTab.showBadgeText("*");
            }
        });
    }

    /**
     * 增减第一个页签的未读数
     *
     * @param event
     */
    @Subscribe
    public void onRefreshFirstTabUnreadnum(RefreshFirstTabUnreadnum event) {
        CSLog.d("old: " + mFirstBarTab.getBadgeValue() + " subcount:" + event.getSubCount());

        _mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                int newBadgeValue;

                // Applies the delta to the current badge instead of re-reading storage: DECREASE
                // subtracts getSubCount, and any other type adds it. For example, a badge of 5
                // with DECREASE 2 gives 3, which is shown. DECREASE 7 gives -2, which hides the
                // badge rather than showing a negative number.
                if (event.getType().equals(RefreshFirstTabUnreadnum.TYPE.DECREASE)) {
                    newBadgeValue = mFirstBarTab.getBadgeValue() - event.getSubCount();
                } else {
                    newBadgeValue = mFirstBarTab.getBadgeValue() + event.getSubCount();
                }

                if (newBadgeValue > 0) {
                    mFirstBarTab.showBadge(newBadgeValue);
                } else {
                    mFirstBarTab.hideBadge();
                }

            }
        });
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register in initView; without it the bus would keep delivering to a
        // fragment whose view is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * 更新第一个tab的未读数
     */
    private void refreshFirstTabUnreadnum() {
        int unreadNum = CSConversationHelper.getInstance(_mActivity).getAllUnreadCount();
        // A total of 0 hides the badge; any other value is shown as is.
        if (unreadNum != 0) {
            mFirstBarTab.showBadge(unreadNum);
        } else {
            mFirstBarTab.hideBadge();
        }
    }

    /**
     * 获取用户信息
     */
    private void getProfiles() {
        // Each request is sent only while its settings flag reports the data missing. Once a flag
        // reports the data present, later view creations skip that request.
        if (!CSSettingsManager.getInstance(_mActivity).isProfileGet()) {
            CSHttpApis.getProfile(CSSettingsManager.getInstance(_mActivity).getUsername());
        }

        if (!CSSettingsManager.getInstance(_mActivity).isQy021UserinfoSet()) {
            Qy021Service.getUserinfo(CSUtils.getAppKey(_mActivity), CSSettingsManager.getInstance(_mActivity).getUsername());
        }
    }
}
