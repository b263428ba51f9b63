/*
 * Lists xima records page by page under a fixed header. Its flow matches WithdrawalRecordFragment
 * line for line. The only differences are the title string, the header layout, the
 * XimaRecordAdapter type and the presenter from provideXimaRecordPresenter. The first request,
 * with arguments 1 and 20, is made from initViewsAndEvents. showRecordDatas then creates the
 * adapter that later onLoadMoreRequested, loadMoreDatas and loadMoreFailed calls keep working on.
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
import com.welvarix.php.youle.ui.module.record.adapter.XimaRecordAdapter;
import com.welvarix.php.youle.ui.widget.CustomLoadMoreView;
import com.welvarix.youle.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

/**
 * 洗码记录fragment
 */

public class XimaRecordFragment extends BaseFragment<RecordsContract.RecordPresenter> implements RecordsContract.View, BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Rebuilt on each showRecordDatas call; later load-more results are appended to this latest
     * instance.
     */
    private XimaRecordAdapter adapter;
    /**
     * Created lazily on the first empty result and kept for later ones.
     */
    private View emptyView;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.fl_header)
    FrameLayout flHeader;


    private boolean hasItemExpanded = false;

    public static XimaRecordFragment newInstance() {
        XimaRecordFragment fragment = new XimaRecordFragment();
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        // The same layout as the withdrawal screen; only the header inflated into flHeader
        // differs.
        return R.layout.fragment_records;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        tvTitle.setText(R.string.xima_record);
        // The null parent means the header's root layout_* attributes are ignored; addView
        // supplies defaults.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_reccord_xima_header, null);
        flHeader.addView(header);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).color(0xffdfdfdf).build());
        mPresenter.getRecordDatas(1, 20);
    }

    @Override
    protected RecordsContract.RecordPresenter generatePresenter() {
        return PresenterInjection.provideXimaRecordPresenter(getActivity());
    }

    @Override
    public void showRecordDatas(Object data, boolean hasMoreData) {
        ArrayList<MultiItemEntity> datas = (ArrayList<MultiItemEntity>) data;
        // A new adapter per first-page result discards any rows loaded by earlier load-more calls.
        adapter = new XimaRecordAdapter(datas);

        adapter.removeAllFooterView();

        if (datas == null || datas.isEmpty()) {
            if (emptyView == null) {
                // rv's parent is passed only to resolve layout params; attachToRoot false keeps
                // the view unattached.
                emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, (ViewGroup) rv.getParent(), false);
                TextView tv = (TextView) emptyView.findViewById(R.id.tv);
                Button bt = (Button) emptyView.findViewById(R.id.bt);
                tv.setText(R.string.no_data);
                bt.setVisibility(View.INVISIBLE);
            }
            ViewGroup emptyViewParent = (ViewGroup) emptyView.getParent();
            // Needed because the reused empty view may still sit inside the container the previous
            // adapter gave it; every child of that container is removed.
            if (emptyViewParent != null) {
                emptyViewParent.removeAllViews();
            }
            adapter.setEmptyView(emptyView);
        } else {
            // With more data the adapter animates items and calls onLoadMoreRequested at the end
            // of the list; otherwise loadMoreEnd shows the list as complete.
            if (hasMoreData) {
                adapter.openLoadAnimation();
                adapter.setOnLoadMoreListener(this);
                adapter.setLoadMoreView(new CustomLoadMoreView());
            } else {
                adapter.loadMoreEnd();
            }
        }
        rv.setAdapter(adapter);
    }

    @Override
    public void loadMoreDatas(Object data, boolean hasMoreData) {
        ArrayList<MultiItemEntity> datas = (ArrayList<MultiItemEntity>) data;
        if (datas != null) {
            // Empty batch: the footer switches to its end state instead of adding rows.
            if (datas.isEmpty() || adapter == null) {
                adapter.loadMoreEnd();
            } else {
                adapter.addData(datas);
                // Complete then possibly end: for example, a batch of 5 with hasMoreData false
                // adds 5 rows, resets the footer, then marks the list finished.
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
            // The failure footer is applied through rv's queue on the main thread, after the
            // current callback returns.
            rv.post(new Runnable() {
                @Override
                public void run() {
                    adapter.loadMoreFail();
                }
            });
        }
    }

    /**
     * Plain pass-throughs to BaseFragment.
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
     * Closes the screen through BaseFragment's finishActivity.
     */
    @OnClick(R.id.iv_back)
    void backPreviousPage() {
        finishActivity();
    }

    /**
     * The adapter's load-more hook; it only forwards to the presenter.
     */
    @Override
    public void onLoadMoreRequested() {
        mPresenter.getMoreRecordDatas();
    }
}
