/*
 * Displays a paged list of transfer records beneath a title and an inflated header.
 * initViewsAndEvents configures the list and asks the presenter for the first page, which arrives
 * in showRecordDatas and gets a new adapter. Further pages are requested through
 * onLoadMoreRequested and appended in loadMoreDatas, while loadMoreFailed marks a failed page. The
 * adapter and a once-built empty view are the shared state.
 */
package com.welvarix.php.youle.ui.module.record.fragment;

import android.graphics.Color;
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
import com.welvarix.php.youle.ui.module.record.adapter.TransferRecordAdapter;
import com.welvarix.php.youle.ui.widget.CustomLoadMoreView;
import com.welvarix.youle.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

/**
 * 额度互转记录
 */

public class TransferRecordFragment extends BaseFragment<RecordsContract.RecordPresenter> implements RecordsContract.View,BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.fl_header)
    FrameLayout flHeader;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private boolean hasItemExpanded = false;
    /**
     * Recreated by each showRecordDatas call; loadMoreDatas and loadMoreFailed use the adapter
     * current at that moment.
     */
    private TransferRecordAdapter adapter;
    private View emptyView;

    public static TransferRecordFragment newInstance() {
        TransferRecordFragment fragment = new TransferRecordFragment();

        return fragment;
    }


    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        tvTitle.setText(R.string.transfer_record);
        // Inflated without a parent, so its own layout_ attributes are dropped and the
        // FrameLayout's defaults apply when it is added.
        View header= LayoutInflater.from(getActivity()).inflate(R.layout.fragment_reccord_transfer_header, null);
        this.flHeader.addView(header);

        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).color(Color.rgb(223, 223, 223)).build());
        // Until showRecordDatas runs, the RecyclerView has no adapter.
        mPresenter.getRecordDatas(1, 20);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_records;
    }

    @Override
    protected RecordsContract.RecordPresenter generatePresenter() {
        return PresenterInjection.provideTransferRecordPresenter(getActivity());
    }


    @OnClick(R.id.iv_back)
    void backPreviousPage(){
        finishActivity();
    }


    @Override
    public void showRecordDatas(Object data, boolean hasMoreData) {
        ArrayList<MultiItemEntity> datas = (ArrayList) data;
        // Each call builds a new adapter, so the shown rows and load-more state are replaced, not
        // extended.
        adapter = new TransferRecordAdapter(datas);
        adapter.removeAllFooterView();
        if (datas==null || datas.isEmpty()){
            if(emptyView==null){
                emptyView  = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, (ViewGroup) rv.getParent(),false);
                TextView tv = (TextView) emptyView.findViewById(R.id.tv);
                Button bt = (Button) emptyView.findViewById(R.id.bt);

                tv.setText(R.string.no_data);
                bt.setVisibility(View.INVISIBLE);
            }
            // The empty view is created once and may still be attached inside the previous
            // adapter; a view can have just one parent, so the old parent is cleared before the
            // new adapter takes it.
            ViewGroup emptyViewParent = (ViewGroup) emptyView.getParent();
            if(emptyViewParent!=null){
                emptyViewParent.removeAllViews();
            }
            adapter.setEmptyView(emptyView);
        }else {
            // The load-more listener and custom footer are set only when more pages exist;
            // otherwise loadMoreEnd marks paging finished straight away.
            if(hasMoreData){
                adapter.openLoadAnimation();
                adapter.setOnLoadMoreListener(this);
                adapter.setLoadMoreView(new CustomLoadMoreView());
            }else {
                adapter.loadMoreEnd();
            }
        }
        rv.setAdapter(adapter);
    }

    @Override
    public void loadMoreDatas(Object datas,boolean hasMoreData) {
        // A null page is skipped and an empty page ends loading; otherwise rows are appended and
        // the footer reset before loadMoreEnd closes paging when hasMoreData is false, so a last
        // page of 5 rows is added and the list then stops requesting.
        ArrayList<MultiItemEntity> mDatas = (ArrayList<MultiItemEntity>) datas;
        if(mDatas!=null){
            if( mDatas.isEmpty()||adapter==null){
                adapter.loadMoreEnd();
            }else {
                adapter.addData(mDatas);
                adapter.loadMoreComplete();
                if(!hasMoreData) adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void loadMoreFailed() {
        // post moves loadMoreFail onto the UI thread; the adapter field is read at run time, not
        // when the runnable is queued.
        if(adapter!=null) rv.post(new Runnable() {
            @Override
            public void run() {
                adapter.loadMoreFail();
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
    public void onLoadMoreRequested() {
        mPresenter.getMoreRecordDatas();
    }
}
