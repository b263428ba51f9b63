/*
 * Shows the hot feed in a pull-to-refresh XListView and opens a different screen for each tapped
 * item, depending on its type. On setup it asks for page 1, on load-more for page mPageNum + 1,
 * and on a pull it asks for a refresh. renderList rebuilds the adapter and resets mPageNum to 1,
 * while renderLoadMoreData appends items and advances mPageNum. A praise tap must pass checks for
 * login, a pending request, speaking rights and praise rights. It then updates the adapter at once
 * and asks the presenter to send the change.
 */
package dynamic.ui.modules.hot;

import activity.MomentsDetailsActivity;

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
import dynamic.ui.modules.funny.FunnyItemViewModel;
import dynamic.ui.modules.game.GameItemViewModel;
import dynamic.ui.navigation.Navigator;

import java.util.ArrayList;
import java.util.List;

import view.LoginTipDialog;
import view.pulltorefresh.XListView;

public class HotFragment extends BaseFragment<HotContract.MyPresenter> implements HotContract.MyView {
    private XListView mHotListView;
    private HotAdapter mAdapter;

    /**
     * A copy of the shown items, kept for reversePraiseView; mPageNum is the last page loaded,
     * used to compute the next load-more page.
     */
    private List<HotViewModel> mhotViewModels;
    private int mPageNum;

    public static HotFragment newInstance() {
        HotFragment fragment = new HotFragment();
        return fragment;
    }

    @Override
    protected HotContract.MyPresenter generatePresenter() {
        return PresenterInjection.getInstance().provideHotPresenter(getApp());
    }

