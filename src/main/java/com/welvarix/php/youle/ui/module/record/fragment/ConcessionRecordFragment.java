/*
 * Shows a paged list of concession records. initViewsAndEvents sets up the title, header and list,
 * then asks the presenter for the first page of 20. The presenter answers through the
 * RecordsContract.View callbacks. showRecordDatas builds a fresh adapter for the first page, and
 * loadMoreDatas appends later pages. loadMoreFailed and showErrorToast report failures. Reaching
 * the list's end calls onLoadMoreRequested for the next page. The adapter and a single empty view
 * are fields shared by these callbacks, and the empty view serves both the no-data and the
 * network-error state.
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
import com.welvarix.php.youle.ui.module.record.adapter.ConcessionRecordAdapter;
import com.welvarix.php.youle.ui.widget.CustomLoadMoreView;
import com.welvarix.youle.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

public class ConcessionRecordFragment extends BaseFragment<RecordsContract.RecordPresenter> implements RecordsContract.View, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fl_header)
    FrameLayout flHeader;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Replaced by both showRecordDatas and showErrorToast. loadMoreDatas and loadMoreFailed act on
     * whichever adapter is current.
     */
    private ConcessionRecordAdapter adapter;
    private View allLoadedView;
    private View emptyView;
    private boolean hasItemExpanded = false;

    public static ConcessionRecordFragment newInstance() {
        ConcessionRecordFragment fragment = new ConcessionRecordFragment();
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_records;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        tvTitle.setText(R.string.concession_record);
        // Inflated with a null parent, so the header root's layout attributes are not applied and
        // flHeader supplies default layout params when adding it.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_reccord_concession_header, null);
        flHeader.addView(header);

        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(0xffdfdfdf)
                .build());

        // Page 1 with 20 items. Later pages go through getMoreRecordDatas, which takes no
        // arguments, so this fragment tracks no page number.
        mPresenter.getRecordDatas(1, 20);
    }

    @Override
    protected RecordsContract.RecordPresenter generatePresenter() {
        // Only this line ties the screen to concession records. The rest of the fragment uses just
        // the RecordPresenter interface.
        return PresenterInjection.provideConcessionRecordPresenter(getActivity());
    }


    @Override
    public void showRecordDatas(Object data, boolean hasMoreData) {
        // Unchecked cast: data must be an ArrayList of MultiItemEntity or null, or this throws
        // ClassCastException.
        ArrayList<MultiItemEntity> datas = (ArrayList<MultiItemEntity>) data;
        // A new adapter per first-page result, so a reload, such as the retry button in
        // showErrorToast, discards the old items and load-more state.
        adapter = new ConcessionRecordAdapter(datas);
        adapter.removeAllFooterView();
        if (datas != null && !datas.isEmpty()) {
            // Load-more listener, animation and footer are installed only when another page
            // exists. Otherwise the adapter is marked finished at once.
            if (hasMoreData) {
                adapter.openLoadAnimation();
                adapter.setOnLoadMoreListener(this);
                adapter.setLoadMoreView(new CustomLoadMoreView());
            } else {
                adapter.loadMoreEnd();
            }
        } else {
            // The empty view is inflated once and reused by later calls, which set its text and
            // button each time, as the error view shares it.
            if (emptyView == null) {
                // Passing rv's parent with attachToRoot false gives the view that parent's layout
                // params without attaching it.
                emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, (ViewGroup) rv.getParent(), false);
            }
            TextView tv = (TextView) emptyView.findViewById(R.id.tv);
            Button bt = (Button) emptyView.findViewById(R.id.bt);
            tv.setText(R.string.no_data);
            bt.setVisibility(View.INVISIBLE);
            // A view can have only one parent. If the reused empty view still sits in the previous
            // adapter's container, that container is emptied before the new adapter takes it.
            // removeAllViews clears the whole container, not just this view.
            ViewGroup emptyViewParent = (ViewGroup) emptyView.getParent();
            if (emptyViewParent != null) {
                emptyViewParent.removeAllViews();
            }
            adapter.setEmptyView(emptyView);
        }
        rv.setAdapter(adapter);
    }

    @Override
    public void loadMoreDatas(Object data, boolean hasMoreData) {
        ArrayList<MultiItemEntity> datas = (ArrayList<MultiItemEntity>) data;
        // A null page leaves the list and its load-more footer unchanged.
        if (datas != null) {
            // A non-empty page is appended, and loadMoreComplete re-arms loading so the next
            // scroll can request again. If hasMoreData is false, loading is then closed.
            if (!datas.isEmpty() && adapter != null) {
                adapter.addData(datas);
                adapter.loadMoreComplete();

                if (!hasMoreData) {
                    adapter.loadMoreEnd();
                }
            } else {
                // An empty page means no further records, so load-more is closed.
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void loadMoreFailed() {
        if (adapter != null) {
            // Posted to rv so the footer change runs on the UI thread, queued behind work already
            // posted to the view.
            rv.post(new Runnable() {
                @Override
                public void run() {
                    adapter.loadMoreFail();
                }
            });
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
    public void showErrorToast(String errorMsg) {
        super.showErrorToast(errorMsg);
        // The error state uses an adapter with no data, so only the empty view below is shown in
        // place of any earlier list.
        adapter = new ConcessionRecordAdapter(null);
        if (emptyView == null) {
            emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, (ViewGroup) rv.getParent(), false);
        }
        TextView tv = (TextView) emptyView.findViewById(R.id.tv);
        Button bt = (Button) emptyView.findViewById(R.id.bt);
        tv.setText(R.string.net_error);
        bt.setVisibility(View.VISIBLE);
        // Retry re-requests page 1. A successful answer arrives in showRecordDatas, which replaces
        // this error adapter.
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getRecordDatas(1, 20);
            }
        });
        // the reused empty view may still be attached to the previous adapter's layout
        ViewGroup emptyViewParent = (ViewGroup) emptyView.getParent();
        if (emptyViewParent != null) {
            emptyViewParent.removeAllViews();
        }
        adapter.setEmptyView(emptyView);
        adapter.notifyItemChanged(0);
        rv.setAdapter(adapter);
    }

    @OnClick(R.id.iv_back)
    void backPreviousPage() {
        finishActivity();
    }

    @Override
    public void onLoadMoreRequested() {
        // The adapter calls this only when showRecordDatas registered the listener, that is, when
        // the first page reported more data.
        mPresenter.getMoreRecordDatas();
    }


}
