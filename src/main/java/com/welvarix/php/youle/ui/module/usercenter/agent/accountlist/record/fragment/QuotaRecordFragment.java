/*
 * Shows a paged list of quota records for a chosen date range. Taps on the date fields ask the
 * presenter to open a calendar, and setTime puts a date into either field; the inquire button
 * saves both dates and requests the first page, which showFirstDatas renders with a fresh adapter.
 * Later pages, and failures to load them, arrive through showMoreDatas and loadMoreFailed and act
 * on the adapter the last first page created.
 */
package com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.record.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.record.TimeType;
import com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.record.adapter.QuotaRecordAdapter;
import com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.record.model.QuotaRecordModel;
import com.welvarix.php.youle.ui.widget.CustomLoadMoreView;
import com.welvarix.youle.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

/**
 * Lists quota records. The fragment is also the adapter's load-more listener, so reaching the end
 * of the list asks the presenter for the next page using the time fields of the last query.
 */
public class QuotaRecordFragment extends BaseFragment<QuotaRecordContract.QuotaRecordPresenter> implements QuotaRecordContract.View, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Replaced on every first-page result; the load-more callbacks act on whichever instance is
     * current.
     */
    private QuotaRecordAdapter adapter;
    /**
     * Inflated once and reused across empty results.
     */
    private View emptyView;
    /**
     * Dates captured when inquire was pressed; they stay null until the first inquiry.
     */
    private String queryStartTime;
    private String queryEndTime;

    public static QuotaRecordFragment newInstance() {
        QuotaRecordFragment fragment = new QuotaRecordFragment();
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_quota_record;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        tvTitle.setText(R.string.quota_record);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(0xffdfdfdf)
                .build());
    }

    @Override
    protected QuotaRecordContract.QuotaRecordPresenter generatePresenter() {
        return PresenterInjection.provideAgentQuotaRecordPresenter(getActivity());
    }

    @Override
    public void showFirstDatas(List<QuotaRecordModel> datas, boolean hasMoreData) {
        // A new adapter per inquiry discards rows from an earlier range instead of mixing them
        // with the new result.
        adapter = new QuotaRecordAdapter(datas);
        if (datas == null || datas.isEmpty()) {
            // Built lazily on the first empty result, with its text set to the no-data message and
            // its button hidden.
            if (emptyView == null) {
                emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, (ViewGroup) rv.getParent(), false);
                TextView tv = (TextView) emptyView.findViewById(R.id.tv);
                Button bt = (Button) emptyView.findViewById(R.id.bt);
                tv.setText(R.string.no_data);
                bt.setVisibility(View.INVISIBLE);
            }
            // A view can have only one parent, so if an earlier adapter still holds the empty view
            // it is detached before being handed to the new adapter; this clears every child of
            // that parent.
            ViewGroup emptyViewParent = (ViewGroup) emptyView.getParent();
            if (emptyViewParent != null) {
                emptyViewParent.removeAllViews();
            }
            adapter.setEmptyView(emptyView);
        } else if (hasMoreData) {
            // Only a non-empty first page with more data behind it gets the load-more listener, so
            // onLoadMoreRequested can fire in this case alone.
            adapter.openLoadAnimation();
            adapter.setOnLoadMoreListener(this);
            adapter.setLoadMoreView(new CustomLoadMoreView());
        } else {
            // A complete first page marks the end at once, so no load-more footer waits for more
            // rows.
            adapter.loadMoreEnd();
        }
        rv.setAdapter(adapter);
    }

    @Override
    public void showMoreDatas(List<QuotaRecordModel> datas, boolean hasMoreData) {
        // A null page is ignored and leaves the load-more footer as it was.
        if (datas == null) {
            return;
        }
        if (adapter == null || datas.isEmpty()) {
            adapter.loadMoreEnd();
            return;
        }
        // Appending then calling loadMoreComplete lets the footer accept the next request; when
        // hasMoreData is false, loadMoreEnd then switches it to the end state, so a last page of 5
        // rows is shown and no further request follows.
        adapter.addData(datas);
        adapter.loadMoreComplete();
        if (!hasMoreData) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void loadMoreFailed() {
        if (adapter != null) {
            // Posting the failure to the list's queue runs it on the UI thread after pending work,
            // whatever thread reported the failure.
            rv.post(new Runnable() {
                @Override
                public void run() {
                    adapter.loadMoreFail();
                }
            });
        }
    }

    @Override
    public String getStartTime() {
        return tvStartTime.getText().toString().trim();
    }

    @Override
    public String getEndTime() {
        return tvEndTime.getText().toString().trim();
    }

    @Override
    public void setTime(String time, TimeType type) {
        switch (type) {
            case START:
                tvStartTime.setText(time);
                break;

            case END:
                tvEndTime.setText(time);
                break;
            default:
                break;
        }
    }


    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @OnClick({R.id.iv_back, R.id.tv_start_time, R.id.tv_end_time, R.id.bt_immediately_inquire})
    public void onClick(android.view.View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishActivity(); //从 activity 返回
                break;
            case R.id.tv_start_time: //开始日历
                mPresenter.showCalendar(TimeType.START);
                break;
            case R.id.tv_end_time: //结束日历
                mPresenter.showCalendar(TimeType.END);
                break;
            case R.id.bt_immediately_inquire: //立即查询
                // Captured before the request so that getMoreDatas later sends the same pair the
                // first page used.
                queryStartTime = getStartTime();
                queryEndTime = getEndTime();
                mPresenter.getFirstDatas(queryStartTime, queryEndTime);
                break;
        }
    }

    /**
     * Load-more uses the dates of the last inquiry, so a date changed without pressing inquire is
     * not used for the following pages.
     */
    @Override
    public void onLoadMoreRequested() {
        mPresenter.getMoreDatas(queryStartTime, queryEndTime);
    }
}
