package org.weldania.ui.fragments.first;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.weldania.lib.R;
import org.weldania.lib.utils.apis.CSDBApis;
import org.weldania.lib.utils.apis.CSHttpApis;
import org.weldania.lib.utils.db.CSConversationHelper;
import org.weldania.lib.utils.event.CSClearUnreadEvent;
import org.weldania.lib.utils.event.CSHttpErrorEvent;
import org.weldania.lib.utils.event.CSQueryQy021ProfileEvent;
import org.weldania.lib.utils.event.QueryGroupResultEvent;
import org.weldania.lib.utils.event.QueryProfileResultEvent;
import org.weldania.lib.utils.event.RefreshFirstTabUnreadnum;
import org.weldania.lib.utils.pojo.CSConversation;
import org.weldania.lib.utils.pojo.CSGroup;
import org.weldania.lib.utils.service.Qy021Service;
import org.weldania.lib.utils.utils.CSLog;
import org.weldania.lib.utils.utils.CSSettingsManager;
import org.weldania.lib.utils.utils.CSUtils;
import org.weldania.lib.xmpp.apis.CSXAPIs;
import org.weldania.lib.xmpp.event.MessageReceivedEvent;
import org.weldania.lib.xmpp.service.CSXmppManager;
import org.weldania.ui.adapter.ConversationFragmentAdapter;
import org.weldania.ui.base.BaseMainFragment;
import org.weldania.ui.event.ExitMainFragmentEvent;
import org.weldania.ui.event.StartBrotherEvent;
import org.weldania.ui.event.TabSelectedEvent;
import org.weldania.ui.fragments.MainFragment;
import org.weldania.ui.fragments.view.ListViewDecoration;
import org.weldania.ui.fragments.view.WrapContentLinearLayoutManager;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FirstTabFragment extends BaseMainFragment implements SwipeRefreshLayout.OnRefreshListener ,
        View.OnClickListener{

    private SwipeMenuRecyclerView mSwipeMenuRecyclerView;
    private ConversationFragmentAdapter mConversationFragmentAdapter;

    private List<CSConversation> mConversationEntityList;
    private List<CSConversation> mConversationEntityBackupList;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RelativeLayout mNoConversationRelativeLayout;

    private int mScrollTotal;
    private boolean mIsAtTop = true;
    private EditText mSearchEditText;

    private CSConversation mConversationEntity;
    private TextView mTitleView;
    private TextView mDismissTextView;

    private CSSettingsManager settingsManager;

    private List<CSGroup> mGroupList;
    private boolean mIsHttpLoading;
    private boolean mIsGroupLoaded;

    public static FirstTabFragment newInstance() {

        FirstTabFragment fragment = new FirstTabFragment();

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView =  inflater.inflate(R.layout.chatsdk_fragment_first_tab, container, false);

        initView(rootView);

        return rootView;
    }

    private void initView(View rootView) {

        EventBus.getDefault().register(this);

        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.chatsdk_toptoolbar);
        if (toolbar != null) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            mTitleView = (TextView) toolbar.findViewById(R.id.chatsdk_toolbar_title);
            if (mTitleView != null) {
                mTitleView.setText(_mActivity.getResources().getString(R.string.chatsdk_first_tab_text));
            }

            mDismissTextView = (TextView) toolbar.findViewById(R.id.chatsdk_toolbar_dismiss);
            mDismissTextView.setVisibility(View.VISIBLE);
            mDismissTextView.setOnClickListener(this);

            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(false);
                actionBar.setDisplayShowTitleEnabled(false);
            }

            mSearchEditText = (EditText) rootView.findViewById(R.id.chatsdk_edittext_search);
            mSearchEditText.addTextChangedListener(searchTextWatcher);

            mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.chatsdk_refresh_layout_conversation);
            mSwipeRefreshLayout.setOnRefreshListener(this);

            mSwipeMenuRecyclerView = (SwipeMenuRecyclerView) rootView.findViewById(R.id.chatsdk_recycler_conversation);
            mSwipeMenuRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(_mActivity));
            mSwipeMenuRecyclerView.setHasFixedSize(true);// 如果Item够简单，高度是确定的，打开FixSize将提高性能。
            mSwipeMenuRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mSwipeMenuRecyclerView.addItemDecoration(new ListViewDecoration(_mActivity));// 添加分割线。
            mSwipeMenuRecyclerView.setSwipeMenuCreator(swipeMenuCreator);// 菜单创建器。
            mSwipeMenuRecyclerView.setSwipeMenuItemClickListener(menuItemClickListener);// 菜单点击监听。
            mSwipeMenuRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    mScrollTotal += dy;
                    if (mScrollTotal <= 0) {
                        mIsAtTop = true;
                    } else {
                        mIsAtTop = false;
                    }
                }
            });

            mNoConversationRelativeLayout = (RelativeLayout) rootView.findViewById(R.id.chatsdk_relativelayout_no_conversation);

            mConversationEntityList = CSConversationHelper.getInstance(_mActivity).getAllConversation();
            mConversationEntityBackupList = CSConversationHelper.getInstance(_mActivity).getAllConversation();

            mConversationFragmentAdapter =  new ConversationFragmentAdapter(mConversationEntityList,_mActivity);
            mConversationFragmentAdapter.setOnItemClickListener(onItemClickListener);
            mSwipeMenuRecyclerView.setAdapter(mConversationFragmentAdapter);

            if (mConversationEntityList.size() == 0) {
                mSwipeRefreshLayout.setVisibility(View.GONE);
                mNoConversationRelativeLayout.setVisibility(View.VISIBLE);
            }

            settingsManager = CSSettingsManager.getInstance(_mActivity);

            mIsHttpLoading = false;
            mIsGroupLoaded = false;
        }

    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        httpLoadData();
    }

    @Override
    public void onStart() {
        super.onStart();

        CSLog.d("onStart");

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.appkefu.lib.action.XMPP.CONNECTION_CHANGED");
        intentFilter.addAction("com.appkefu.lib.action.XMPP.MESSAGE_RECEIVED");
        intentFilter.addAction("com.appkefu.lib.action.XMPP.WORKGROUP_ONLINESTATUS");
        intentFilter.addAction("com.appkefu.lib.action.XMPP.REGISTER_RESULT");
        _mActivity.registerReceiver(mXmppreceiver, intentFilter);
    }

    @Override
    public void onResume() {
        super.onResume();

        CSLog.d("onresume");

        refreshConversation();

    }

    @Override
    public void onStop() {
        super.onStop();

        CSLog.d("onStop");

        if (mXmppreceiver != null) {
            _mActivity.unregisterReceiver(mXmppreceiver);
        }
    }

    @Override
    public void onRefresh() {

        // 下拉刷新
        refreshConversation();

        httpLoadData();
    }


    private void scrollToTop() {

        mSwipeMenuRecyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        mSwipeMenuRecyclerView.setAdapter(null);

        EventBus.getDefault().unregister(this);
    }

    private void refreshConversation() {

        mConversationEntityList.clear();
        mConversationEntityBackupList.clear();

        ArrayList<CSConversation> converationList = CSConversationHelper.getInstance(_mActivity).getAllConversation();

        for (int i = 0; i < converationList.size(); i++) {
            CSConversation conversationEntity = converationList.get(i);

            mConversationEntityList.add(conversationEntity);
            mConversationEntityBackupList.add(conversationEntity);
        }

        if (mConversationEntityList.size() > 0) {
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            mNoConversationRelativeLayout.setVisibility(View.GONE);
        }

        mConversationFragmentAdapter = new ConversationFragmentAdapter(mConversationEntityList,_mActivity);
        mConversationFragmentAdapter.setOnItemClickListener(onItemClickListener);
        mSwipeMenuRecyclerView.setAdapter(mConversationFragmentAdapter);

        Collections.sort(mConversationEntityList);

        mConversationFragmentAdapter.notifyDataSetChanged();

    }

    public void searchConversation(String searchword) {

        if (searchword.length() == 0) {

            if (mConversationEntityList == null) {
                return;
            }

            mConversationEntityList.clear();

            int size = mConversationEntityBackupList.size();
            for (int i = 0; i < size; i++) {
                mConversationEntityList.add(mConversationEntityBackupList.get(i));
            }
        } else {

            //每次从完整列表重新过滤
            mConversationEntityList.clear();
            mConversationEntityList.addAll(mConversationEntityBackupList);
            int size = mConversationEntityList.size();

            for (int i = size - 1; i >= 0; i--) {

                String nickname = mConversationEntityList.get(i).getNickname();
                String content = mConversationEntityList.get(i).getContent();

                if (nickname.contains(searchword)) {
                    // ok
                } else if (content.contains(searchword)) {
                    // ok
                } else {
                    mConversationEntityList.remove(i);
                }
            }
        }

        mConversationFragmentAdapter.notifyDataSetChanged();
    }

    private void updateStatus(int status) {

        CSLog.d("status:" + status);

        switch (status) {

            case CSXmppManager.CONNECTED:

                if (mTitleView != null) {
                    mTitleView.setText("微客服");
                }

                rejoinGroup();

                break;

            case CSXmppManager.CONNECTING:

                if (mTitleView != null) {
                    mTitleView.setText("微客服(登录中...)");
                }

                break;

            case CSXmppManager.DISCONNECTING:

                if (mTitleView != null) {
                    mTitleView.setText("微客服(登出中...)");
                }

                break;
            case CSXmppManager.WAITING_TO_CONNECT:
            case CSXmppManager.WAITING_FOR_NETWORK:
                if (mTitleView != null) {
                    mTitleView.setText("微客服(等待中)");
                }

                break;

            case CSXmppManager.DISCONNECTED:

                if (mTitleView != null) {
                    mTitleView.setText("微客服(未连接)");
                }

                break;

            default:
                throw new IllegalStateException();

        }

    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.chatsdk_toolbar_dismiss) {
            CSLog.d("exit");
            EventBus.getDefault().post(new ExitMainFragmentEvent());
        }

    }

    @Subscribe
    public void onTabSelectedEvent(TabSelectedEvent event) {
        if (event.position == MainFragment.FIRST && !mIsAtTop) {
            refreshConversation();
            scrollToTop();
        }
    }

    @Subscribe
    public void onQueryProfileResultEvent(QueryProfileResultEvent event) {

        CSLog.d("profile:" + event.getProfile().getUsername());

        settingsManager.setProfile(event.getProfile());
        mSwipeRefreshLayout.setRefreshing(false);

        mIsHttpLoading = false;

    }

    @Subscribe
    public void onCSQueryQy021ProfileEvent(CSQueryQy021ProfileEvent event) {

        CSLog.d("qyprofile:" + event.getUserinfo().getMsg());

        settingsManager.setQy021Userinfo(event.getUserinfo());
        mSwipeRefreshLayout.setRefreshing(false);

        mIsHttpLoading = false;

    }

    @Subscribe
    public void onQueryGroupResultEvent(QueryGroupResultEvent event) {
        mGroupList = event.mGroupList;

        mIsGroupLoaded = true;


        for (int i = 0; i < mGroupList.size(); i++) {

            CSGroup group = mGroupList.get(i);
            CSConversationHelper.getInstance(_mActivity).addVipGroup(group.getGroupname(),
                    group.getNickname(), group.getAvatar(),
                    group.getCount(), "groupchat", group.getVip(),
                    group.getCreated_at());

            // 只加入vip等级不高于自己的群
            if (Integer.parseInt(group.getVip()) <= Integer.parseInt(settingsManager.getLevel())) {
                CSXAPIs.joinGroup(group.getGroupname(), _mActivity);
            }

        }

        // 刷新界面
        refreshConversation();

        mSwipeRefreshLayout.setRefreshing(false);

    }

    @Subscribe
    public void onCSConversation(CSConversation conversation) {

        if (!mConversationEntityList.contains(conversation)) {
            mConversationEntityList.add(conversation);
            mConversationEntityBackupList.add(conversation);
            mConversationFragmentAdapter.notifyItemInserted(mConversationEntityList.size() - 1);
        }
    }

    @Subscribe
    public void onMessageReceivedEvent(final MessageReceivedEvent event) {

        CSLog.d("msg:" + event.csMessage.getContent());

        _mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                CSConversation newConversation = new CSConversation();
                newConversation.setUsername(event.csMessage.getCounterpartusername());
                newConversation.setNickname(event.csMessage.getSendernickname());
                newConversation.setContent(event.csMessage.getContent());
                newConversation.setAvatarurl(event.csMessage.getSenderavatar());
                newConversation.setType(event.csMessage.getConversationtype());
                newConversation.setSessionid(event.csMessage.getSessionid());
                newConversation.setTimestamp(event.csMessage.getTimestamp());
                newConversation.setUnreadnum(1);

                if (mConversationEntityList.contains(newConversation)) {
                    for (int i = 0; i < mConversationEntityList.size(); i++) {
                        if (mConversationEntityList.get(i).getUsername().equals(event.csMessage.getCounterpartusername())) {
                            mConversationEntityList.get(i).setContent(event.csMessage.getContent());
                            mConversationEntityList.get(i).increateUnreadnum();
                            mConversationEntityList.get(i).setTimestamp(event.csMessage.getTimestamp());
                        }
                    }
                } else {
                    mConversationEntityList.add(newConversation);
                    mConversationEntityBackupList.add(newConversation);
                }

                mConversationFragmentAdapter.notifyDataSetChanged();

            }
        });
    }

    @Subscribe
    public void onCSClearUnreadEvent(CSClearUnreadEvent event) {

        _mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshConversation();
            }
        });

    }

    @Subscribe
    public void onCSHttpErrorEvent(CSHttpErrorEvent event) {

        if (event.mErrorType.equals(CSHttpErrorEvent.ERROR_TYPE.PROFILE_GET)
                || event.mErrorType.equals(CSHttpErrorEvent.ERROR_TYPE.GROUP_GET)) {
            mSwipeRefreshLayout.setRefreshing(false);
            Toast.makeText(_mActivity, "网络请求失败", Toast.LENGTH_SHORT).show();
        }

    }

    private void rejoinGroup() {

        for (int i = 0; i < mConversationEntityList.size(); i++) {
            CSConversation conversationEntity = mConversationEntityList.get(i);
            if (conversationEntity.getType().equals("groupchat")) {

                if (Integer.parseInt(conversationEntity.getVip()) <= Integer.parseInt(settingsManager.getLevel())) {
                    CSXAPIs.joinGroup(conversationEntity.getUsername(), _mActivity);
                }

            }

        }
    }

    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            int width = getResources().getDimensionPixelSize(R.dimen.chatsdk_firsttab_item_height);

            int height = ViewGroup.LayoutParams.MATCH_PARENT;

            switch (viewType) {

                case 1:
                    break;

                case 2:


                    SwipeMenuItem markAsUnreadItem = new SwipeMenuItem(_mActivity)
                            .setBackgroundDrawable(R.drawable.chatsdk_selector_gray)
                            .setText("标记未读")
                            .setTextColor(R.color.chatsdk_white)
                            .setWidth(width * 5 / 3)
                            .setHeight(height)
                            ;


                    swipeRightMenu.addMenuItem(markAsUnreadItem);


                    SwipeMenuItem deleteItem = new SwipeMenuItem(_mActivity)
                            .setBackgroundDrawable(R.drawable.chatsdk_selector_red)
                            .setText("删除")
                            .setTextColor(R.color.chatsdk_white)
                            .setWidth(width * 4 / 3)
                            .setHeight(height)
                            ;

                    swipeRightMenu.addMenuItem(deleteItem);

                    break;
            }
        }
    };

    private OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {
        @Override
        public void onItemClick(Closeable closeable, final int adapterPosition, int menuPosition, int direction) {
            closeable.smoothCloseMenu();// 关闭被点击的菜单。

            // 右侧菜单的direction是-1
            if (direction == -1) {
                mConversationEntity = mConversationEntityList.get(adapterPosition);
                switch (menuPosition) {

                    case 0:
                        // 未读
                        if (mConversationEntity.getUnreadnum() == 0) {

                            mConversationEntityList.get(adapterPosition).setUnreadnum(1);
                            mConversationFragmentAdapter.notifyItemChanged(adapterPosition);

                            CSDBApis.markAsUnread(mConversationEntity.getUsername(),
                                    mConversationEntity.getType(), _mActivity);

                            EventBus.getDefault().post(new RefreshFirstTabUnreadnum(RefreshFirstTabUnreadnum.TYPE.INCREASE,1));

                        }

                        break;
                    case 1:
                        // 删除
                        new AlertView("提示", "确定要删除?", null, null, new String[]{"确定", "取消"}, _mActivity, AlertView.Style.Alert, new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {

                                switch (position) {
                                    case 0:
                                        mConversationEntityList.remove(adapterPosition);
                                        mConversationFragmentAdapter.notifyItemRemoved(adapterPosition);

                                        CSConversationHelper.getInstance(_mActivity)
                                                .deleteConversation(mConversationEntity.getId());

                                        break;
                                    default:
                                        break;
                                }

                            }
                        }).show();

                        break;

                }
            }

        }
    };


    private org.weldania.ui.listener.OnItemClickListener onItemClickListener = new org.weldania.ui.listener.OnItemClickListener() {
        @Override
        public void onItemClick(final int position) {

            mConversationEntity = mConversationEntityList.get(position);

            if (mConversationEntity.getType().startsWith("notification")) {
                EventBus.getDefault().post(new StartBrotherEvent(SystemNotificationFragment.newInstance()));

            } else {

                if (mConversationEntity.getType().startsWith("groupchat")) {

                    if (!settingsManager.getRole().equals("1")) {

                        AlertView alertView = new AlertView("提示", "抱歉,只有玩家能够加入群聊", null, new String[]{"确定"}, null, _mActivity, AlertView.Style.Alert, null);
                        alertView.show();

                        return;
                    }

                    if (mConversationEntity.getVip() == null) {

                        CSXAPIs.joinGroup(mConversationEntity.getUsername(), _mActivity);

                        EventBus.getDefault().post(new StartBrotherEvent(ChatFragment.newInstance(mConversationEntity)));
                    } else {

                        CSLog.d("selected.type:" + mConversationEntity.getVip() + " myvip:" + settingsManager.getLevel());

                        if (!CSSettingsManager.getInstance(_mActivity).getIsKeFu()) {
                            if (Integer.parseInt(mConversationEntity.getVip()) > Integer.parseInt(settingsManager.getLevel())) {

                                AlertView alertView = new AlertView("提示",
                                        "抱歉,您当前等级无权限加入此群", null, new String[]{"确定"}, null, _mActivity, AlertView.Style.Alert,
                                        null);
                                alertView.show();

                                return;
                            }
                        }

                        CSLog.d("join:" + mConversationEntity.getUsername());

                        CSXAPIs.joinGroup(mConversationEntity.getUsername(), _mActivity);

                        EventBus.getDefault().post(new StartBrotherEvent(ChatFragment.newInstance(mConversationEntity)));

                    }

                } else {
                    // 开始聊天
                    EventBus.getDefault().post(new StartBrotherEvent(ChatFragment.newInstance(mConversationEntity)));
                }


            }

            // 改变unread number
            EventBus.getDefault().post(new RefreshFirstTabUnreadnum(RefreshFirstTabUnreadnum.TYPE.DECREASE,mConversationEntity.getUnreadnum()));
            mConversationEntityList.get(position).setUnreadnum(0);
            mConversationFragmentAdapter.notifyItemChanged(position);

        }
    };

    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            String searchword = mSearchEditText.getText().toString();
            searchConversation(searchword);
        }
    };

    private BroadcastReceiver mXmppreceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals("com.appkefu.lib.action.XMPP.CONNECTION_CHANGED")) {

                updateStatus(intent.getIntExtra("new_state", 0));

            }

        }

    };

    private void httpLoadData() {

        if (mIsHttpLoading) {
            mSwipeRefreshLayout.setRefreshing(false);
        } else {

            if (!settingsManager.isProfileGet()) {
                // 获取用户信息
                CSHttpApis.getProfile(CSSettingsManager.getInstance(_mActivity).getUsername());
            } else {
                mSwipeRefreshLayout.setRefreshing(false);
            }

            if (!settingsManager.isQy021UserinfoSet()) {
                // 获取Qy021用户信息
                Qy021Service.getUserinfo(CSUtils.getAppKey(_mActivity), settingsManager.getUsername());
            } else {
                mSwipeRefreshLayout.setRefreshing(false);
            }

            if (!settingsManager.isVisitor()) {
                if (!mIsGroupLoaded) {
                    CSHttpApis.getGroups(settingsManager.getUsername());
                }
            } else {
                mSwipeRefreshLayout.setRefreshing(false);
            }

            mIsHttpLoading = true;
        }

    }

}
