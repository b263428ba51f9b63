/*
 * Shows a paged list of manual deposit records under a fixed header. initViewsAndEvents adds the
 * header, sets up the list and asks at once for page 1 of 20 items. The presenter answers through
 * showRecordDatas, loadMoreDatas or loadMoreFailed. These cast the untyped payload to a list of
 * multi-item entities and share the adapter field. When the adapter reaches its end it calls
 * onLoadMoreRequested, which asks the presenter for the next page without arguments.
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
import com.welvarix.php.youle.ui.module.record.adapter.ManualDepositRecordAdapter;
import com.welvarix.php.youle.ui.widget.CustomLoadMoreView;
import com.welvarix.youle.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

/**
 * desc  manual deposit
 */

public class ManualDepositRecordFragment extends BaseFragment<RecordsContract.RecordPresenter> implements RecordsContract.View,BaseQuickAdapter.RequestLoadMoreListener{

    private boolean hasItemExpanded = false;
    /**
     * These three fields are set by the view binder and nulled when it unbinds.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fl_header)
    FrameLayout flHeader;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Replaced on each first-page result; load-more results are appended to it.
     */
    private ManualDepositRecordAdapter adapter;
    /**
     * Created on the first empty result and reused afterwards.
     */
    private View emptyView;

    public static ManualDepositRecordFragment newInstance() {
        ManualDepositRecordFragment manualDepositRecordFragment = new ManualDepositRecordFragment();
        return manualDepositRecordFragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_records;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        tvTitle.setText(R.string.manual_deposit_record);
        // Inflated without a parent and added to flHeader once, because this screen's header never
        // changes.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_reccord_manual_deposit_header, null);
        flHeader.addView(header);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).color(0xffdfdfdf).build());
        // Loaded here because this screen has no selector to start the first request; page 1 with
        // 20 items per page.
        mPresenter.getRecordDatas(1, 20);
    }

    @Override
    protected RecordsContract.RecordPresenter generatePresenter() {
        return PresenterInjection.provideManualReccordPresenter(getActivity());
    }

    @Override
    public void showRecordDatas(Object object,boolean hasMoreData) {
        // The payload must be an ArrayList or null; any other class throws ClassCastException
        // here.
        final ArrayList<MultiItemEntity> datas = (ArrayList<MultiItemEntity>) object;
        adapter = new ManualDepositRecordAdapter(datas);
        adapter.removeAllFooterView();
        // An empty or null result shows the shared empty view with its button hidden, and
        // load-more is not set up.
        if(datas==null||datas.isEmpty()){
            if(emptyView==null){
                emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, (ViewGroup) rv.getParent(), false);
                TextView tv = (TextView) emptyView.findViewById(R.id.tv);
                Button bt = (Button) emptyView.findViewById(R.id.bt);
                tv.setText(R.string.no_data);
                bt.setVisibility(View.INVISIBLE);
            }
            // The reused empty view may still sit in the parent it got from an earlier adapter, so
            // that parent is cleared first.
            final ViewGroup emptyViewParent = (ViewGroup) emptyView.getParent();
            if(emptyViewParent!=null){
                emptyViewParent.removeAllViews();
            }
            adapter.setEmptyView(emptyView);
        }else{
            // Load-more is set up only when more data exists; otherwise the list is marked as
            // ended.
            if(hasMoreData){
                adapter.openLoadAnimation();
                adapter.setOnLoadMoreListener(this);
                adapter.setLoadMoreView(new CustomLoadMoreView());
            }else{
                adapter.loadMoreEnd();
            }
        }
        rv.setAdapter(adapter);
    }

    @Override
    public void loadMoreDatas(Object object,boolean hasMoreData) {
        final ArrayList<MultiItemEntity> datas = (ArrayList<MultiItemEntity>) object;
        // A null page is ignored and the footer state is left unchanged.
        if(datas==null){
            return;
        }
        if(adapter == null || datas.isEmpty()){
            adapter.loadMoreEnd();
            return;
        }
        // loadMoreComplete resets the footer so a later scroll can ask again; a last page is then
        // marked as ended.
        adapter.addData(datas);
        adapter.loadMoreComplete();
        if(!hasMoreData){
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void loadMoreFailed() {
        if(adapter != null){
            // Posted to the RecyclerView's queue, so the fail state is applied after the current
            // call returns.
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
    }

    @OnClick(R.id.iv_back)
    void backPreviousPage(){
        finishActivity();
    }

    @Override
    public void onLoadMoreRequested() {
        // No page number is passed, so the next page is not tracked in this fragment.
        mPresenter.getMoreRecordDatas();
    }
}
