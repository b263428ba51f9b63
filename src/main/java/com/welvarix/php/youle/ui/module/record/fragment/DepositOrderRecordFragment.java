/*
 * Presents deposit order records as a paged list. After the title, header and list are set up, the
 * presenter is asked for page 1 of 20. Results return through RecordsContract.View.
 * showRecordDatas builds a new adapter over DepositOrderRecordLv0Model items, loadMoreDatas
 * appends pages requested by onLoadMoreRequested, and loadMoreFailed flags a failed page. The
 * adapter and a single empty view, built on the first empty result, are fields shared by these
 * callbacks.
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
import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.ui.module.record.RecordsContract;
import com.welvarix.php.youle.ui.module.record.adapter.DepositOrderRecordAdapter;
import com.welvarix.php.youle.ui.module.record.model.DepositOrderRecordLv0Model;
import com.welvarix.php.youle.ui.widget.CustomLoadMoreView;
import com.welvarix.youle.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

public class DepositOrderRecordFragment extends BaseFragment<RecordsContract.RecordPresenter> implements RecordsContract.View, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fl_header)
    FrameLayout flHeader;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Replaced on each showRecordDatas. The load-more callbacks always use the latest instance.
     */
    private DepositOrderRecordAdapter adapter;
    /**
     * Created lazily with its no-data text and then reused.
     */
    private View emptyView;

    public static DepositOrderRecordFragment newInstance() {
        DepositOrderRecordFragment fragment = new DepositOrderRecordFragment();
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_records;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        tvTitle.setText(R.string.deposit_order_record);
        // Inflated without a parent, so flHeader supplies default layout params in place of the
        // header root's own.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_reccord_deposit_order_header, null);
        flHeader.addView(header);

        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(0xffdfdfdf)
                .build());

        // Page 1 of 20. Later pages use getMoreRecordDatas without a page argument, so no position
        // is tracked here.
        mPresenter.getRecordDatas(1, 20);
    }

    @Override
    protected RecordsContract.RecordPresenter generatePresenter() {
        // The only line specific to deposit orders. Elsewhere the fragment relies only on
        // RecordPresenter.
        return PresenterInjection.provideDepositOrderRecordPresenter(getActivity());
    }


    @Override
    public void showRecordDatas(Object data, boolean hasMoreData) {
        // Unchecked cast: a non-null value of another type throws ClassCastException.
        ArrayList<DepositOrderRecordLv0Model> datas = (ArrayList<DepositOrderRecordLv0Model>) data;
        adapter = new DepositOrderRecordAdapter(datas);
        adapter.removeAllFooterView();
        if (datas != null && !datas.isEmpty()) {
            // The load-more listener and footer are added only when the first page says more
            // exist. Otherwise loading ends at once.
            if (hasMoreData) {
                adapter.openLoadAnimation();
                adapter.setOnLoadMoreListener(this);
                adapter.setLoadMoreView(new CustomLoadMoreView());
            } else {
                adapter.loadMoreEnd();
            }
        } else {
            // Text and button are configured only on first inflation. Nothing else here alters
            // them, so reuse keeps the no-data state.
            if (emptyView == null) {
                emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, (ViewGroup) rv.getParent(), false);
                TextView tv = (TextView) emptyView.findViewById(R.id.tv);
                Button bt = (Button) emptyView.findViewById(R.id.bt);
                tv.setText(R.string.no_data);
                bt.setVisibility(View.INVISIBLE);
            }
            // The reused view may still belong to the previous adapter's container, and a view can
            // have only one parent. That container is emptied of all children first.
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
        ArrayList<DepositOrderRecordLv0Model> datas = (ArrayList<DepositOrderRecordLv0Model>) data;
        // A null page leaves everything as it is.
        if (datas != null) {
            // A non-empty page is appended and loading re-armed, then closed if hasMoreData is
            // false.
            if (adapter != null && !datas.isEmpty()) {
                adapter.addData(datas);
                adapter.loadMoreComplete();

                if (!hasMoreData) {
                    adapter.loadMoreEnd();
                }
            } else {
                // An empty page closes load-more.
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void loadMoreFailed() {
        if (adapter != null) {
            // Posted to rv so the adapter's footer is updated on the UI thread.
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
        // The adapter is left in place, so any loaded records remain visible after the message.
        super.showErrorToast(errorMsg);
    }

    @OnClick(R.id.iv_back)
    void backPreviousPage() {
        finishActivity();
    }

    @Override
    public void onLoadMoreRequested() {
        // Only called once showRecordDatas has registered the listener for a first page reporting
        // more data.
        mPresenter.getMoreRecordDatas();
    }
}
