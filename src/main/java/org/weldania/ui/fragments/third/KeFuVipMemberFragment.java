/*
 * Lists VIP members fetched from the server in a pull-to-refresh list indexed by letter, and opens
 * a member's profile on tap. initView registers on the default EventBus, sets up the side bar,
 * refresh layout and scroll tracking, then calls onRefresh, which asks CSHttpApis for the VIP
 * members of the stored username. The reply comes back as a QueryVipMemberResultEvent. Its handler
 * rebuilds mVipMemberList, gives each member a sort letter, sorts the list, and builds or
 * refreshes the adapter. The EventBus registration and the adapter both last only as long as the
 * current view, and onDestroyView releases both.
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
import org.weldania.lib.utils.event.QueryVipMemberResultEvent;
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
 * VIP成员
 */

public class KeFuVipMemberFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private SideBar mSideBar;
    private TextView mUserDialog;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private TouchableRecyclerView mRecyclerView;
    private VipsTabFragmentAdapter mVipsTabFragmentAdapter;
    /**
     * True until the list is scrolled down; reselecting the tab refreshes when true and scrolls up
     * when false.
     */
    private boolean mIsAtTop = true;
    private List<CSVipMember> mVipMemberList;
    /**
     * Sum of all dy values seen so far. Example: down 120 px then up 50 px leaves 70, so the list
     * is not at the top.
     */
    private int mScrollTotal;
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;

    public static KeFuVipMemberFragment newInstance() {
        KeFuVipMemberFragment fragment = new KeFuVipMemberFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chatsdk_fragment_member_vip, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // Subscribing before onRefresh fires the request ensures the result handler is in place
        // when the reply is posted.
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
                // Downward scrolling gives positive dy; once the total is back to zero or below,
                // the list counts as at the top again.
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
        // The same instance is later handed to the adapter, and results clear and refill it
        // without replacing it.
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
        // Reacts only to the event carrying position 2.
        if (event.position == 2) {
            // Reselecting at the top refetches with the spinner visible; reselecting lower down
            // only scrolls up, so a second reselect refreshes.
            if (mIsAtTop) {
                mSwipeRefreshLayout.setRefreshing(true);
                onRefresh();
            } else {
                scrollToTop();
            }
        }
    }

    @Subscribe
    public void onQueryVipMemberResultEvent(QueryVipMemberResultEvent event) {
        CSLog.d("vip results");
        // The spinner stops on any result, whether the refresh came from a swipe or from a tab
        // reselect.
        mSwipeRefreshLayout.setRefreshing(false);

        // Clearing first makes a refresh replace the old members instead of adding duplicates.
        mVipMemberList.clear();
        for (int i = 0; i < event.mVipMemberList.size(); i++) {
            CSVipMember vipMember = event.mVipMemberList.get(i);
            mVipMemberList.add(vipMember);
            //汉字转换成拼音
            String pinyin = characterParser.getSelling(event.mVipMemberList.get(i).getNickname());
            // The upper-cased first character of getSelling's result is kept as the section letter
            // when it falls in A to Z; any other character puts the member under "#". Example: a
            // result starting with "w" gives "W".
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

        // Set again on every result; the adapter is looked up at touch time, and -1 means no
        // member starts with that letter, so the list stays put.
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


        // Built on the first result for each view, and later results just call
        // notifyDataSetChanged. The observer clears the header cache so the sticky letters stay
        // correct.
        if (mVipsTabFragmentAdapter == null) {
            mVipsTabFragmentAdapter = new VipsTabFragmentAdapter(mVipMemberList);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
            mRecyclerView.setAdapter(mVipsTabFragmentAdapter);
            // Declared final so the anonymous observer below can capture it and invalidate the
            // headers.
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
            // The position indexes the sorted list and opens ProfileFriendFragment in its
            // VIP-member mode through a StartBrotherEvent.
            EventBus.getDefault().post(new StartBrotherEvent(ProfileFriendFragment.newInstance(mVipMemberList.get(position))));

        }
    };

    /**
     * 滚到到顶部
     */
    private void scrollToTop() {
        // A smooth scroll passes through onScrolled, which brings mScrollTotal back toward zero.
        mRecyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in initView, so result events stop reaching this fragment once
        // its view is destroyed.
        EventBus.getDefault().unregister(this);
        // Makes the next view's first result create a new adapter and decorations for its own
        // RecyclerView.
        mVipsTabFragmentAdapter = null;
    }

    @Override
    public void onRefresh() {
        // Only sends the request; the list updates when QueryVipMemberResultEvent arrives.
        CSHttpApis.getVipMembers(CSSettingsManager.getInstance(_mActivity).getUsername());
    }
}
