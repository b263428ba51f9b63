/*
 * Screen that lists offline members between two chosen dates, with paging. The date fields open a
 * picker through the presenter, which writes the chosen date back through setTime. The inquire
 * button snapshots both dates and asks the presenter for page one. The presenter answers with
 * showFirstDatas, which builds a fresh adapter, and later with showMoreDatas or loadMoreFailed as
 * the list pages further; onLoadMoreRequested asks for the next page using the snapshotted dates.
 */
package com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.offlinemember;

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
import com.welvarix.php.youle.ui.widget.CustomLoadMoreView;
import com.welvarix.youle.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

/**
 * 代理-账号清单-离线会员
 */
public class OfflineMemberFragment extends BaseFragment<OfflineMemberContract.OfflineMemberPresenter> implements OfflineMemberContract.View, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Replaced on every first-page result; it stays null until the first inquiry returns.
     */
    private OfflineMemberAdapter adapter;
    /**
     * Inflated once and reused for every empty result.
     */
    private View emptyView;
    /**
     * Dates of the last inquiry, reused for every later page so that all pages of one result share
     * the same range.
     */
    private String queryStartTime;
    private String queryEndTime;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.rv)
    RecyclerView rv;


    public static OfflineMemberFragment newInstance() {
        OfflineMemberFragment fragment = new OfflineMemberFragment();

        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_offline_member;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        tvTitle.setText(R.string.offline_member);
        // A fixed size lets the RecyclerView skip re-measuring itself when its items change.
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));

        //分割线颜色
        rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).color(0xFFDFDFDF).build());

    }

    @Override
    protected OfflineMemberContract.OfflineMemberPresenter generatePresenter() {
        return PresenterInjection.provideAgentOfflineMemberPresenter(getActivity());
    }


    /**
     * One handler serves all four bound views and branches on the view id.
     */
    @OnClick({R.id.bt_immediately_inquire, R.id.tv_start_time, R.id.tv_end_time, R.id.iv_back})
    public void onClick(android.view.View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishActivity();
                break;
            case R.id.tv_start_time:
                mPresenter.showCalendar(TimeType.START);
                break;
            case R.id.tv_end_time:
                mPresenter.showCalendar(TimeType.END);
                break;
            case R.id.bt_immediately_inquire:
                queryStartTime = getStartTime();
                queryEndTime = getEndTime();
                mPresenter.getFirstDatas(queryStartTime, queryEndTime);
                break;
        }
    }

    @Override
    public void showFirstDatas(List<OfflineMemberModel> datas, boolean hasMoreData) {
        // A new adapter for each first page drops the old rows and load-more state; load-more is
        // enabled only when the presenter reports another page.
        adapter = new OfflineMemberAdapter(datas);
        if (datas == null || datas.isEmpty()) {
            if (emptyView == null) {
                emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view,
                        (ViewGroup) rv.getParent(), false);

                TextView tv = (TextView) emptyView.findViewById(R.id.tv);
                Button bt = (Button) emptyView.findViewById(R.id.bt);
                tv.setText(R.string.no_data);
                bt.setVisibility(View.INVISIBLE);
            }

            // A view can have only one parent, so the empty view is taken out of the container it
            // sat in under the previous adapter before it is handed to the new one.
            ViewGroup emptyViewParent = (ViewGroup) emptyView.getParent();
            if (emptyViewParent != null) {
                emptyViewParent.removeAllViews();
            }

            adapter.setEmptyView(emptyView);

        } else {
            if (hasMoreData) {
                adapter.openLoadAnimation();
                adapter.setOnLoadMoreListener(this);
                adapter.setLoadMoreView(new CustomLoadMoreView());

            } else {
                // There is no further page, so loading is marked as ended and the footer does not
                // ask for more.
                adapter.loadMoreEnd();
            }
        }

        rv.setAdapter(adapter);
    }

    @Override
    public void showMoreDatas(List<OfflineMemberModel> datas, boolean hasMoreData) {
        // A null list is ignored. An empty list ends loading, and so does a non-empty one when
        // hasMoreData is false.
        if (datas == null) {
            return;
        }
        if (adapter != null && !datas.isEmpty()) {
            adapter.addData(datas);
            // loadMoreComplete re-arms the footer so it can request the next page.
            adapter.loadMoreComplete();

            if (!hasMoreData) {
                adapter.loadMoreEnd();
            }
        } else {
            adapter.loadMoreEnd();
        }

    }

    @Override
    public void loadMoreFailed() {
        if (adapter != null) {
            // The failure state is applied through the RecyclerView's message queue rather than
            // inside this callback.
            rv.post(new Runnable() {
                @Override
                public void run() {
                    adapter.loadMoreFail();
                }
            });
        }
    }


    /**
     * Returns the trimmed text of the date field; the presenter treats empty text as no date
     * chosen.
     */
    @Override
    public String getStartTime() {
        return tvStartTime.getText().toString().trim();
    }

    @Override
    public String getEndTime() {
        return tvEndTime.getText().toString().trim();
    }

    /**
     * Writes a picked date into the start or end field, depending on the type the picker was
     * opened for.
     */
    @Override
    public void setTime(String date, TimeType type) {
        switch (type) {
            case START:
                tvStartTime.setText(date);
                break;
            case END:
                tvEndTime.setText(date);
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

    @Override
    public void onLoadMoreRequested() {
        // Uses the dates of the last inquiry, so a date changed without pressing inquire is not
        // used for the following pages.
        mPresenter.getMoreDatas(queryStartTime, queryEndTime);
    }
}
