/*
 * Shows the client-download list. On setup it titles the screen and prepares a vertical list with
 * dividers. It then waits for the presenter to deliver the platform models through renderDatas,
 * which wraps them in a new expandable adapter. The back button finishes the hosting activity.
 */
package com.welvarix.php.youle.ui.module.usercenter.clientdownloads;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welvarix.commonlibrary.utils.DensityUtil;
import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.youle.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ClientDownloadsFragment extends BaseFragment<ClientDownloadsContract.ClientDownloadsPresenter> implements
        ClientDownloadsContract.View{

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    public static ClientDownloadsFragment newInstance(){
        return new ClientDownloadsFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_client_downloads;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        tvTitle.setText(R.string.client_downloads);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The divider height is 2dp converted to pixels for the device's density.
        rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).color(Color.parseColor("#f1f1f1")).
                size(DensityUtil.dip2px(getApp(),2)).
                build());//设置分割线为灰色
    }

    @Override
    protected ClientDownloadsContract.ClientDownloadsPresenter generatePresenter() {
        return PresenterInjection.provideClientDownloadsPresenter();
    }

    @OnClick(R.id.iv_back)
    public void onClick(){
        finishActivity();
    }

    @Override
    public void renderDatas(List<ClientDownloadsRvLv0Model> models) {
        // A null or empty list leaves the list without an adapter rather than installing an empty
        // one.
        if (models==null||models.isEmpty()){
            return;
        }
        List<MultiItemEntity> data = new ArrayList<>();
        // Only the top-level models are passed; their child rows appear when the adapter expands a
        // header.
        data.addAll(models);

        ClientDownloadsRvAdapter adapter = new ClientDownloadsRvAdapter(data);
        rv.setAdapter(adapter);
    }
}
