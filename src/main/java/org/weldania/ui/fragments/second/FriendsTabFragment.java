/*
 * Shows a searchable list that combines workgroups and friends, loaded over HTTP, with each reply
 * arriving as an EventBus event. Lazy init requests both. A workgroup reply rebuilds the lists
 * with workgroups first, and a friends reply appends new friends or updates the status of known
 * ones. mFriendBackList holds every entry and mFriendList holds the rows on screen, which search
 * text refilters from the full list. Taps route by entry type, workgroup type, user role or friend
 * status to open a profile, show a notice, or accept or reject a request, and long taps delete
 * friends.
 */
package org.weldania.ui.fragments.second;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.alertview.AlertView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;

import java.util.ArrayList;
import java.util.List;

import org.weldania.lib.R;
import org.weldania.lib.utils.apis.CSHttpApis;
import org.weldania.lib.utils.event.CSAcceptFriendResultEvent;
import org.weldania.lib.utils.event.CSHttpErrorEvent;
import org.weldania.lib.utils.event.CSLocalAddFriendEvent;
import org.weldania.lib.utils.event.CSQueryQy021ProfileEvent;
import org.weldania.lib.utils.event.CSRejectFriendResultEvent;
import org.weldania.lib.utils.event.CSRemoveFriendResultEvent;
import org.weldania.lib.utils.event.QueryFriendsResultEvent;
import org.weldania.lib.utils.event.QueryWorkgroupResultEvent;
import org.weldania.lib.utils.pojo.CSFriend;
import org.weldania.lib.utils.pojo.CSWorkgroup;
import org.weldania.lib.utils.utils.CSLog;
import org.weldania.lib.utils.utils.CSSettingsManager;
import org.weldania.lib.utils.utils.CSUtils;
import org.weldania.lib.xmpp.event.FriendActionEvent;
import org.weldania.lib.xmpp.utils.CSXConst;
import org.weldania.ui.adapter.FriendsQuickAdapter;
import org.weldania.ui.base.BaseMainFragment;
import org.weldania.ui.event.ExitMainFragmentEvent;
import org.weldania.ui.event.StartBrotherEvent;
import org.weldania.ui.event.TabSelectedEvent;
import org.weldania.ui.fragments.MainFragment;
import org.weldania.ui.fragments.view.ListViewDecoration;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Listens for the swipe-to-refresh gesture and for clicks on the toolbar dismiss text, and
 * subscribes to EventBus for HTTP results and friend actions.
 */
