/*
 * Shows hot games as a two-column grid and forwards taps on an item's enter button to the
 * presenter, which resolves and opens the game's login url. The presenter pushes the game list
 * back through renderPopularGames, which swaps in a new adapter on each call. Both the grid's
 * context and the presenter come from the parent fragment's activity, so this fragment must be
 * nested inside another fragment.
 */
package com.welvarix.php.youle.ui.module.gameslobby.game;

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

/**
 * 娱乐城-精品游戏模块
 */
public class SuperiorGameFragment extends BaseFragment<SuperiorGameContract.SuperiorGamePresenter> implements SuperiorGameContract.SuperiorGameView {
    @BindView(R.id.superior_game_rv)
    RecyclerView mSuperiorGameRv;

    public static SuperiorGameFragment newInstance() {
        SuperiorGameFragment fragment = new SuperiorGameFragment();
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_superior_game;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        // The two columns here, and the 23.33 spacing and 10 padding passed to the decoration
        // below, match the numbers the adapter uses to size each image, so change them together.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getParentFragment().getActivity(), 2);
        mSuperiorGameRv.setLayoutManager(layoutManager);
        mSuperiorGameRv.setItemAnimator(new DefaultItemAnimator());
        mSuperiorGameRv.addItemDecoration(new GridSpacingItemDecoration(getParentFragment().getActivity(),
                2, 23.33f, true, 10, true,true));
        // Only taps on the enter_game_btn child reach this branch, because the adapter registers
        // that view for child clicks; the item at the tapped position supplies the platform and
        // game codes.
        mSuperiorGameRv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.enter_game_btn) {
                    GamePlatforms.HotGameInfo hotGameInfo = (GamePlatforms.HotGameInfo) adapter.getItem(position);
                    mPresenter.getHotGameLoginUrl(hotGameInfo.getPlatCode(),hotGameInfo.getGameCode());
                }
            }
        });
    }

    @Override
    protected SuperiorGameContract.SuperiorGamePresenter generatePresenter() {
        return PresenterInjection.provideSuperiorGamePresenter(getParentFragment().getActivity());
    }


    @Override
    public void renderPopularGames(List<GamePlatforms.HotGameInfo> hotGameInfos) {
        mSuperiorGameRv.setAdapter(new SuperiorGameRvAdapter(hotGameInfos));
    }
}
