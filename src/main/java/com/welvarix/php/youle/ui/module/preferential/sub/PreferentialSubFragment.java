/*
 * Shows one category of offers, chosen by the "type" argument, as a paged list. initViewsAndEvents
 * sets up the RecyclerView and its click routing, then asks the presenter for the first page. The
 * presenter calls back renderInitData, which builds a fresh adapter, and later calls
 * renderMoreData or renderLoadMoreFailed as the adapter's load-more callback asks for further
 * pages. Tapping an item's button opens the detail screen, an in-app destination or a web page,
 * depending on the item's open URL.
 */
package com.welvarix.php.youle.ui.module.preferential.sub;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welvarix.commonlibrary.utils.StringUtils;
import com.welvarix.commonlibrary.widget.utils.GridSpacingItemDecoration;
import com.welvarix.php.youle.data.source.entity.Preferential.PreferentialResponse;
import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.event.EventHelper;
import com.welvarix.php.youle.ui.base.BaseLazyFragment;
import com.welvarix.php.youle.ui.navigation.Navigator;
import com.welvarix.php.youle.ui.widget.CustomLoadMoreView;
import com.welvarix.php.youle.utils.AppInternalJumpUtil;
import com.welvarix.php.youle.utils.BrowserUtils;
import com.welvarix.youle.R;

import java.util.List;

public class PreferentialSubFragment extends BaseLazyFragment<SubPreferentialContract.MyPresenter> implements SubPreferentialContract.View, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.preferential_rv)
    RecyclerView mRecyclerView;

    /**
     * Null until the first renderInitData. The load-more render methods ignore calls until it
     * exists.
     */
    private PreferentialSubAdater mAdapter;


    /**
     * The type is read back from the arguments both at startup and on every load-more, without a
     * null check, so the fragment needs this bundle.
     */
    public static PreferentialSubFragment newInstance(String type) {
        PreferentialSubFragment fragment = new PreferentialSubFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.preferential_sub_fragment;
    }

    @Override
    protected SubPreferentialContract.MyPresenter generatePresenter() {
        return PresenterInjection.provideSubPreferentialPresenter(getApp());
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // One column with 10.0F spacing between rows.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(getActivity(), 1,
                0, false, 10.0F, true, false));
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                switch (view.getId()){
                    case R.id.preferential_sub_item_check_btn:
                        List<PreferentialResponse> data = adapter.getData();
                        // The position must still fall inside the adapter's current data.
                        if (data!=null&&data.size()>position){
                            try {
                                // An empty openUrl opens the detail screen by id. Otherwise a URL
                                // that AppInternalJumpUtil accepts is posted as an event, and any
                                // other URL goes to openWeb with the item's open type.
                                if (StringUtils.isEmpty(data.get(position).getOpenUrl())){
                                    Navigator.navigateToPreferentialDetail(getActivity(), data.get(position).getId());
                                }else {
                                    //判断是否为app内打开的url
                                    boolean isInternalJump = AppInternalJumpUtil.checkJumpUrl(data.get(position).getOpenUrl());
                                    if (isInternalJump) {
                                        // The URL travels as the event payload under
                                        // "notice_app_internal_jump", for whichever component
                                        // handles that event.
                                        EventHelper.postSuccessfulEvent("notice_app_internal_jump",
                                                data.get(position).getOpenUrl());
                                    }else{
                                        openWeb(data.get(position).getOpenType(),data.get(position).getOpenUrl(),"preferential");
                                    }
                                }
                            }catch (Exception e){

                            }
                        }
                        break;
                }
            }
        });
        // The first load is started only after the list and its listeners are set up.
        String type = getArguments().getString("type");
        mPresenter.loadInitData(type);
    }

    @Override
    public void renderInitData(List<PreferentialResponse> preferentialResponses) {
        // Each call builds a new adapter, so a refresh replaces the whole list and registers the
        // load-more listener again.
        mAdapter = new PreferentialSubAdater(preferentialResponses);
        mAdapter.openLoadAnimation();
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void renderMoreData(List<PreferentialResponse> preferentialResponses) {
        if (mAdapter != null) {
            // The pending load-more is completed first. An empty page then calls loadMoreEnd,
            // which stops further requests, while a non-empty page is appended.
            mAdapter.loadMoreComplete();
            if (preferentialResponses.isEmpty()) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.addData(preferentialResponses);
            }
        }
    }

    @Override
    public void renderLoadMoreFailed() {
        if (mAdapter != null) {
            // View.post queues loadMoreFail on the UI thread's message queue, so it runs after the
            // work currently on that thread.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.loadMoreFail();
                }
            });
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The presenter works out the next page number itself. The fragment only passes the type.
        mPresenter.loadMoreData(getArguments().getString("type"));
    }

    /**
     * 打开外部连接
     * @param type browser 使用浏览器打开，其他在应用内网页打开
     * @param url 要打开的地址
     * @param pageName 页面名称，可为空
     */
    private void openWeb(String type,String url,String pageName){
        // Only the exact value "browser" opens an external browser. A null or any other type opens
        // the in-app web view with the URL under "siteUrl".
        if ("browser".equals(type)) {
            BrowserUtils.openBrowser(getActivity(), url);
        } else {
            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(pageName)){
                bundle.putString("page_name",pageName);
            }
            bundle.putString("siteUrl", url);
            Navigator.navigatorToWebView(getActivity(), bundle);
        }
    }
}
