/*
 * Shows the paged list in a pull-to-refresh XListView and forwards refresh, load-more and praise
 * actions to the presenter from PresenterInjection. The first page is requested once the views are
 * set up. renderGames builds a new GameAdapter, renderLoadMoreData appends to it, and refreshList
 * updates one item's praise state in place. isClickPraise blocks a second praise request until the
 * presenter answers through refreshList or changePraiseState.
 */
package dynamic.ui.modules.game;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.fenvenix.R;

import dynamic.data.local.MomentCommonLocalDataSource;
import dynamic.di.PresenterInjection;
import dynamic.ui.base.BaseFragment;
import dynamic.ui.modules.game.detail.GameDetailActivity;

import java.util.List;

import view.pulltorefresh.XListView;

public class GameFragment extends BaseFragment<GameContract.MyPresenter> implements GameContract.MyView {


    private XListView mGameListView;
    private GameAdapter mAdapter;

    /**
     * The last page shown. renderGames resets it to 1, and it rises only after a load-more page is
     * appended, so a failed load-more asks for the same page again.
     */
    private int mPageNum;

    /**
     * Set when a praise or unpraise request is sent. refreshList clears it on success and
     * changePraiseState clears it on failure.
     */
    private boolean isClickPraise;

    public static GameFragment newInstance() {
        GameFragment fragment = new GameFragment();
        return fragment;
    }

    @Override
    protected GameContract.MyPresenter generatePresenter() {
        return PresenterInjection.getInstance().provideGamePresenter(getApp());
    }

    @Override
    protected View bindView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.game_fragment, container, false);
        mGameListView = (XListView) root.findViewById(R.id.game_listview);
        return root;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        mGameListView.setPullRefreshEnable(true);
        mGameListView.setPullLoadEnable(true);
        mGameListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh(XListView v) {
                mPresenter.refreshGameList();
            }

            @Override
            public void onLoadMore(XListView v) {
                mPresenter.getLoadMoreGameList(mPageNum + 1);
            }
        });

        mGameListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 is not an adapter item, so it is ignored and later positions shift down by
                // one; tapping row 1 opens item 0.
                if (position != 0) {
                    GameItemViewModel gameItemViewModel = mAdapter.getItem(position - 1);
                    Intent intent = GameDetailActivity.getCallingIntent(getActivity(), gameItemViewModel);
                    getActivity().startActivity(intent);
                }

            }
        });
        mPresenter.getGameList(1);
    }

    @Override
    public void renderGames(List<GameItemViewModel> gameItemViewModels) {
        mPageNum = 1;
        // Each first page replaces the adapter, and any items loaded before are dropped.
        mAdapter = new GameAdapter(gameItemViewModels, getContext());
        mAdapter.setPraiseOnClickListener(new GameAdapter.PraiseOnClickListener() {
            @Override
            public void OnPraiseClickListener(GameItemViewModel gameVm) {
                // The checks run in order: speaking ban, then praise ban, then the pending-request
                // guard. The item id must parse as an int, or parseInt throws.
                if (!MomentCommonLocalDataSource.getInstance(getApp()).isCanSpeak()) {
                    showErrorToast(R.string.prohibition_tip);
                } else if (!MomentCommonLocalDataSource.getInstance(getApp()).isCanPraise()) {
                    showErrorToast(R.string.disable_praise);
                } else if (!isClickPraise) {
                    isClickPraise = true;
                    if (gameVm.isPraised()) {
                        mPresenter.unPraiseDiveCircle(Integer.parseInt(gameVm.getId()));
                    } else {
                        mPresenter.praiseDiveCircl(Integer.parseInt(gameVm.getId()));
                    }

                }
            }
        });
        mGameListView.setAdapter(mAdapter);
    }

    @Override
    public void renderLoadMoreData(List<GameItemViewModel> gameItemViewModels) {
        // A null list means the page had no items, because GameMapper returns null in that case,
        // so the load-more footer is hidden.
        if (gameItemViewModels != null) {
            if (mAdapter == null) {
                // With no adapter yet, the page becomes the first page and mPageNum resets to 1.
                renderGames(gameItemViewModels);
            } else {
                mAdapter.addDatas(gameItemViewModels);
                ++mPageNum;
            }
        } else {
            mGameListView.getmFooterView().setVisibility(View.GONE);
        }
    }

    @Override
    public void stopRefresh() {
        mGameListView.stopRefresh();
    }

    @Override
    public void stopLoadMore() {
        mGameListView.stopLoadMore();
    }

    @Override
    public void changePraiseState() {
        isClickPraise = false;
    }

    @Override
    public void refreshList(boolean isPraised, int specialCircleId) {
        isClickPraise = false;
        if (mAdapter != null) {
            List<GameItemViewModel> gameItemViewModels = mAdapter.getDatas();
            // Every item with a matching id is updated, and its count moves by one from the local
            // value instead of being reloaded.
            for (GameItemViewModel model : gameItemViewModels) {
                if (Integer.parseInt(model.getId()) == specialCircleId) {
                    if (isPraised) {
                        model.setPraised(true);
                        model.setPraiseCount(model.getPraiseCount() + 1);
                    } else {
                        model.setPraised(false);
                        model.setPraiseCount(model.getPraiseCount() - 1);
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
        }

    }
}
