/*
 * Shows the user's complaint records as an expandable, paged list. On init it sets up the list and
 * click handling, then asks the presenter for page 1 of 10. The presenter calls back with
 * showRecordDatas, which replaces the adapter, and loadMoreDatas or loadMoreFailed, which update
 * the current adapter. Clicking a title whose detail is not cached stores its row in pos and
 * requests the detail; showDetail later expands that row.
 */
package com.welvarix.php.youle.ui.module.usercenter.customerservice.suggestion.record;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseLazyFragment;
import com.welvarix.php.youle.ui.module.usercenter.customerservice.suggestion.record.model.ComplaintTitleModel;
import com.welvarix.php.youle.ui.widget.CustomLoadMoreView;
import com.welvarix.youle.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ComplaintRecordFragment extends BaseLazyFragment<ComplaintRecordContract.RecordPresenter>
        implements ComplaintRecordContract.View, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv)
    RecyclerView rv;
    private ComplaintRecordAdapter adapter;
    private View emptyView;
    /**
     * Row of the last clicked title, shared between the click handler and showDetail; -1 means no
     * click yet, and showDetail ignores it.
     */
    private int pos = -1;

    public static ComplaintRecordFragment newInstance() {
        return new ComplaintRecordFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_complaint_record;
    }

    @Override
    protected ComplaintRecordContract.RecordPresenter generatePresenter() {
        return PresenterInjection.provideComplaintRecordPresenter(getApp());
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(0xfff2f2f2)
                .build());

        rv.addOnItemTouchListener(new OnItemClickListener() {

            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Content rows are ignored; only title rows toggle.
                if (baseQuickAdapter.getData().get(position) instanceof ComplaintTitleModel) {
                    pos = position;
                    ComplaintTitleModel model = (ComplaintTitleModel) baseQuickAdapter.getData().get(position);
                    // An open title only collapses; the detail fetch and the closing of other
                    // titles apply only when opening.
                    if (model.isExpanded()) {
                        baseQuickAdapter.collapse(position);
                    } else {
                        // Detail not loaded yet: fetch it first, the presenter expands the item afterwards
                        if (TextUtils.isEmpty(model.getSubItem(0).getTitle())) {
                            mPresenter.getDetail(model);
                        } else {
                            // Detail already cached: expand at once, using the same
                            // one-open-at-a-time loop as ComplaintRecordAdapter.showDetail.
                            baseQuickAdapter.expand(pos, true);

                            // Stops after the first other expanded title, so at most one other is
                            // collapsed per click.
                            List<MultiItemEntity> data = baseQuickAdapter.getData();
                            for (int i = 0; i < data.size(); i++) {
                                MultiItemEntity item = data.get(i);
                                if (item instanceof ComplaintTitleModel) {
                                    int parentPosition = baseQuickAdapter.getParentPosition(item);
                                    if (((ComplaintTitleModel) item).isExpanded() && parentPosition != pos) {
                                        baseQuickAdapter.collapse(parentPosition);
                                        baseQuickAdapter.notifyItemChanged(parentPosition);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });

        // Page 1 with size 10, the same values the presenter's onRefreshData resets to.
        mPresenter.getRecordDatas(1, 10);
    }

    @Override
    public void showRecordDatas(Object data, boolean hasMoreData) {
        @SuppressWarnings("unchecked")
        ArrayList<MultiItemEntity> datas = (ArrayList<MultiItemEntity>) data;
        // Each full load builds a new adapter on the given list, so any expansion state and
        // load-more state start over.
        adapter = new ComplaintRecordAdapter(datas);
        adapter.removeAllFooterView();
        // The empty view is inflated once and reused across reloads; the reload button is made
        // invisible and keeps its space.
        if (datas == null || datas.isEmpty()) {
            if (emptyView == null) {
                emptyView = LayoutInflater.from(getActivity())
                        .inflate(R.layout.empty_view, (ViewGroup) rv.getParent(), false);
                TextView tv = (TextView) emptyView.findViewById(R.id.tv);
                Button bt = (Button) emptyView.findViewById(R.id.bt);
                tv.setText(R.string.no_data);
                bt.setVisibility(View.INVISIBLE);
            }
            // A View can have only one parent, and Android throws if it is added to a second one,
            // so the previous container is emptied before the new adapter takes the empty view.
            ViewGroup emptyViewParent = (ViewGroup) emptyView.getParent();
            if (emptyViewParent != null) {
                emptyViewParent.removeAllViews();
            }
            adapter.setEmptyView(emptyView);
        } else if (hasMoreData) {
            adapter.openLoadAnimation();
            adapter.setOnLoadMoreListener(this);
            adapter.setLoadMoreView(new CustomLoadMoreView());
        } else {
            adapter.loadMoreEnd();
        }
        rv.setAdapter(adapter);
    }

    @Override
    public void loadMoreDatas(Object data, boolean hasMoreData) {
        @SuppressWarnings("unchecked")
        ArrayList<MultiItemEntity> datas = (ArrayList<MultiItemEntity>) data;
        if (datas != null) {
            // An empty page ends paging without adding rows.
            if (datas.isEmpty() || adapter == null) {
                adapter.loadMoreEnd();
            } else {
                // loadMoreComplete readies the footer for the next request, and if this was the
                // last page, loadMoreEnd then switches it to the end state.
                adapter.addData(datas);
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
            // The failure state is posted to the RecyclerView's message queue instead of being set
            // inline.
            rv.post(new Runnable() {
                @Override
                public void run() {
                    adapter.loadMoreFail();
                }
            });
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The presenter requests currentPage + 1 with the page size it already holds.
        mPresenter.getMoreRecordDatas();
    }

    @Override
    public void showDetail() {
        // pos stays -1 until a title is clicked, so a detail result before any click is ignored.
        if (adapter!= null && pos != -1) {
            adapter.showDetail(pos);
        }
    }

}
