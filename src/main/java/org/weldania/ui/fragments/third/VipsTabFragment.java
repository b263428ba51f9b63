/*
 * Shows the VIP member list for bottom-bar tab position 2 in a swipe-to-refresh RecyclerView with
 * a letter side bar. onLazyInitView creates the parser, comparator and empty list, then calls
 * onRefresh, which asks CSHttpApis for the members of the stored username. The answer arrives
 * later as a QueryVipMemberResultEvent on EventBus. Its handler refills the list, gives each
 * member a sort letter, sorts it, and then either builds the adapter or notifies it. Because the
 * handler uses the parser and list, onLazyInitView must have run before any result arrives, and
 * events only reach this fragment between initView and onDestroyView.
 */
package org.weldania.ui.fragments.third;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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
import org.weldania.ui.base.BaseMainFragment;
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
 * VIP 会员列表
 */
public class VipsTabFragment extends BaseMainFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Derived only from mScrollTotal by the scroll listener; tab reselection reads it to decide
     * whether to scroll.
     */
    private boolean mIsAtTop = true;
    /**
     * Running sum of every vertical delta the scroll listener reports; 0 or below counts as the
     * top.
     */
    private int mScrollTotal;
    private TouchableRecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private SideBar mSideBar;
    private TextView mUserDialog;

    /**
     * Passed by reference to the adapter, so after onLazyInitView it is cleared and refilled but
     * never replaced.
     */
    private List<CSVipMember> mVipMemberList;
    /**
     * Null until the first result for the current view arrives, and set back to null in
     * onDestroyView.
     */
    private VipsTabFragmentAdapter mVipsTabFragmentAdapter;
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;

    public static VipsTabFragment newInstance() {
        return new VipsTabFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chatsdk_fragment_second_tab, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // Paired with the unregister in onDestroyView, so each created view registers exactly
        // once.
        EventBus.getDefault().register(this);

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.chatsdk_toptoolbar);
        // The side bar, refresh layout and recycler fields are only looked up inside this block,
        // and the result handler uses all three, so the layout is expected to contain this
        // toolbar.
        if (toolbar != null) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            TextView titleView = (TextView) toolbar.findViewById(R.id.chatsdk_toolbar_title);
            if (titleView != null) {
                titleView.setText(_mActivity.getResources().getString(R.string.chatsdk_third_tab_text));
            }
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(false);//隐藏返回按钮
                actionBar.setDisplayShowTitleEnabled(false);//隐藏标题栏
            }

            mSideBar = (SideBar) view.findViewById(R.id.chatsdk_sidebar_friends);
            mUserDialog = (TextView) view.findViewById(R.id.chatsdk_textview_friends);
            // The side bar shows the letter being touched in mUserDialog.
            mSideBar.setTextView(mUserDialog);

            // init swipe to refresh
            mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.chatsdk_refreshlayout_friends);
            mSwipeRefreshLayout.setOnRefreshListener(this);// swipe

            // init recycler view
            mRecyclerView = (TouchableRecyclerView) view.findViewById(R.id.chatsdk_recycler_friends);
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // Example: scrolling down 120 and then back up 120 gives a total of 0, so the
                    // list counts as at the top again.
                    mScrollTotal += dy;
                    if (mScrollTotal <= 0) {
                        mIsAtTop = true;
                    } else {
                        mIsAtTop = false;
                    }
                }
            });
        }

        // A recreated view needs a new result to build its adapter.
        if (mVipMemberList != null) {
            onRefresh();
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        characterParser = CharacterParser.getInstance();

        pinyinComparator = new PinyinComparator();

        mVipMemberList = new ArrayList<>();

        // Sends the first request; the list shows data only once the result event comes back.
        onRefresh();
    }

    @Subscribe
    public void onTabSelectedEvent(TabSelectedEvent event) {
        // Reacts only to the event for position 2, and only scrolls when the list is not already
        // at the top.
        if (event.position == 2
                && !mIsAtTop) {
            scrollToTop();
        }
    }

    @Subscribe
    public void onQueryVipMemberResultEvent(QueryVipMemberResultEvent event) {
        CSLog.d("vip results");
        // Stops the refresh spinner whatever the size of the result.
        mSwipeRefreshLayout.setRefreshing(false);

        // 每次刷新返回完整列表，先清空旧数据
        mVipMemberList.clear();

        String pinyinStr = null;
        for (int i = 0; i < event.mVipMemberList.size(); i++) {
            CSVipMember vipMember = event.mVipMemberList.get(i);
            mVipMemberList.add(vipMember);

            // Takes the first character of the string getSelling returns for the nickname and
            // upper-cases it; for example "abc" gives "A", which matches, while "9x" gives "9" and
            // so goes under "#".
            pinyinStr = characterParser.getSelling(event.mVipMemberList.get(i).getNickname()).substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (pinyinStr.matches("[A-Z]")) {
                vipMember.setSortLetters(pinyinStr.toUpperCase());
            } else {
                vipMember.setSortLetters("#");
            }
        }
        // Sorting in place keeps the same list object that the adapter already holds.
        Collections.sort(mVipMemberList, pinyinComparator);

        // Set again on each result; the adapter is read when the touch happens, and -1 means the
        // letter has no section, so nothing scrolls.
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                int position = mVipsTabFragmentAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    mRecyclerView.scrollToPosition(position);
                }
            }
        });

        // The adapter and decorations are built once per view, on its first result, around this
        // same mVipMemberList object. Later results refill that list in place and only notify,
        // which is why it is cleared above rather than replaced.
        if (mVipsTabFragmentAdapter == null) {
            mVipsTabFragmentAdapter = new VipsTabFragmentAdapter(mVipMemberList);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
            mRecyclerView.setAdapter(mVipsTabFragmentAdapter);
            final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(mVipsTabFragmentAdapter);
            mRecyclerView.addItemDecoration(headersDecor);
            mRecyclerView.addItemDecoration(new DividerDecoration(_mActivity));
            // notifyDataSetChanged triggers onChanged, so cached headers are dropped and rebuilt
            // from the new sort letters.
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
     * The position indexes mVipMemberList directly; the member's profile fragment is started
     * through a StartBrotherEvent.
     */
    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            EventBus.getDefault().post(new StartBrotherEvent(ProfileFriendFragment.newInstance(mVipMemberList.get(position))));
        }
    };

    private void scrollToTop() {
        // The resulting scroll callbacks bring mScrollTotal back down, which sets mIsAtTop again.
        mRecyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Cleared so that the next view's first result builds a new adapter and decorations on its
        // new RecyclerView.
        mVipsTabFragmentAdapter = null;
    }

    @Override
    public void onRefresh() {
        // The result is not returned here; it arrives asynchronously as the event that
        // onQueryVipMemberResultEvent handles.
        CSHttpApis.getVipMembers(CSSettingsManager.getInstance(_mActivity).getUsername());
    }
}
