/*
 * Shows the tiger-machine boom bonus list and lets the user claim pending bonuses.
 * initViewsAndEvents sets up the list and asks the presenter for data. The presenter answers
 * through showBonusDatas, which builds a new adapter on each call. A tap on the status button of a
 * pending row calls receiveBonus with that row's position. When the presenter reports success
 * through receiveBonusResult, that row is marked claimed and redrawn. The adapter field stays null
 * until the first showBonusDatas call.
 */
package com.welvarix.php.youle.ui.module.usercenter.everydaygift.tigermachine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.youle.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

public class TigerMachineBoomFragment extends BaseFragment<TigerMachineBoomContract.TigerMachineBoomPresenter> implements TigerMachineBoomContract.View {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;

    private TigerMachineBoomRvAdapter adapter;
    private View emptyView;

    public static TigerMachineBoomFragment newInstance() {
        TigerMachineBoomFragment fragment = new TigerMachineBoomFragment();
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_tiger_machine_boom;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        // 标题
        tvTitle.setText(R.string.tiger_machine_boom);
        // 滚动列表
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // 添加分隔线
        rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).color(0xfff1f1f1).build());
        // 点击事件
        rv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                super.onItemChildClick(baseQuickAdapter, view, position);
                TigerMachineBoomModel model = adapter.getItem(position);
                if (model.getStatus() == 1) {
                    mPresenter.receiveBonus(model.getId(), model.getPlatform(), position);
                }
            }
        });
        // 获取老虎机大爆炸活动信息列表
        mPresenter.getBonusDatas();
    }

    @Override
    protected TigerMachineBoomContract.TigerMachineBoomPresenter generatePresenter() {
        return PresenterInjection.provideTigerMachineBoomPresenter(getActivity());
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finishActivity();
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
    public void showBonusDatas(ArrayList<TigerMachineBoomModel> datas) {
        // A null list goes to the adapter as is, and a null list and an empty list both get the
        // empty view.
        adapter = new TigerMachineBoomRvAdapter(datas);
        if (datas == null || datas.isEmpty()) {
            // The empty view is inflated once, using the list's parent only for layout params, and
            // is kept for later reloads. Its button is hidden and its text shows the no-data
            // message.
            if (emptyView == null) {
                emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, (ViewGroup) rv.getParent(), false);
                TextView tv = (TextView) emptyView.findViewById(R.id.tv);
                Button bt = (Button) emptyView.findViewById(R.id.bt);
                tv.setText(R.string.no_data);
                bt.setVisibility(View.INVISIBLE);
            }
            // A view can have only one parent, so on a reload the kept empty view is first
            // detached from the container the previous adapter placed it in. removeAllViews
            // empties that whole container.
            ViewGroup emptyViewParent = (ViewGroup) emptyView.getParent();
            if (emptyViewParent != null) {
                emptyViewParent.removeAllViews();
            }
            // 设置空布局
            adapter.setEmptyView(emptyView);
        }
        rv.setAdapter(adapter);
    }

    @Override
    public void receiveBonusResult(int receivedPosition) {
        // Status 2 means claimed, so the redrawn row shows the claimed label and background.
        adapter.getItem(receivedPosition).setStatus(2);
        adapter.notifyItemChanged(receivedPosition);
    }
}
