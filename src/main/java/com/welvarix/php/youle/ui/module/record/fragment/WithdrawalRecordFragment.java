/*
 * Shows a paged list of withdrawal records beneath a fixed header. initViewsAndEvents sets the
 * title, puts the withdrawal header into flHeader, prepares the RecyclerView and makes the first
 * presenter request with arguments 1 and 20. showRecordDatas builds a new adapter from a first
 * result. onLoadMoreRequested asks the presenter for more, and loadMoreDatas or loadMoreFailed
 * update the footer of that same adapter. The adapter and a lazily built empty view are the state
 * these callbacks share.
 */
package com.welvarix.php.youle.ui.module.record.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.ui.module.record.RecordsContract;
import com.welvarix.php.youle.ui.module.record.adapter.WithdrawalRecordAdapter;
import com.welvarix.php.youle.ui.widget.CustomLoadMoreView;
import com.welvarix.youle.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

/**
 * 提现记录fragment
 */

public class WithdrawalRecordFragment extends BaseFragment<RecordsContract.RecordPresenter> implements RecordsContract.View, BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Replaced on every showRecordDatas call; the load-more callbacks act on whichever adapter was
     * created last.
     */
    private WithdrawalRecordAdapter adapter;
    /**
     * Inflated once and reused for each empty result, so it must be detached from any earlier
     * parent before a new adapter takes it.
     */
    private View emptyView;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.fl_header)
    FrameLayout flHeader;

    private boolean hasItemExpanded = false;

    public static WithdrawalRecordFragment newInstance() {
        WithdrawalRecordFragment fragment = new WithdrawalRecordFragment();
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_records;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        tvTitle.setText(R.string.withdrawal_record);
        // With a null root the header's own layout_* attributes are not applied; flHeader gives it
        // default parameters when it is added.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_reccord_withdrawal_header, null);
        flHeader.addView(header);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).color(0xffdfdfdf).build());
        // No adapter is set on rv until showRecordDatas runs, so the list stays blank until then.
        mPresenter.getRecordDatas(1, 20);
    }

    @Override
    protected RecordsContract.RecordPresenter generatePresenter() {
        return PresenterInjection.provideWithdrawalRecordPresenter(getActivity());
    }

    @Override
    public void showRecordDatas(Object data, boolean hasMoreData) {
        ArrayList<MultiItemEntity> datas = (ArrayList<MultiItemEntity>) data;
        adapter = new WithdrawalRecordAdapter(datas);

        adapter.removeAllFooterView();

        if (datas == null || datas.isEmpty()) {
            if (emptyView == null) {
                // Inflating against rv's parent with attachToRoot false gives the view matching
                // layout params without adding it anywhere.
                emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, (ViewGroup) rv.getParent(), false);
                TextView tv = (TextView) emptyView.findViewById(R.id.tv);
                Button bt = (Button) emptyView.findViewById(R.id.bt);
                tv.setText(R.string.no_data);
                bt.setVisibility(View.INVISIBLE);
            }
            ViewGroup emptyViewParent = (ViewGroup) emptyView.getParent();
            // A View can have only one parent, so the reused empty view is pulled out of its
            // previous container; removeAllViews clears every child of that container, not only
            // the empty view.
            if (emptyViewParent != null) {
                emptyViewParent.removeAllViews();
            }
            adapter.setEmptyView(emptyView);
        } else {
            // Example: a first batch of 20 records with hasMoreData true installs this fragment as
            // the load-more listener, so reaching the list's end calls onLoadMoreRequested; with
            // false the footer is marked finished and no listener is installed.
            if (hasMoreData) {
                adapter.openLoadAnimation();
                adapter.setOnLoadMoreListener(this);
                adapter.setLoadMoreView(new CustomLoadMoreView());
            } else {
                adapter.loadMoreEnd();
            }
        }
        // Set last, so the list is swapped in only after its empty view or load-more state is
        // configured.
        rv.setAdapter(adapter);
    }

    @Override
    public void loadMoreDatas(Object data, boolean hasMoreData) {
        ArrayList<MultiItemEntity> datas = (ArrayList<MultiItemEntity>) data;
        // A null batch changes nothing and leaves the footer as it was.
        if (datas != null) {
            if (datas.isEmpty() || adapter == null) {
                adapter.loadMoreEnd();
            } else {
                adapter.addData(datas);
                // loadMoreComplete resets the footer so the next scroll to the end can request
                // again; loadMoreEnd then overrides that when hasMoreData is false.
                adapter.loadMoreComplete();
                if (!hasMoreData) {
                    adapter.loadMoreEnd();
                }
            }
        }
    }

    @Override
    public void loadMoreFailed() {
        if (adapter != null) {
            // Posting through rv runs loadMoreFail on the main thread from the view's message
            // queue rather than inline in this callback.
            rv.post(new Runnable() {
                @Override
                public void run() {
                    adapter.loadMoreFail();
                }
            });
        }
    }

    /**
     * These three overrides only delegate to BaseFragment.
     */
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

    /**
     * Reached through the binder's debounced click listener on R.id.iv_back.
     */
    @OnClick(R.id.iv_back)
    void backPreviousPage() {
        finishActivity();
    }

    @Override
    public void onLoadMoreRequested() {
        // Called by the adapter when its load-more footer comes into view; loadMoreDatas and
        // loadMoreFailed are the matching result callbacks.
        mPresenter.getMoreRecordDatas();
    }
}
