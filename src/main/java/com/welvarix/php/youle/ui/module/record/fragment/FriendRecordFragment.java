/*
 * Shows a paged list of friend records for a friend type picked from a spinner. initViewsAndEvents
 * inflates the view stub that holds the spinner, builds both header layouts and sets up the list.
 * Picking a type asks the presenter for the first page and stores the type in currentFriendType.
 * That field chooses the header and is passed again when the adapter asks for more. The presenter
 * answers through showRecordDatas, loadMoreDatas or loadMoreFailed, and all three use the shared
 * adapter field.
 */
package com.welvarix.php.youle.ui.module.record.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvarix.commonlibrary.widget.MySpinner;
import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.ui.module.record.FriendRecordContract;
import com.welvarix.php.youle.ui.module.record.adapter.FriendRecordAdapter;
import com.welvarix.php.youle.ui.module.record.model.FriendRecordModel;
import com.welvarix.php.youle.ui.widget.CustomLoadMoreView;
import com.welvarix.youle.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

/**
 * desc  friend record
 */

public class FriendRecordFragment extends BaseFragment<FriendRecordContract.FriendRecordPresenter> implements FriendRecordContract.View, AdapterView.OnItemClickListener, View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener{


    /**
     * These four fields are set by the view binder and nulled when it unbinds.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fl_header)
    FrameLayout flHeader;
    @BindView(R.id.vs)
    ViewStub vs;
    @BindView(R.id.rv)
    RecyclerView rv;

    private MySpinner spinnerFriendType;

    /**
     * Both are inflated once in initViewsAndEvents and swapped into flHeader by showRecordDatas
     * according to currentFriendType.
     */
    private View type0Header;
    private View type1or2Header;

    /**
     * Spinner labels; a spinner position indexes this array and is also the friend type sent to
     * the presenter.
     */
    private String[] friendTypes;

    /**
     * Replaced on each first-page result; load-more results are appended to it.
     */
    private FriendRecordAdapter adapter;
    /**
     * Created on the first empty result and reused afterwards.
     */
    private View emptyView;

    /**
     * Starts at 0, so the type-0 header is shown until another position is picked.
     */
    private int currentFriendType;


    public static FriendRecordFragment newInstance() {
        FriendRecordFragment friendRecordFragment = new FriendRecordFragment();
        return friendRecordFragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_records;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        tvTitle.setText(R.string.friend_record);

        initSelectFriendTypeView();

        // Inflated without a parent so they can be added to flHeader later; showRecordDatas
        // removes the old one first because a view can have only one parent.
        type0Header = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_reccord_friend_header_type0, null);
        type1or2Header = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_reccord_friend_header_type1or2, null);

        // Item changes do not resize the list itself, which lets the RecyclerView skip a full
        // relayout.
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).color(0xffdfdfdf).build());
    }

    private void initSelectFriendTypeView() {
        // A ViewStub can be inflated only once, so this method must run only once per view
        // hierarchy.
        View friendTypeView = vs.inflate();
        spinnerFriendType = (MySpinner)friendTypeView.findViewById(R.id.spinner_friend_type);
        friendTypes = getActivity().getResources().getStringArray(R.array.friendTypes);
        ArrayAdapter<String> mAdapter = new ArrayAdapter<String>(getActivity(), R.layout.fragment_friend_record_sp_item,friendTypes);
        spinnerFriendType.setAdapter(mAdapter);
        // Selections reach onItemClick below, which reloads the list for the chosen position.
        spinnerFriendType.setOnItemSelectedListener(this);
        ImageView view = (ImageView)friendTypeView.findViewById(R.id.iv_select_friend_type);
        // Tapping the spinner opens its popup through onClick.
        spinnerFriendType.setOnClickListener(this);
    }

    @Override
    protected FriendRecordContract.FriendRecordPresenter generatePresenter() {
        return PresenterInjection.provideFriendRecordPresenter(getActivity());
    }

    @Override
    public void showRecordDatas(ArrayList<FriendRecordModel> datas,boolean hasMoreData) {
        // Position 0 gets type0Header, positions 1 and 2 share type1or2Header, and any other
        // position leaves the header area empty.
        flHeader.removeAllViews();
        if(currentFriendType==0){
            flHeader.addView(type0Header);
        }else if(1==currentFriendType||2==currentFriendType){
            flHeader.addView(type1or2Header);
        }
        // A fresh adapter for each first page drops all pages loaded before.
        adapter = new FriendRecordAdapter(datas);
        adapter.removeAllFooterView();
        if(datas==null||datas.isEmpty()){
            if(emptyView==null){
                emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, (ViewGroup) rv.getParent(), false);
                TextView tv = (TextView) emptyView.findViewById(R.id.tv);
                Button bt = (Button) emptyView.findViewById(R.id.bt);
                tv.setText(R.string.no_data);
                bt.setVisibility(View.INVISIBLE);
            }
            // The reused empty view may still sit in the parent it got from an earlier adapter, so
            // that parent is cleared before it is attached again.
            final ViewGroup emptyViewParent = (ViewGroup) emptyView.getParent();
            if(emptyViewParent!=null){
                emptyViewParent.removeAllViews();
            }
            adapter.setEmptyView(emptyView);
        }else{
            // Load-more is set up only when more data exists; otherwise the list is marked as
            // ended and no further page is asked for.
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
    public void loadMoreDatas(ArrayList<FriendRecordModel> datas, boolean hasMoreData) {
        // A null page is ignored and the load-more footer is left as it is.
        if(datas==null){
            return;
        }
        // An empty page marks the end of loading.
        if(adapter == null || datas.isEmpty()){
            adapter.loadMoreEnd();
            return;
        }
        // The page is appended, then loadMoreComplete resets the footer so scrolling can ask
        // again; a last page is then marked as ended.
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

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Page 1 with 20 items restarts the list; for example, picking position 2 shows label
        // friendTypes[2] and requests type 2.
        spinnerFriendType.dissmissPop();
        spinnerFriendType.setText(friendTypes[position]);
        mPresenter.getRecordDatas(position,1,20);
        currentFriendType = position;
    }

    @Override
    public void onClick(View v) {
        spinnerFriendType.showPop();
    }

    @OnClick(R.id.iv_back)
    void backPreviousPage(){
        finishActivity();
    }

    @Override
    public void onLoadMoreRequested() {
        // Only the type is passed, so the next page number is not tracked in this fragment.
        mPresenter.getMoreRecordDatas(currentFriendType);
    }
}
