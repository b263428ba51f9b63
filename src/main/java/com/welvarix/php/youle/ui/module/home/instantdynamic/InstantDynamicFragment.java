/*
 * Runs the instant-dynamic list screen: it sets up the title and a list with dividers, gets its
 * presenter from the injection helper, and shows the header models the presenter delivers. The
 * first page replaces the adapter and decides whether paging is on. Later pages are appended, and
 * paging closes when a page is empty or the last. Load-more requests go straight to the presenter,
 * and failures return to the adapter on the UI thread.
 */
package com.welvarix.php.youle.ui.module.home.instantdynamic;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.ui.widget.CustomLoadMoreView;
import com.welvarix.youle.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

public class InstantDynamicFragment extends BaseFragment<InstantDynamicContract.InstantdynamicPresenter> implements InstantDynamicContract.View
        , BaseQuickAdapter.RequestLoadMoreListener
{
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Replaced by each showInitDatas call; addMoreDatas and loadMoreFailed act on the current
     * adapter and do nothing before one exists.
     */
    private InstantDynamicAdapter adapter;
    /**
     * Inflated once on the first empty result and reused by later ones.
     */
    private View emptyView;
    private View loadComplete;


    public InstantDynamicFragment() {
        // Required empty public constructor
    }

    public static InstantDynamicFragment newInstance() {
        InstantDynamicFragment fragment = new InstantDynamicFragment();
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_instant_dynamic;
    }

    @Override
    protected String getPageName() {
        return "notice";
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        tvTitle.setText(R.string.home_jishidongtai);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        //设置分割线,横向的
        rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).color(0xffdfdfdf).build());
    }


    @Override
    protected InstantDynamicContract.InstantdynamicPresenter generatePresenter() {
        return PresenterInjection.provideInstantDynamicPresenter(getActivity());
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void onOptionsMenuClosed(Menu menu) {
        super.onOptionsMenuClosed(menu);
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
    public void onClick() {
        finishActivity();
    }

    @Override
    public void showInitDatas(ArrayList<InstantDynamicLv0Model> datas, boolean hasMoreData) {
        ArrayList<MultiItemEntity> res = new ArrayList<>();
        // A null datas throws here.
        res.addAll(datas);
        // A new adapter is built on every call, so earlier pages and load-more state are dropped.
        adapter = new InstantDynamicAdapter(res);
        adapter.removeAllFooterView();
        if (res==null||res.isEmpty()){
            //空列表视图
            if (emptyView==null){
                emptyView=LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, (ViewGroup) rv.getParent(),false);
                TextView tv= (TextView) emptyView.findViewById(R.id.tv);
                Button bt= (Button) emptyView.findViewById(R.id.bt);
                tv.setText(R.string.no_data);
                bt.setVisibility(View.INVISIBLE);
            }
            // The cached empty view may still sit in the parent a previous adapter gave it, and a
            // view cannot have two parents; removeAllViews clears every child of that parent, not
            // just this view.
            ViewGroup emptyViewParent= (ViewGroup) emptyView.getParent();
            if (emptyViewParent!=null){
                emptyViewParent.removeAllViews();
            }
            adapter.setEmptyView(emptyView);
        }else {
            // Paging is switched on only when the first page is non-empty and more pages exist;
            // otherwise load-more is ended so no footer appears.
            if (hasMoreData){
                adapter.openLoadAnimation();
                adapter.setOnLoadMoreListener(this);
                adapter.setLoadMoreView(new CustomLoadMoreView());
            }else {
                adapter.loadMoreEnd(); //不显示加载更多
            }
        }
        rv.setAdapter(adapter);
    }

    @Override
    public void addMoreDatas(ArrayList<InstantDynamicLv0Model> datas, boolean hasMoreData) {
        if (datas!=null){
            ArrayList<MultiItemEntity> res = new ArrayList<>();
            res.addAll(datas);
            // An empty page ends paging on the current adapter, and a page that arrives before any
            // adapter exists is dropped.
            if (adapter==null||res==null||res.isEmpty()){
                if (adapter!=null){
                    adapter.loadMoreEnd();//该列表不显示加载更多视图
                }
            }else {
                adapter.addData(res);
                // Complete comes before end so the footer leaves its loading state first; with
                // hasMoreData false the list is then closed.
                adapter.loadMoreComplete();//加载完成,该列表加载更多视图还可以显示,后期可以继续加载
                if (!hasMoreData){
                    adapter.loadMoreEnd();//该列表不显示加载更多视图,列表最后数据已经加载
                }
            }
        }
    }

    @Override
    public void loadMoreFailed() {
        if (adapter != null) {
            // Posting queues the failure call on the list's UI thread, so the presenter may report
            // it from any thread.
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
        // Called by the adapter when the load-more footer is reached; in the contract,
        // addMoreDatas and loadMoreFailed are the way back to this view.
        mPresenter.loadMoreDatas();
    }

}