    @Override
    protected View bindView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.game_fragment, container, false);
        mHotListView = (XListView) root.findViewById(R.id.game_listview);
        return root;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        mHotListView.setPullRefreshEnable(true);
        mHotListView.setPullLoadEnable(true);
        mHotListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh(XListView view) {
                mPresenter.refreshList();
            }

            @Override
            public void onLoadMore(XListView view) {
                mPresenter.getLoadMoreList(mPageNum + 1);
            }
        });
        mHotListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Position 0 is skipped and the remaining positions are shifted by one into the
                // adapter, so position 3 reads adapter item 2.
                if (position == 0) {
                    return;
                }
                HotViewModel hotViewModel = mAdapter.getItem(position - 1);
                switch (hotViewModel.getCircleType()) {
                    case HotViewModel.PLAYER:
                        // Agent accounts are stopped only on player posts; game and funny items
                        // still navigate.
                        if (MomentCommonLocalDataSource.getInstance(adapterView.getContext()).isAgent()) {
                            showErrorToast("您好，代理账号不能操作。");
                            return;
                        }

                        PlayerViewModel playerViewModel = hotViewModel.getPlayerViewModel();
                        try {
                            Intent moIntent = new Intent(adapterView.getContext(), MomentsDetailsActivity.class);
                            moIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            moIntent.putExtra("diveCircleID", playerViewModel.getId());
                            adapterView.getContext().startActivity(moIntent);
                        } catch (IndexOutOfBoundsException ex) {
                        }

                        break;

                    case HotViewModel.GAME:
                        GameItemViewModel gameItemViewModel = hotViewModel.getGameViewModel();
                        Navigator.navigateToGameDetail(getActivity(), gameItemViewModel);
                        break;

                    case HotViewModel.FUNNY:
                        FunnyItemViewModel funnyItemViewModel = hotViewModel.getFunnyViewModel();
                        Navigator.navigateToFunnyDetail(getActivity(), funnyItemViewModel);
                        break;
                }
            }
        });

        // The first page is requested only after the listeners are in place, so the answer can be
        // shown and later pages loaded.
        mPresenter.getList(1);
    }

    @Override
    public void renderList(List<HotViewModel> hotViewModels) {
        // A null result becomes an empty list. The page counter restarts at 1 because a full
        // render always means the first page.
        mhotViewModels = hotViewModels == null ? new ArrayList<HotViewModel>() : new ArrayList<HotViewModel>(hotViewModels);
        mPageNum = 1;

        mAdapter = new HotAdapter(getActivity(), getApp(), hotViewModels, mHotListView);
        mAdapter.setListener(playerListener);
        mHotListView.setAdapter(mAdapter);
    }

    @Override
    public void renderLoadMoreData(List<HotViewModel> hotViewModels) {

        // A null batch hides the footer and leaves mPageNum unchanged. With no adapter yet, the
        // batch is rendered as a first page. Otherwise it is appended and the page advances: after
        // page 1 and one more batch, mPageNum is 2 and the next load asks for page 3.
        if (hotViewModels != null) {
            if (mAdapter == null) {
                renderList(hotViewModels);
            } else {
                mAdapter.addDatas(hotViewModels);
                mhotViewModels.addAll(hotViewModels);
                mPageNum++;
            }
        } else {
            mHotListView.getmFooterView().setVisibility(View.GONE);

        }
    }

    @Override
    public void stopRefresh() {
        mHotListView.stopRefresh();
    }

    @Override
    public void stopLoadMore() {
        mHotListView.stopLoadMore();
    }

    @Override
    public void checkStatus(int postition) {

    }

    @Override
    public void reversePraiseView(HotViewModel hotViewModel) {
        // Each stored model equal to the given one gets the opposite of the given model's praised
        // flag, and the adapter is then redrawn.
        for (HotViewModel model : mhotViewModels) {
            if (model.equals(hotViewModel)) {
                model.getPlayerViewModel().setPraised(!hotViewModel.getPlayerViewModel().isPraised());
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    private HotAdapter.PlayerListener playerListener = new HotAdapter.PlayerListener() {

        // Checks run in order: login, then a pending praise request, then speaking rights, then
        // praise rights, and the first failure stops the tap. The adapter flips at once to the
        // opposite of isPraised, and playerPraise receives isPraised unchanged: a praised item
        // shows as unpraised and calls playerPraise(true, ...).
        @Override
        public void onPraiseClicked(HotViewModel circleViewModel, boolean isPraised) {
            //点赞前判断是否可以点赞
            boolean canClick = MomentCommonLocalDataSource.getInstance(getActivity()).isLogin();
            if (canClick) {
                boolean onTheWay = mPresenter.isPraiseOnTheWay();
                if (onTheWay) {
                    showErrorToast("请不要频繁点赞");
                    return;
                }
                boolean isCanSpeak = MomentCommonLocalDataSource.getInstance(getActivity().getApplication()).isCanSpeak();
                if (!isCanSpeak) {//提示禁言
                    showErrorToast(R.string.prohibition_tip);
                    return;
                }
                boolean isCanPraise = MomentCommonLocalDataSource.getInstance(getActivity().getApplication()).isCanPraise();
                if (isCanPraise) {
                    if (isPraised) {
                        mAdapter.updatePraiseView(circleViewModel, false);
                        mPresenter.playerPraise(true, circleViewModel);
                    } else {
                        mAdapter.updatePraiseView(circleViewModel, true);
                        mPresenter.playerPraise(false, circleViewModel);
                    }
                } else {
                    showErrorToast("暂时无法点赞，感谢支持！");
                }
            } else {
                LoginTipDialog.getInstance(getActivity(), getString(R.string.tip_login)).showDialog();
            }
        }

        @Override
        public void onCommentClicked(PlayerViewModel playerViewModel) {
            Intent commentIntent = new Intent(getActivity(), MomentsDetailsActivity.class);
            // isComment tells the details screen that it was opened from the comment button rather
            // than from a tap on the item.
            commentIntent.putExtra("isComment", true);
            commentIntent.putExtra("diveCircleID", playerViewModel.getId());
            startActivity(commentIntent);
        }

        @Override
        public void onShareClicked(PlayerViewModel playerViewModel) {
            // Sharing goes through the presenter's speaking-rights check instead of opening
            // anything here.
            mPresenter.checkCanSpeak(playerViewModel);
        }
    };
}
