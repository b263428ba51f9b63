/*
 * Shows the outbox: a divider-separated list of sent messages, plus title and content fields with
 * a send button, all delegating to the presenter. renderInitData builds a fresh adapter for each
 * first page and sets it on the list. renderLoadMoreData and renderLoadMoreFailed then act on that
 * same adapter. Scrolling near the end calls onLoadMoreRequested, which asks the presenter for the
 * next page, and the reply comes back through one of those two methods.
 */
package com.welvarix.php.youle.ui.module.usercenter.message.outbox;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welvarix.commonlibrary.utils.DensityUtil;
import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseLazyFragment;
import com.welvarix.php.youle.ui.module.usercenter.message.inbox.MessageInboxAdapter;
import com.welvarix.php.youle.ui.module.usercenter.message.inbox.model.MessageInboxItemLv0ViewModel;
import com.welvarix.php.youle.ui.widget.CustomLoadMoreView;
import com.welvarix.youle.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MessageOutboxFragment extends BaseLazyFragment<MessageOutboxContract.MyPresenter>
        implements MessageOutboxContract.View,BaseQuickAdapter.RequestLoadMoreListener{
    @BindView(R.id.message_outbox_rv)
    RecyclerView mOutboxRv;
    @BindView(R.id.message_outbox_send_title_et)
    EditText messageOutboxSendTitleEt;
    @BindView(R.id.message_outbox_send_content_et)
    EditText messageOutboxSendContentEt;
    /**
     * Null until the first renderInitData, then replaced rather than updated on each later initial
     * load.
     */
    private MessageInboxAdapter mMessageAdapter;
    /**
     * Inflated once and reused across every initial load that returns no rows.
     */
    private View emptyView;
    public static MessageOutboxFragment newInstance() {
        MessageOutboxFragment fragment = new MessageOutboxFragment();
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.message_outbox_fragment;
    }

    @Override
    protected MessageOutboxContract.MyPresenter generatePresenter() {
        return PresenterInjection.provideMessageOutboxPresenter(getApp());
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        mOutboxRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Divider height is 1 dp converted to device pixels, drawn in a light grey ARGB color.
        mOutboxRv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .size(DensityUtil.dip2px(getApp(), 1)).color(0xffdfdfdf).build());
    }

    @Override
    public void renderLoadMoreData(List<MessageInboxItemLv0ViewModel> lv0ViewModels, boolean hasMOreData) {
        // An empty page ends paging. Otherwise rows are appended and the loading footer is reset,
        // and paging also ends when the presenter reports no further page.
        if (mMessageAdapter == null || lv0ViewModels.isEmpty()){
            mMessageAdapter.loadMoreEnd();
        } else {
            // Rows are rebuilt as a MultiItemEntity list, the element type handed to the adapter
            // here.
            ArrayList<MultiItemEntity> datas = new ArrayList<>();
            datas.addAll(lv0ViewModels);
            mMessageAdapter.addData(datas);
            mMessageAdapter.loadMoreComplete();
            if (!hasMOreData){
                mMessageAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void renderInitData(List<MessageInboxItemLv0ViewModel> lv0ViewModels, boolean hasMOreData) {
        ArrayList<MultiItemEntity> datas = new ArrayList<>();
        datas.addAll(lv0ViewModels);
        mMessageAdapter = new MessageInboxAdapter(datas);
        mMessageAdapter.removeAllFooterView();

        if (datas == null || datas.isEmpty()) {
            // 当前分类无数据
            if (emptyView == null) {
                emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, (ViewGroup) mOutboxRv.getParent(), false);
                TextView tv = (TextView) emptyView.findViewById(R.id.tv);
                Button bt = (Button) emptyView.findViewById(R.id.bt);
                tv.setText(R.string.no_data);
                bt.setVisibility(View.INVISIBLE);
            }
            // An empty view still attached to an earlier list's parent is detached first, because
            // a view can have only one parent; removeAllViews clears every child of that parent.
            ViewGroup emptyViewParent = (ViewGroup) emptyView.getParent();
            if(emptyViewParent != null){               emptyViewParent.removeAllViews(); }

            mMessageAdapter.setEmptyView(emptyView);
        } else {
            // 当前分类有数据
            if (hasMOreData) {
                // 可以上拉加载
                mMessageAdapter.openLoadAnimation();
                // Only a result with a further page gets a load-more listener, so single-page
                // results do not call onLoadMoreRequested.
                mMessageAdapter.setOnLoadMoreListener(this);
                //自定义
                mMessageAdapter.setLoadMoreView(new CustomLoadMoreView());
            } else {
                mMessageAdapter.loadMoreEnd();
            }
        }
        mOutboxRv.setAdapter(mMessageAdapter);
    }

    @Override
    public void renderLoadMoreFailed() {
        if (mMessageAdapter != null){
            // The failure state is applied through the list's post queue, so it runs later on the
            // UI thread instead of inside this call.
            mOutboxRv.post(new Runnable() {
                @Override
                public void run() {
                    mMessageAdapter.loadMoreFail();
                }
            });
        }
    }

    @Override
    public void clearTitleAndContent() {
        messageOutboxSendTitleEt.setText(null);
        messageOutboxSendContentEt.setText(null);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.loadMoreData();
    }

    @OnClick(R.id.message_outbox_send_btn)
    void sendButtonClick(){
        // Field text is passed as is; the presenter checks for empty values and shows the prompts.
        mPresenter.sendButtonClick(messageOutboxSendTitleEt.getText().toString(),messageOutboxSendContentEt.getText().toString());
    }
}
