/*
 * Lists team members fetched from the server in a pull-to-refresh list indexed by letter, and
 * opens a profile when a member is tapped. initView registers on the default EventBus, wires the
 * side bar, refresh layout and scroll tracking, then calls onRefresh to request the list for the
 * stored username. The reply arrives later as a QueryTeamMemberResultEvent. Its handler refills
 * mVipMemberList in place, gives each member a sort letter, sorts the list, and creates the
 * adapter on the first result or notifies it afterwards. onDestroyView unregisters from the bus
 * and drops the adapter, so each new view builds its own.
 */
package org.weldania.ui.fragments.third;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.weldania.lib.R;
import org.weldania.lib.utils.apis.CSHttpApis;
import org.weldania.lib.utils.event.QueryTeamMemberResultEvent;
import org.weldania.lib.utils.pojo.CSVipMember;
import org.weldania.lib.utils.utils.CSLog;
import org.weldania.lib.utils.utils.CSSettingsManager;
import org.weldania.ui.base.BaseFragment;
import org.weldania.ui.event.StartBrotherEvent;
import org.weldania.ui.event.TabSelectedEvent;
import org.weldania.ui.fragments.second.ProfileFriendFragment;
import org.weldania.ui.listener.OnItemClickListener;
import org.weldania.ui.vendor.indexrecyclerview.adapter.VipsTabFragmentAdapter;
import org.weldania.ui.vendor.indexrecyclerview.adapter.expandRecyclerviewadapter.StickyRecyclerHeadersDecoration;
import org.weldania.ui.vendor.indexrecyclerview.pinyin.CharacterParser;
import org.weldania.ui.vendor.indexrecyclerview.pinyin.PinyinComparator;
import org.weldania.ui.vendor.indexrecyclerview.widget.DividerDecoration;
import org.weldania.ui.vendor.indexrecyclerview.widget.SideBar;
import org.weldania.ui.vendor.indexrecyclerview.widget.TouchableRecyclerView;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 *
 * "组织关系"联系人Fragment
 */
public class KeFuTeamMemberFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private SideBar mSideBar;
    private TextView mUserDialog;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private TouchableRecyclerView mRecyclerView;
    private VipsTabFragmentAdapter mVipsTabFragmentAdapter;
    /**
     * Decides what reselecting the tab does: refresh when true, scroll up when false.
     */
    private boolean mIsAtTop = true;
    private List<CSVipMember> mVipMemberList;
    /**
     * Running sum of vertical scroll deltas. Example: scrolling down 300 px then up 300 px returns
     * it to 0, which counts as at the top.
     */
    private int mScrollTotal;
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;

    public static KeFuTeamMemberFragment newInstance() {
        KeFuTeamMemberFragment fragment = new KeFuTeamMemberFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chatsdk_fragment_member_vip, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // Registering before onRefresh sends the request means the result handler is already
        // subscribed when the reply is posted.
        EventBus.getDefault().register(this);
        mSideBar = (SideBar) view.findViewById(R.id.chatsdk_sidebar_vipmembers);
        mUserDialog = (TextView) view.findViewById(R.id.chatsdk_textview_vipmembers);
        mSideBar.setTextView(mUserDialog);

        //下拉刷新
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.chatsdk_refreshlayout_vipmembers);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mRecyclerView = (TouchableRecyclerView) view.findViewById(R.id.chatsdk_recycler_vipmembers);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive while the list moves down, so any total above zero means the
                // first rows are out of view.
                mScrollTotal += dy;
                if (mScrollTotal <= 0) {
                    mIsAtTop = true;
                } else {
                    mIsAtTop = false;
                }
            }
        });


        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        // The adapter is built with this same list instance and later results only call
        // notifyDataSetChanged, so the list must be refilled in place, never replaced.
        mVipMemberList = new ArrayList<>();

        onRefresh();
    }

    /**
     * 监听Tab选中,监听当前是否到了最顶部
     *
     * @param event
     */
    @Subscribe
    public void onTabSelectedEvent(TabSelectedEvent event) {
        // Only the event carrying position 2 is handled.
        if (event.position == 2) {
            // At the top, reselecting shows the spinner and refetches; otherwise it only scrolls
            // up, so a second reselect then refreshes.
            if (mIsAtTop) {
                mSwipeRefreshLayout.setRefreshing(true);
                onRefresh();
            } else {
                scrollToTop();
            }
        }
    }

    @Subscribe
    public void onQueryTeamMemberResultEvent(QueryTeamMemberResultEvent event) {
        CSLog.d("team results");
        // Stops the spinner whether the refresh came from a swipe or from a tab reselect.
        mSwipeRefreshLayout.setRefreshing(false);

        // Clearing first makes each result replace the old list instead of appending to it.
        mVipMemberList.clear();
        for (int i = 0; i < event.mTeamMemberList.size(); i++) {
            CSVipMember vipMember = event.mTeamMemberList.get(i);
            mVipMemberList.add(vipMember);
            //汉字转换成拼音
            String pinyin = characterParser.getSelling(event.mTeamMemberList.get(i).getNickname());
            // The upper-cased first character of getSelling's result becomes the section letter
            // when it is A to Z; anything else goes under "#". Example: a result starting with "z"
            // files the member under "Z".
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                vipMember.setSortLetters(sortString.toUpperCase());
            } else {
                vipMember.setSortLetters("#");
            }
        }
        // 根据a-z进行排序源数据
        Collections.sort(mVipMemberList, pinyinComparator);

        // Replaced on every result; it reads mVipsTabFragmentAdapter at touch time, and a position
        // of -1 means no member has that letter, so nothing scrolls.
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = mVipsTabFragmentAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    mRecyclerView.scrollToPosition(position);
                }
            }
        });


        // Null on the first result after each onCreateView, because onDestroyView clears it; the
        // header decoration is invalidated whenever notifyDataSetChanged reports a change.
        if (mVipsTabFragmentAdapter == null) {
            mVipsTabFragmentAdapter = new VipsTabFragmentAdapter(mVipMemberList);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
            mRecyclerView.setAdapter(mVipsTabFragmentAdapter);
            final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(mVipsTabFragmentAdapter);
            mRecyclerView.addItemDecoration(headersDecor);
            mRecyclerView.addItemDecoration(new DividerDecoration(_mActivity));
            mVipsTabFragmentAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    headersDecor.invalidateHeaders();
                }
            });
            mVipsTabFragmentAdapter.setOnItemClickListener(onItemClickListener);
        } else {
            mVipsTabFragmentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Item的点击监听
     */
    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // The position indexes the sorted mVipMemberList and opens ProfileFriendFragment in
            // its VIP-member mode.
            EventBus.getDefault().post(new StartBrotherEvent(ProfileFriendFragment.newInstance(mVipMemberList.get(position))));

        }
    };

    /**
     * 滚到到顶部
     */
    private void scrollToTop() {
        // Scrolls smoothly, so onScrolled keeps mScrollTotal up to date on the way.
        mRecyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView, so no result reaches the handler once its
        // views are gone.
        EventBus.getDefault().unregister(this);
        // Forces the next view's first result to build a fresh adapter for its new RecyclerView.
        mVipsTabFragmentAdapter = null;
    }

    @Override
    public void onRefresh() {
        // Only starts the request; the list changes when QueryTeamMemberResultEvent arrives.
        CSHttpApis.getTeamMembers(CSSettingsManager.getInstance(_mActivity).getUsername());
    }
}
