/*
 * Lists the current user's notifications and lets each be accepted or rejected as a friend
 * request. Building the view registers with EventBus, requests the notifications over HTTP and
 * clears a stored count; pull-to-refresh repeats the request. Each QueryNotificationResultEvent
 * merges new items into one list that is shared with the adapter, so additions show without
 * rebuilding it. onDestroyView detaches and drops the adapter and unregisters, so the next view
 * builds a fresh RecyclerView setup.
 */
package org.weldania.ui.fragments.first;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;

import java.util.ArrayList;
import java.util.List;

import org.weldania.lib.R;
import org.weldania.lib.utils.apis.CSHttpApis;
import org.weldania.lib.utils.db.CSConversationHelper;
import org.weldania.lib.utils.event.QueryNotificationResultEvent;
import org.weldania.lib.utils.pojo.CSNotification;
import org.weldania.lib.utils.utils.CSLog;
import org.weldania.lib.utils.utils.CSSettingsManager;
import org.weldania.ui.adapter.NotificationFragmentAdapter;
import org.weldania.ui.base.BaseBackFragment;
import org.weldania.ui.fragments.view.ListViewDecoration;
import org.weldania.ui.listener.OnItemClickListener;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SystemNotificationFragment extends BaseBackFragment
                        implements  SwipeRefreshLayout.OnRefreshListener {

    /**
     * Created in the constructor, so it outlives view re-creation; results are merged into it,
     * never replace it.
     */
    private List<CSNotification> mNotificationList;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;

    private NotificationFragmentAdapter mNotificationFragmentAdapter;

    /**
     * Running sum of vertical scroll deltas since the scroll listener was added; mInAtTop is
     * derived from it.
     */
    private int mScrollTotal;
    private boolean mInAtTop;

    public SystemNotificationFragment() {
        mNotificationList = new ArrayList<>();
        // The list starts unscrolled, so it begins at the top.
        mInAtTop = true;
    }

    /**
     * The arguments bundle is empty; the fragment takes no parameters.
     */
    public static SystemNotificationFragment newInstance() {
        SystemNotificationFragment fragment = new SystemNotificationFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_system_notification, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {

        EventBus.getDefault().register(this);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.chatsdk_toptoolbar);
        if (null != toolbar) {
            ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
            TextView titleTextView = (TextView)toolbar.findViewById(R.id.chatsdk_toolbar_title);
            if (null != titleTextView) {
                titleTextView.setText(_mActivity.getResources().getString(R.string.chatsdk_system_notification));
            }
            ActionBar actionbar = ((AppCompatActivity)getActivity()).getSupportActionBar();
            if (null != actionbar) {
                actionbar.setDisplayHomeAsUpEnabled(false);
                actionbar.setDisplayShowTitleEnabled(false);
            }
            initToolbarNav(toolbar);
            mSwipeRefreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.chatsdk_system_notification_refreshlayout);
            mSwipeRefreshLayout.setOnRefreshListener(this);
            mRecyclerView = (RecyclerView)view.findViewById(R.id.chatsdk_system_notification_recyclerview);

            // Resets the count stored for the "system"/"notification" entry now that the
            // notifications are on screen.
            CSHttpApis.getNotifications(CSSettingsManager.getInstance(_mActivity).getUsername());
            CSConversationHelper.getInstance(_mActivity).clearCount("system","notification");


        }
    }

    @Override
    public void onRefresh() {
        // Repeats the initial query; the refresh spinner is stopped when the result event arrives.
        CSHttpApis.getNotifications(CSSettingsManager.getInstance(_mActivity).getUsername());

    }

    @Subscribe
    public void onQueryNotificationResultEvent(QueryNotificationResultEvent event) {
        // The spinner stops before the items are merged, so it ends for every result, even one
        // with no new items.
        mSwipeRefreshLayout.setRefreshing(false);
        for (int i=0; i<event.mNotifications.size(); i++) {
            CSNotification notification = event.mNotifications.get(i);
            if (notification.getStatus().equals("1")) {
                // notifications with status "1" are not listed
                continue;
            }
            // Relies on CSNotification.equals, so a refresh that returns the same three items adds
            // nothing.
            if (!mNotificationList.contains(notification)) {
                mNotificationList.add(notification);
            }
        }
        // The RecyclerView is set up on the first result after each view creation. Later results
        // just refresh the adapter.
        if (null == mNotificationFragmentAdapter) {
            mNotificationFragmentAdapter = new NotificationFragmentAdapter(mNotificationList);
            // Setup that must run once per RecyclerView, which is why it sits in the null-adapter
            // branch.
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mRecyclerView.addItemDecoration(new ListViewDecoration(_mActivity));
            mRecyclerView.setAdapter(mNotificationFragmentAdapter);
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Scrolling down 120 and back up 120 returns the sum to 0, which marks the
                    // list as at the top again.
                    mScrollTotal += dy;
                    if (mScrollTotal <= 0) {
                        mInAtTop = true;
                    } else {
                        mInAtTop = false;
                    }
                }
            });

            mNotificationFragmentAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(final int position) {
                    CSLog.d("notification clicked");
                    // The notification is read at click time and kept final so the dialog acts on
                    // that item even after the list changes.
                    final CSNotification notification = mNotificationList.get(position);

                    AlertView mAlertViewExt = new AlertView("提示", "添加好友", null, new String[]{"同意", "拒绝"}, null, _mActivity, AlertView.Style.Alert, new com.bigkoo.alertview.OnItemClickListener(){
                        @Override
                        public void onItemClick(Object o,int buttonPosition){
                            // Position 0 accepts; every other position rejects.
                            if (0 == buttonPosition) {
                                CSLog.d("同意添加好友");
                                CSHttpApis.acceptFriend(CSSettingsManager.getInstance(_mActivity).getUsername(),notification.getFrom());
                            } else {
                                CSLog.d("拒绝添加好友");
                                CSHttpApis.rejectFriend(CSSettingsManager.getInstance(_mActivity).getUsername(),notification.getFrom());
                            }
                            // The item is removed locally at the clicked position right after the
                            // request is sent, without waiting for the server, and the whole list
                            // is redrawn.
                            mNotificationList.remove(position);
                            mNotificationFragmentAdapter.notifyDataSetChanged();
                        }
                    });
                    mAlertViewExt.show();
                }
            });

        } else {
            // Redraws every row, since new items may have been appended anywhere in the merge.
            mNotificationFragmentAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching and dropping the adapter makes the first result after the view is re-created
        // take the setup branch for the new RecyclerView.
        mRecyclerView.setAdapter(null);
        mNotificationFragmentAdapter = null;
        EventBus.getDefault().unregister(this);
    }
}