public class FriendsTabFragment extends BaseMainFragment
        implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mRefreshLayout;
    private FriendsQuickAdapter mMemberAdapter;

    /**
     * Rows currently displayed, in adapter position order. Click, long-click and notifyItemChanged
     * all index into it, so it must stay aligned with what the adapter shows.
     */
    private List<CSFriend> mFriendList = new ArrayList<>();
    /**
     * Full unfiltered set of entries that searchFriend filters from. It holds the same CSFriend
     * instances as mFriendList, so a status set through one list is seen through the other.
     */
    private List<CSFriend> mFriendBackList = new ArrayList<>();

    private View emptyView;
    private View errorView;
    private TextView mDismissTextView;

    /**
     * True while the list is scrolled to its top; decides whether reselecting the tab reloads
     * friends or scrolls up.
     */
    private boolean mInAtTop = true;
    /**
     * Running sum of vertical scroll deltas, in pixels, since the scroll listener was added.
     */
    private int mScrollTotal;

    private EditText mSearchEditText;

    /**
     * Source of the username, role, level and referral fields; assigned in initView, so it is null
     * until the view exists and the toolbar was found.
     */
    private CSSettingsManager settingsManager;
    /**
     * Takes no arguments, so the fragment needs no bundle.
     */
    public static FriendsTabFragment newInstance() {
        FriendsTabFragment fragment = new FriendsTabFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_third_tab_vip, container, false);
        initView(inflater, view);
        return view;
    }

    /**
     * Registers with EventBus first, so registration happens even without a toolbar; every other
     * view here is wired only when the toolbar is found.
     */
    private void initView(LayoutInflater inflater, View view) {
        EventBus.getDefault().register(this);

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.chatsdk_toptoolbar);
        if (toolbar != null) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

            TextView titleView = (TextView) toolbar.findViewById(R.id.chatsdk_toolbar_title);
            if (titleView != null) {
                titleView.setText(_mActivity.getResources().getString(R.string.chatsdk_second_tab_text));
            }

            mDismissTextView = (TextView) toolbar.findViewById(R.id.chatsdk_toolbar_dismiss);
            mDismissTextView.setVisibility(View.VISIBLE);
            mDismissTextView.setOnClickListener(this);

            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(false);
                actionBar.setDisplayShowTitleEnabled(false);
            }

            mRecyclerView = (RecyclerView) view.findViewById(R.id.chatsdk_user_vip_recyclerview);
            mRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.chatsdk_user_vip_refreshlayout);
            mRefreshLayout.setOnRefreshListener(this);
            // The empty view is inflated against the RecyclerView's parent without attaching.
            // Tapping it or the error view triggers the same friends reload as a swipe.
            emptyView = inflater.inflate(R.layout.chatsdk_view_empty, (ViewGroup) mRecyclerView.getParent(), false);
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRefresh();
                }
            });
            errorView = inflater.inflate(R.layout.chatsdk_view_error, (ViewGroup) mRecyclerView.getParent(), false);
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRefresh();
                }
            });

            mSearchEditText = (EditText) view.findViewById(R.id.chatsdk_edittext_search);
            // Every edit reruns searchFriend with the whole current text.
            mSearchEditText.addTextChangedListener(searchTextWatcher);

            settingsManager = CSSettingsManager.getInstance(_mActivity);
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        // The adapter starts with an empty list and is handed mFriendList only when workgroup
        // results arrive.
        mMemberAdapter = new FriendsQuickAdapter(new ArrayList<CSFriend>());
        mMemberAdapter.setEmptyView(emptyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new ListViewDecoration(_mActivity));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mMemberAdapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: scrolling down 400 then up 400 gives a total of 0 and marks the list at
                // top again; any positive total means scrolled away.
                mScrollTotal += dy;
                if (mScrollTotal <= 0) {
                    mInAtTop = true;
                } else {
                    mInAtTop = false;
                }
            }
        });

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, final int position) {
                // The position indexes mFriendList, so the entry is read from the same list the
                // adapter displays.
                final CSFriend friend = mFriendList.get(position);
                // Workgroup entries branch on wgtype and others on friend status. Changes made to
                // friend below stay on the list entry, since it is the shared instance.
                if(friend.getType().equals("workgroup")){
                    if(friend.getWgtype().equals("0") || friend.getWgtype().equals("1")){
                        EventBus.getDefault().post(new StartBrotherEvent(ProfileFriendFragment.newInstance(friend)));
                    }else if(friend.getWgtype().equals("2")){
                        // For wgtype "2", only role "1" may enter, and only when wgvip does not
                        // exceed the user's level. Both strings go through Integer.parseInt, which
                        // throws NumberFormatException if either is not a decimal integer.
                        // Example: wgvip "3" with level "2" shows the alert, while level "3" opens
                        // the profile.
                        if(settingsManager.getRole().equals("1")){
                            //玩家角色，需检查等级
                            if(Integer.parseInt(friend.getWgvip()) > Integer.parseInt(settingsManager.getLevel())) {
                                new AlertView("提示", "抱歉,您目前等级无权限访问", null, new String[]{"确定"}, null, _mActivity, AlertView.Style.Alert, null).show();
                            }else{
                                EventBus.getDefault().post(new StartBrotherEvent(ProfileFriendFragment.newInstance(friend)));
                            }
                        }else{
                            new AlertView("提示", "抱歉,只有玩家能够咨询此工作组", null, new String[]{"确定"}, null, _mActivity, AlertView.Style.Alert, null).show();
                        }
                    }else if(friend.getWgtype().equals("3")) {
                        // For wgtype "3" the profile always opens. Role "1" joins normally, and
                        // role "2" joins with the partner code as referral plus belongto. Any
                        // other role keeps the entry's current join type, which workgroup entries
                        // are given as NORMAL.
                        if (settingsManager.getRole().equals("1")) {
                            //玩家角色
                            friend.setWgjoinchatsessiontype(CSFriend.JOIN_CHATSESSION_TYPE.NORMAL);
                        } else if (settingsManager.getRole().equals("2")) {
                            friend.setWgjoinchatsessiontype(CSFriend.JOIN_CHATSESSION_TYPE.REFERAL_BELONGTO);
                            friend.setReferalcode(settingsManager.getPartner());
                            friend.setBelongto(settingsManager.getBelongto());//设置归属字段
                        }
                        EventBus.getDefault().post(new StartBrotherEvent(ProfileFriendFragment.newInstance(friend)));
                    }else if(friend.getWgtype().equals("4")){
                        //游客不允许咨询此类工作组
                        if(settingsManager.isVisitor()){
                            Toast.makeText(_mActivity, "游客无权限咨询此工作组", Toast.LENGTH_LONG).show();
                        }else if(settingsManager.getRole().equals("1")){
                            //玩家角色，设置咨询好友属性
                            friend.setWgjoinchatsessiontype(CSFriend.JOIN_CHATSESSION_TYPE.REFERAL_BELONGTO);
                            if(settingsManager.getRole().equals("1")){
                                friend.setReferalcode(settingsManager.getIntro());
                            }else if(settingsManager.getRole().equals("2")){
                                friend.setReferalcode(settingsManager.getPartner());
                            }
                            friend.setBelongto(settingsManager.getBelongto());//设置归属字段
                            EventBus.getDefault().post(new StartBrotherEvent(ProfileFriendFragment.newInstance(friend)));
                        }else{
                            new AlertView("提示", "抱歉,只有玩家能够咨询此工作组", null, new String[]{"确定"}, null, _mActivity, AlertView.Style.Alert, null).show();
                        }
                     }
                }else if(friend.getStatus().equals(CSXConst.CHATSDK_FRIEND_STATUS_FRIEND)){
                    EventBus.getDefault().post(new StartBrotherEvent(ProfileFriendFragment.newInstance(friend)));
                }else if(friend.getStatus().equals(CSXConst.CHATSDK_FRIEND_STATUS_SELF_SEND_WAITING_FOR_ACCEPT)){
                    Toast.makeText(_mActivity, "请等待对方同意添加好友", Toast.LENGTH_SHORT).show();
                }else if(friend.getStatus().equals(CSXConst.CHATSDK_FRIEND_STATUS_OTHER_SEND_WAITING_FOR_ACCEPT)){
                    // Accept or reject is sent to the server and the local status changes at once,
                    // without waiting for the result event, which only shows a toast.
                    new AlertView("提示", "添加好友", null, null,
                            new String[]{"同意","拒绝"},
                            _mActivity,
                            AlertView.Style.Alert,
                            new com.bigkoo.alertview.OnItemClickListener(){
                                @Override
                                public void onItemClick(Object o, int pos) {
                                    // pos is the button index: 0 for the first button, 1 for the
                                    // second.
                                    if(pos == 0){
                                        CSHttpApis.acceptFriend(CSSettingsManager.getInstance(_mActivity).getUsername(), friend.getFriend_username());
                                        mFriendList.get(position).setStatus(CSXConst.CHATSDK_FRIEND_STATUS_FRIEND);
                                    }else if(1 == pos){
                                        CSHttpApis.rejectFriend(CSSettingsManager.getInstance(_mActivity).getUsername(), friend.getFriend_username());
                                        mFriendList.get(position).setStatus(CSXConst.CHATSDK_FRIEND_STATUS_SELF_REJECT);
                                    }
                                    // Runs for both buttons so the row redraws with its new
                                    // status.
                                    mMemberAdapter.notifyItemChanged(position);

                                }
                            }).show();
                }else if(friend.getStatus().equals(CSXConst.CHATSDK_FRIEND_STATUS_SELF_REJECT)){

                }else if(friend.getStatus().equals(CSXConst.CHATSDK_FRIEND_STATUS_BEEN_REJECT)){

                }
            }
        });

        mRecyclerView.addOnItemTouchListener(new OnItemLongClickListener() {
            @Override
            public void onSimpleItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, final int position) {
                final CSFriend friend = mFriendList.get(position);
                // Workgroup entries ignore long taps, so only friends can be deleted.
                if(friend.getType().equals("workgroup")){

                }else {
                    new AlertView("提示", "删除好友", null, null,
                            new String[]{"确定","取消"},
                            _mActivity,
                            AlertView.Style.Alert,
                            new com.bigkoo.alertview.OnItemClickListener(){
                                @Override
                                public void onItemClick(Object o, int pos) {
                                    if(pos == 0){
                                        // Removes the friend on the server, then from the shown
                                        // list by position and from the full list by equality, so
                                        // a later search does not bring the entry back.
                                        CSHttpApis.removeFriend(CSSettingsManager.getInstance(_mActivity).getUsername(), friend.getFriend_username());
                                        mFriendList.remove(position);
                                        mFriendBackList.remove(friend);
                                        mMemberAdapter.notifyItemRemoved(position);
                                    }
                                }
                            }).show();
                }
            }
        });

        // Workgroup results rebuild both lists and keep friends merged earlier, so the two
        // replies may arrive in either order.
        CSHttpApis.getWorkgroups(CSSettingsManager.getInstance(_mActivity).getUsername());
        CSHttpApis.getFriends(CSSettingsManager.getInstance(_mActivity).getUsername());
    }

    @Override
    public void onRefresh() {
        httpLoadData();
    }

    @Subscribe
    public void onTabSelectedEvent(TabSelectedEvent event) {
        if (event.position == MainFragment.SECOND) {
            if (mInAtTop) {
                CSHttpApis.getFriends(settingsManager.getUsername());
            } else {
                scrollToTop();
            }
        }
    }

    @Subscribe
    public void onQueryFriendsResultEvent(QueryFriendsResultEvent event){
        mRefreshLayout.setRefreshing(false);
        for(int i = 0; i < event.mFriendList.size(); i++){
            CSFriend friend = event.mFriendList.get(i);
            friend.setType("chat");
            friend.setWgjoinchatsessiontype(CSFriend.JOIN_CHATSESSION_TYPE.NORMAL);
            CSLog.d(friend.getFriend_username()+" status:"+ friend.getStatus());
            if(!mFriendBackList.contains(friend)){
                mFriendList.add(friend);
                mFriendBackList.add(friend);
                mMemberAdapter.notifyDataSetChanged();
            }else{
                mFriendBackList.get(mFriendBackList.indexOf(friend)).setStatus(friend.getStatus());
                int index = mFriendList.indexOf(friend);
                // index is -1 when the current search filters the entry out, so no row is redrawn.
                if(index >= 0){
                    mMemberAdapter.notifyItemChanged(index);
                }
            }
        }
    }

    @Subscribe
    public void onQueryWorkgroupResultEvent(QueryWorkgroupResultEvent event){
        mRefreshLayout.setRefreshing(false);

        // Rebuilds the list with workgroups first. Friend entries already merged are kept and
        // added back after the workgroups.
        List<CSFriend> keptFriends = new ArrayList<>();
        // Only entries not typed "workgroup" survive, so workgroups from an earlier reply are
        // dropped and replaced by this one.
        for(CSFriend kept : mFriendBackList){
            if(!"workgroup".equals(kept.getType())){
                keptFriends.add(kept);
            }
        }
        mFriendList.clear();
        mFriendBackList.clear();

        List<CSWorkgroup> workgroups = event.mWorkgroups;
        for(int i = 0; i < workgroups.size(); i++){
            CSWorkgroup workgroup = workgroups.get(i);
            // Each workgroup becomes a CSFriend of type "workgroup" with status "2". wgtype and
            // wgvip hold the numeric type and vip as strings, which the click handler compares and
            // parses.
            CSFriend friend = new CSFriend();
            friend.setFriend_username(workgroup.getWorkgroup_name());
            friend.setNickname(workgroup.getNickname());
            friend.setAvatar("");
            friend.setSignature(workgroup.getDescription());
            friend.setType("workgroup");
            friend.setStatus("2");
            friend.setWgtype(""+workgroup.getType());
            friend.setWgvip(""+workgroup.getVip());
            friend.setWgjoinchatsessiontype(CSFriend.JOIN_CHATSESSION_TYPE.NORMAL);
            // Entries that are equal as CSFriend are added only once, here and for the kept
            // friends.
            if(!mFriendList.contains(friend)){
                mFriendList.add(friend);
                mFriendBackList.add(friend);
            }
        }
        for(CSFriend kept : keptFriends){
            if(!mFriendList.contains(kept)){
                mFriendList.add(kept);
                mFriendBackList.add(kept);
            }
        }
        // Passing mFriendList makes the adapter show the rebuilt list, with workgroups at the top.
        mMemberAdapter.setNewData(mFriendList);
        mMemberAdapter.notifyDataSetChanged();
    }


    @Subscribe
    public void onFriendActionEvent(FriendActionEvent event){
        CSLog.d("friendaction:"+event.getFriendAction().getAction());
        _mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CSHttpApis.getFriends(settingsManager.getUsername());
            }
        });
    }

    @Subscribe
    public void onCSAcceptFriendResultEvent(CSAcceptFriendResultEvent event){
        CSLog.d("result:"+event.mResult);
        Toast.makeText(_mActivity, "成功添加好友", Toast.LENGTH_SHORT).show();
    }
    @Subscribe
    public void onCSRejectFriendResultEvent(CSRejectFriendResultEvent event){
        CSLog.d("result:"+event.mResult);
        Toast.makeText(_mActivity, "已拒绝添加好友", Toast.LENGTH_SHORT).show();
    }
    @Subscribe
    public void onCSRemoveFriendResultEvent(CSRemoveFriendResultEvent event){
        CSLog.d("result:"+event.mResult);
        Toast.makeText(_mActivity, "成功删除好友", Toast.LENGTH_SHORT).show();
    }
    @Subscribe
    public void onCSHttpErrorEvent(CSHttpErrorEvent event){
        mRefreshLayout.setRefreshing(false);
        Toast.makeText(_mActivity, "加载数据失败", Toast.LENGTH_SHORT).show();
    }
    @Subscribe
    public void onCSQueryQy021ProfileEvent(CSQueryQy021ProfileEvent event){
        CSLog.d("qyprofile:"+event.getUserinfo().getMsg());
        settingsManager.setQy021Userinfo(event.getUserinfo());
    }

    @Subscribe
    public void onCSLocalAddFriendEvent(CSLocalAddFriendEvent event){
        CSLog.d("local add friend");
        if(!mFriendBackList.contains(event.getFriend())){
            mFriendBackList.add(event.getFriend());
            searchFriend(mSearchEditText.getText().toString());
        }
    }


    private void scrollToTop() {
        mRecyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mRecyclerView.setAdapter(null);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.chatsdk_toolbar_dismiss) {
            CSLog.d("exit");
            EventBus.getDefault().post(new ExitMainFragmentEvent());
        }
    }


    /**
     * Only afterTextChanged acts, refiltering after each edit with the field's full text.
     */
    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String searchword = mSearchEditText.getText().toString();
            searchFriend(searchword);
        }
    };


    /**
     * Rebuilds mFriendList from mFriendBackList. Non-empty text keeps entries whose nickname or
     * signature contains it, case-sensitively, with null fields treated as empty, and empty text
     * restores every entry. Example: "li" keeps nickname "Alice" but drops "LINDA".
     */
    public void searchFriend(String searchword){


        if(searchword.length() != 0){
            //每次从完整列表重新过滤
            mFriendList.clear();
            mFriendList.addAll(mFriendBackList);
            int length = mFriendList.size();
            // Walks backward so that removing index i does not shift entries still to be checked.
            for(int i = length-1; i >= 0; i--){
                String nickname = mFriendList.get(i).getNickname();
                String signature = mFriendList.get(i).getSignature();
                if(nickname == null){
                    nickname = "";
                }
                if(signature == null){
                    signature = "";
                }
                if(!nickname.contains(searchword) && !signature.contains(searchword)){
                    mFriendList.remove(i);
                }

            }
        }else{
            if(mFriendList == null){
                return;
            }
            mFriendList.clear();
            int length = mFriendBackList.size();
            for(int i = 0; i < length; i++){
                mFriendList.add(mFriendBackList.get(i));
            }

        }
        // The text watcher can fire before onLazyInitView builds the adapter, hence the null
        // check.
        if(mMemberAdapter != null){
            mMemberAdapter.notifyDataSetChanged();
        }

    }



    /**
     * Reloads only friends, for the current username.
     */
    private void httpLoadData(){
        CSHttpApis.getFriends(settingsManager.getUsername());
    }
}
