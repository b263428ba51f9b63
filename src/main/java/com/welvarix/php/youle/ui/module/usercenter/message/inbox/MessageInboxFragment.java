/*
 * Shows the inbox screen: a header with the unread count and a RecyclerView of messages fed page
 * by page from the presenter. The first page arrives in renderInitData, which builds a fresh
 * adapter and sets up either load-more or an empty view. Later pages flow from onLoadMoreRequested
 * through the presenter to renderLoadMoreData. Tapping an unread header asks the presenter to mark
 * it read, and the confirmation comes back through setHasRead. That method lowers the counter,
 * which starts from the "number" argument set by newInstance.
 */
package com.welvarix.php.youle.ui.module.usercenter.message.inbox;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welvarix.commonlibrary.utils.DensityUtil;
import com.welvarix.commonlibrary.utils.SpanUtils;
import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.event.EventHelper;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.ui.module.usercenter.message.inbox.model.MessageInboxItemLv0ViewModel;
import com.welvarix.php.youle.ui.widget.CustomLoadMoreView;
import com.welvarix.youle.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MessageInboxFragment extends BaseFragment<MessageInboxContract.MyPresenter> implements MessageInboxContract.View, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.message_outbox_rv)
    RecyclerView mInboxRv;


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_message_unread_num)
    RelativeLayout rlMessageUnreadNum;
    @BindView(R.id.tv_message_unread_num)
    TextView tvMessageUnreadNum;

    private MessageInboxAdapter mMessageAdapter;
    /**
     * Unread count read from the arguments, lowered once per confirmed read.
     */
    private int mUnreadLetterNum;
    /**
     * Inflated once and reused by later renderInitData calls.
     */
    private View emptyView;


    /**
     * 创建Fragment
     *
     * @return
     */
    public static MessageInboxFragment newInstance(int unReadNum) {
        // The count is stored under "number", which initViewsAndEvents reads back. The fragment
        // should therefore be created through this factory.
        MessageInboxFragment contentFragment = new MessageInboxFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("number", unReadNum);
        contentFragment.setArguments(bundle);
        return contentFragment;
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.message_inbox_fragment;
    }

    @Override
    protected MessageInboxContract.MyPresenter generatePresenter() {
        return PresenterInjection.provideMessageInboxPresenter(getApp());
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        mUnreadLetterNum = getArguments().getInt("number");
        // The counter row is shown only for a positive count. For zero it keeps whatever
        // visibility the layout gives it.
        if (mUnreadLetterNum > 0) {
            rlMessageUnreadNum.setVisibility(View.VISIBLE);
            // For example, a count of 3 shows "未读 " in dark grey followed by "3封" in red.
            tvMessageUnreadNum.setText(new SpanUtils().append("未读 ").setForegroundColor(0xFF333333)
                    .append(mUnreadLetterNum + "封").setForegroundColor(0xFFFF0000).create());
        }
        mPresenter.noticeOpenedMessage();
        tvTitle.setText(getString(R.string.message));
        mInboxRv.setLayoutManager(new LinearLayoutManager(getActivity()));

        mInboxRv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).size(DensityUtil
                .dip2px(getApp(), 1)).color(0xffdfdfdf).build());

        // Only header rows start a read. isRead is set at once so that a second tap does not send
        // another request. The dot itself is redrawn when setHasRead refreshes the list.
        mInboxRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Object obj = mMessageAdapter.getItem(position);
                if (obj instanceof MessageInboxItemLv0ViewModel) {
                    MessageInboxItemLv0ViewModel item = (MessageInboxItemLv0ViewModel) obj;
                    if (!item.isRead()) {
                        mPresenter.readLetter(item.getId());
                        item.setRead(true);
                    }

                }
            }
        });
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
    public void renderLoadMoreData(List<MessageInboxItemLv0ViewModel> lv0ViewModels, boolean hasMoreData) {
        // A null list leaves the adapter and its load-more footer untouched.
        List<MultiItemEntity> datas = new ArrayList<>();
        //判断数据是否为null
        if (lv0ViewModels != null) {
            datas.addAll(lv0ViewModels);
            // An empty page switches the footer to its end state.
            if (mMessageAdapter == null || datas.isEmpty()) {
                mMessageAdapter.loadMoreEnd();
                return;
            }
            mMessageAdapter.addData(datas);
            // loadMoreComplete lets the next scroll trigger another request. loadMoreEnd then
            // replaces that with the end state when no pages remain.
            mMessageAdapter.loadMoreComplete();
            if (!hasMoreData) {
                mMessageAdapter.loadMoreEnd();
            }
        }

    }

    @Override
    public void renderInitData(List<MessageInboxItemLv0ViewModel> lv0ViewModels, boolean hasMoreData) {
        List<MultiItemEntity> datas = new ArrayList<>();
        datas.addAll(lv0ViewModels);
        // A new adapter is built on each call, so earlier pages and expansion state are discarded.
        mMessageAdapter = new MessageInboxAdapter(datas);
        mMessageAdapter.removeAllFooterView();
        if (datas == null || datas.isEmpty()) {
            if (emptyView == null) {
                // 获得emptyView的布局
                emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, (ViewGroup) mInboxRv.getParent(), false);
                TextView tv = (TextView) emptyView.findViewById(R.id.tv);
                Button bt = (Button) emptyView.findViewById(R.id.bt);
                tv.setText(R.string.no_data);
                bt.setVisibility(View.INVISIBLE);
            }
            // A view can have only one parent, so it is detached from its previous container
            // before it is handed to the new adapter.
            ViewGroup emptyViewParent = (ViewGroup) emptyView.getParent();
            if (emptyViewParent != null) {
                emptyViewParent.removeAllViews();
            }
            mMessageAdapter.setEmptyView(emptyView);

        } else {
            // The load-more listener is registered only when the presenter reports further pages.
            if (hasMoreData) {
                mMessageAdapter.openLoadAnimation();
                mMessageAdapter.setOnLoadMoreListener(this);
                mMessageAdapter.setLoadMoreView(new CustomLoadMoreView());
            } else {
                mMessageAdapter.loadMoreEnd();
            }
        }
        mInboxRv.setAdapter(mMessageAdapter);
    }


    @Override
    public void renderLoadMoreFailed() {
        if (mMessageAdapter != null) {
            // loadMoreFail runs later from the RecyclerView's message queue rather than inside
            // this callback.
            mInboxRv.post(new Runnable() {
                @Override
                public void run() {
                    mMessageAdapter.loadMoreFail();
                }
            });
        }
    }

    @Override
    public void setHasRead(int letterId) {
        // Example: a count of 2 becomes 1 and the text is updated. A count of 1 becomes 0 and the
        // row is hidden. Below zero, the header stays as it is. The matching model is then marked
        // read, and notifyDataSetChanged rebinds every row so its dot disappears.
        if (mMessageAdapter != null) {
            mUnreadLetterNum--;
            if (mUnreadLetterNum > 0) {
                tvMessageUnreadNum.setText(new SpanUtils().append("未读 ").setForegroundColor(0xFF333333)
                        .append(mUnreadLetterNum + "封").setForegroundColor(0xFFFF0000).create());
            } else if (mUnreadLetterNum == 0) {
                rlMessageUnreadNum.setVisibility(View.GONE);
            }
            List<MultiItemEntity> data = mMessageAdapter.getData();
            for (MultiItemEntity multiItemEntity : data) {
                if (!(multiItemEntity instanceof MessageInboxItemLv0ViewModel)) {
                    continue;
                }
                MessageInboxItemLv0ViewModel message = (MessageInboxItemLv0ViewModel) multiItemEntity;
                if (message.getId() == letterId) {
                    message.setRead(true);//设置已读
                    mMessageAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }

    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.loadMoreData();
    }

    @OnClick(R.id.iv_back)
    void backClick() {
        finishActivity();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventHelper.postSuccessfulEvent("closeMessageInboxRefreshUnread");
    }
}
