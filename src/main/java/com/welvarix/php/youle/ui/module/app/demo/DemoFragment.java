/*
 * Shows a vertical list of News in a RecyclerView for the demo screen. generatePresenter hands the
 * base fragment its presenter and also keeps it typed as the demo presenter. initViewsAndEvents
 * then sets the layout manager and asks that presenter to load news. The presenter later calls
 * showNews with the list to display.
 */
package com.welvarix.php.youle.ui.module.app.demo;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.welvarix.php.youle.data.source.entity.demo.News;
import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.ui.base.Presenter;
import com.welvarix.youle.R;

import java.util.List;

public class DemoFragment extends BaseFragment implements DemoContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    DemoContract.MyPresenter mDemoPresenter;

    public DemoFragment(){

    }

    public static DemoFragment newInstance(){
        DemoFragment fragment=new DemoFragment();
        return fragment;
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_demo;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getView().getContext(), LinearLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // mDemoPresenter must already be set by generatePresenter, or this call throws a
        // NullPointerException.
        mDemoPresenter.loadNews();
    }

    @Override
    protected Presenter generatePresenter() {
        Presenter presenter = PresenterInjection.provideDemoPresenter(getApp());
        // Kept under the demo presenter type so loadNews can be called without casting.
        mDemoPresenter = (DemoContract.MyPresenter) presenter;
        return presenter;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNews(List<News> newses) {
        // Each call builds a new adapter and replaces the previous one rather than updating it.
        DemoRecyclerAdapter adapter=new DemoRecyclerAdapter(newses);
        mRecyclerView.setAdapter(adapter);
    }
}
