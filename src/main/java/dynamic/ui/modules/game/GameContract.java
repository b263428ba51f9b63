/*
 * Connects the game list view and its presenter. The presenter requests pages and praise changes,
 * then calls the view to render a first page, append a later page, stop the refresh or load-more
 * indicator, or update one item's praise state.
 */
package dynamic.ui.modules.game;

import base.LoadDataView;

import dynamic.ui.base.Presenter;

import java.util.List;

public interface GameContract {

    interface MyView extends LoadDataView {

        void renderGames(List<GameItemViewModel> gameItemViewModels);

        void renderLoadMoreData(List<GameItemViewModel> gameItemViewModels);

        void stopRefresh();

        void stopLoadMore();

        /**
         * 更改点赞状态
         */
        void changePraiseState();

        /**
         * 刷新列表
         *
         * @param isPraised          是否为赞
         * @param specialCircleId 需要刷新的动态的id
         */
        void refreshList(boolean isPraised, int specialCircleId);
    }

    interface MyPresenter extends Presenter<MyView> {

        void getGameList(int pageNum);

        void getLoadMoreGameList(int pageNum);

        void refreshGameList();

        void praiseDiveCircl(int specialCircleID);

        void unPraiseDiveCircle(int specialCircleID);
    }
}
