/*
 * Shows the bet details for one platform as a list. On setup it sets the title, reads the platform
 * extra from the host activity's intent and asks the presenter to load. The presenter answers
 * through showList, which builds a fresh adapter each time and attaches a no-data view when the
 * list is null or empty. The back icon finishes the activity.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.xima.betdetail;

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

import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.xima.model.XiMaSingleViewModel;
import com.welvarix.youle.R;

import java.util.List;

public class BetDetailFragment extends BaseFragment<BetDetailContract.MyPresenter> implements BetDetailContract.MyView {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private BetDetailAdapter adapter;
    private View emptyView;

    public static BetDetailFragment newInstance() {
        return new BetDetailFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_xima_bet_detail;
    }

    @Override
    protected BetDetailContract.MyPresenter generatePresenter() {
        return PresenterInjection.provideBetDetailPresenter(getApp());
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        tvTitle.setText("投注明细");

        // getActivity() is null when the fragment is detached, and then no request is made. A
        // missing extra passes null as the platform.
        if (getActivity() != null) {
            String platform = getActivity().getIntent().getStringExtra("platform");
            mPresenter.getData(platform);
        }

        // The recycler needs a layout manager before it can lay out the adapter that showList
        // sets.
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));

    }



    @Override
    public void showList(List<XiMaSingleViewModel> data) {
        // A new adapter is created on every call instead of updating the old one, so the previous
        // list is replaced entirely.
        adapter = new BetDetailAdapter(data);
        adapter.removeAllFooterView();

        //如果没有数据显示空数据界面
        if (data == null || data.isEmpty()) {

            // The empty view is inflated once and cached. Its button is set INVISIBLE, so it is
            // hidden but still takes up its space.
            if (emptyView == null) {
                emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, (ViewGroup) rv.getParent(), false);

                TextView tv = (TextView) emptyView.findViewById(R.id.tv);
                Button bt = (Button) emptyView.findViewById(R.id.bt);

                tv.setText(R.string.no_data);
                bt.setVisibility(View.INVISIBLE);
            }
            // On a later empty result, the cached view may still sit in the previous adapter's
            // container. It has to be detached before setEmptyView adds it again, because a view
            // can have only one parent.
            ViewGroup emptyViewParent = (ViewGroup) emptyView.getParent();
            if (emptyViewParent != null) {
                emptyViewParent.removeAllViews();
            }
            adapter.setEmptyView(emptyView);


        }

        rv.setAdapter(adapter);
    }

    @OnClick(R.id.iv_back)
    void back() {
        finishActivity();
    }
}
