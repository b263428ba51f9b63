/*
 * Shows the mobile betting list. On creation it sets the title and gives the list a vertical
 * layout with thin grey dividers. It then waits for the presenter to call showInitDatas with the
 * header models, wraps them in a MobileBetAdapter and attaches it. The back button finishes the
 * hosting activity.
 */
package com.welvarix.php.youle.ui.module.usercenter.mobilebet;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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

/**
 * Description: <手机投注><br>
 */
public class MobileBetFragment extends BaseFragment<MobileBetContract.MobileBetPresenter>
        implements MobileBetContract.View {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView recyclerView;

    private MobileBetAdapter adapter;

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishActivity();
                break;
        }
    }

    /**
     * Takes no arguments, so a new fragment carries no state; the activity calls this only when no
     * fragment is already attached.
     */
    public static MobileBetFragment newInstace() {
        MobileBetFragment fragment = new MobileBetFragment();
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_mobile_bet;
    }

    @Override
    protected MobileBetContract.MobileBetPresenter generatePresenter() {
        return PresenterInjection.provideMobileBetPresenter(getApp());
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        tvTitle.setText("手机投注");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(Color.parseColor("#f1f1f1"))
                .size(DensityUtil.dip2px(getApp(), 2.0F)).build());
    }

    @Override
    public void showInitDatas(ArrayList<MobileBetLv0Model> datas) {
        // On null or an empty list no adapter is set and the list stays blank.
        if (datas != null && !datas.isEmpty()) {
            ArrayList<MultiItemEntity> data = new ArrayList<>();
            // Copied into a MultiItemEntity list to match the adapter's element type; only headers
            // go in, and the detail rows are shown from each header's sub-items.
            data.addAll(datas);
            adapter = new MobileBetAdapter(data);
            recyclerView.setAdapter(adapter);
        }
    }
}
