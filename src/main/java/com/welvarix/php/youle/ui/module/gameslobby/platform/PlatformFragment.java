/*
 * Shows a two-column grid of game platforms for one scope code passed in its arguments. During
 * view setup the fragment hands that code to its presenter, then lays out the grid. The presenter
 * later calls renderPlatforms with the list. A tap on a platform image asks the presenter for that
 * platform's URL.
 */
package com.welvarix.php.youle.ui.module.gameslobby.platform;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.welvarix.commonlibrary.widget.utils.GridSpacingItemDecoration;
import com.welvarix.php.youle.data.source.entity.gameslobby.GamePlatforms;
import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.youle.R;

import java.util.List;

public class PlatformFragment extends BaseFragment<PlatformContract.PlatformPresenter>
        implements PlatformContract.PlatformView {


    @BindView(R.id.platform_rv)
    RecyclerView mPlatformRv;

    /**
     * The code is stored in the arguments under "eventTypeCode" so that it survives fragment
     * recreation; initViewsAndEvents reads it back with the same key.
     */
    public static PlatformFragment newInstance(String eventTypeCode){
        PlatformFragment  platformFragment=new PlatformFragment();
        Bundle bundle=new Bundle();
        bundle.putString("eventTypeCode",eventTypeCode);
        platformFragment.setArguments(bundle);

        return platformFragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_platform;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        String eventTypeCode=getArguments().getString("eventTypeCode");
        // This must run before any result arrives, because the presenter matches results against
        // this code.
        mPresenter.setEventTypeCode(eventTypeCode);
        // The context comes from the parent fragment's activity, so this fragment has to be nested
        // inside another fragment.
        RecyclerView.LayoutManager layoutManager=new GridLayoutManager(getParentFragment().getActivity(),2);
        mPlatformRv.setLayoutManager(layoutManager);
        mPlatformRv.setItemAnimator(new DefaultItemAnimator());
        mPlatformRv.addItemDecoration(new GridSpacingItemDecoration(
                getParentFragment().getActivity(),2,10, true,10,true,true));
        // Child clicks that the adapter registers on platform_iv arrive here; clicks on any other
        // child id are ignored.
        mPlatformRv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(view.getId()==R.id.platform_iv){
                    GamePlatforms.PlatInfo platInfo= (GamePlatforms.PlatInfo) adapter.getItem(position);
                    mPresenter.getGamePlatformUrl(platInfo.getGameCode());
                }
            }
        });
    }

    @Override
    protected PlatformContract.PlatformPresenter generatePresenter() {
        return PresenterInjection.providePlatformPresenter(getParentFragment().getActivity());
    }

    @Override
    public void renderPlatforms(List<GamePlatforms.PlatInfo> data) {
        // Each call sets a new adapter, which replaces the previous list instead of merging into
        // it.
        mPlatformRv.setAdapter(new PlatformRvAdapter(data));
    }
}
