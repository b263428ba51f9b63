/*
 * Shows the list in a pull-to-refresh list view, loads page 1 at start and asks the presenter for
 * the next page on load-more. The presenter answers through renderList, which replaces the
 * adapter, or renderLoadMoreData, which appends a page and advances the page count. A praise tap
 * from the adapter must pass the speaking and praising permission checks. A flag then allows only
 * one praise request at a time, until refreshList or changePraiseState clears it.
 */
package dynamic.ui.modules.funny;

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
import dynamic.ui.navigation.Navigator;

import java.util.List;

import view.pulltorefresh.XListView;

public class FunnyFragment extends BaseFragment<FunnyContract.MyPresenter> implements FunnyContract.MyView, FunnyAdapter.PraiseOnClickListener {
    private FunnyAdapter mAdapter;
    private XListView mFunnyListView;
    /**
     * Number of the last page loaded; renderList sets it to 1 and each appended page adds one.
     */
    private int mPageNum;
    /**
     * Set while a praise request is pending; further praise taps are ignored until the presenter
     * calls back.
     */
    private boolean isAlreadyClick;

    public FunnyFragment() {
        // Required empty public constructor
    }

    public static FunnyFragment newInstance() {
        FunnyFragment fragment = new FunnyFragment();
        return fragment;
    }

    @Override
    protected FunnyContract.MyPresenter generatePresenter() {
        return PresenterInjection.getInstance().provideFunnyPresenter(getApp());
    }

    @Override
    protected View bindView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.game_fragment, container, false);
        mFunnyListView = (XListView) root.findViewById(R.id.game_listview);
        return root;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        mFunnyListView.setPullRefreshEnable(true);
        mFunnyListView.setPullLoadEnable(true);
        mFunnyListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh(XListView v) {
                mPresenter.refreshList();
            }

            @Override
            public void onLoadMore(XListView v) {
                // Asks for the page after the last one loaded; mPageNum advances only when that
                // page arrives.
                mPresenter.getLoadMoreList(mPageNum + 1);
            }
        });
        mFunnyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 opens nothing, and position n maps to adapter item n - 1; for
                // example, position 3 opens item 2.
                if (position != 0) {
                    FunnyItemViewModel funny = mAdapter.getItem(position - 1);
                    Navigator.navigateToFunnyDetail(getActivity(), funny);
                }
            }
        });
        mPresenter.getList(1);
    }

    @Override
    public void renderList(List<FunnyItemViewModel> funnyItemViewModels) {
        mPageNum = 1;
        // A new adapter each time drops any appended pages; the fragment registers itself as the
        // adapter's praise listener.
        mAdapter = new FunnyAdapter(funnyItemViewModels, getContext());
        mFunnyListView.setAdapter(mAdapter);
        mAdapter.setmPraiseOnClickListener(this);
    }

    @Override
    public void renderLoadMoreData(List<FunnyItemViewModel> funnyItemViewModels) {
        if (funnyItemViewModels != null) {
            // With no adapter yet, the page is shown as the first list.
            if (mAdapter == null) {
                renderList(funnyItemViewModels);
            } else {
                mAdapter.addDatas(funnyItemViewModels);
                // The page count advances only after data has actually been appended.
                mPageNum++;
            }
        } else {
            // A null page hides the list's footer view.
            mFunnyListView.getmFooterView()
                    .setVisibility(View.GONE);
        }
    }

    @Override
    public void stopRefresh() {
        mFunnyListView.stopRefresh();

    }

    @Override
    public void stopLoadMore() {
        mFunnyListView.stopLoadMore();
    }

    @Override
    public void refreshList(boolean isPraised, int id) {
        // Clearing the flag allows praise taps again.
        isAlreadyClick = false;
        if (mAdapter != null) {
            List<FunnyItemViewModel> funnyItemViewModels = mAdapter.getDatas();
            for (FunnyItemViewModel model : funnyItemViewModels) {
                // Ids are Strings in the model, so each is parsed to compare, and every item with
                // a matching id is updated. Example: a count of 7 becomes flag 1 and count 8 on
                // praise, or flag 0 and count 6 on unpraise.
                if (Integer.parseInt(model.getId()) == id) {
                    if (isPraised) {
                        model.setIsPraised(1);
                        model.setPraiseCount(model.getPraiseCount() + 1);
                    } else {
                        model.setIsPraised(0);
                        model.setPraiseCount(model.getPraiseCount() - 1);
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void changePraiseState() {
        // Allows praise taps again without changing any item.
        isAlreadyClick = false;
    }

    @Override
    public void OnPraiseClickListener(FunnyItemViewModel funnyVm) {
        // Speaking permission is checked first, so a user who lacks both permissions sees the
        // prohibition message.
        if (!MomentCommonLocalDataSource.getInstance(getApp()).isCanSpeak()) {
            showErrorToast(R.string.prohibition_tip);
            return;
        }
        if (!MomentCommonLocalDataSource.getInstance(getApp()).isCanPraise()) {
            showErrorToast(R.string.disable_praise);
            return;
        }
        if (!isAlreadyClick) {
            isAlreadyClick = true;
            // 1 赞过 0
            if (funnyVm.isPraised() == 1) {
                // An item whose isPraised is 1 gets an unpraise request; any other value gets a
                // praise request.
                mPresenter.unPraiseDiveCircle(Integer.parseInt(funnyVm.getId()));
            } else {
                mPresenter.praiseDiveCircl(Integer.parseInt(funnyVm.getId()));
            }
        }

    }
}
