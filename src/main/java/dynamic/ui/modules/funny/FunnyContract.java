/*
 * Pairs a list view with its presenter: the presenter loads pages and sends praise or unpraise
 * requests, and the view renders the first or appended pages, ends refresh or load-more, and
 * updates an item's praise state.
 */
package dynamic.ui.modules.funny;

import dynamic.ui.base.LoadDataView;
import dynamic.ui.base.Presenter;

import java.util.List;

public interface FunnyContract {
    interface MyView extends LoadDataView {
        void renderList(List<FunnyItemViewModel> funnyItemViewModels);

        void renderLoadMoreData(List<FunnyItemViewModel> funnyItemViewModels);

        void stopRefresh();

        void stopLoadMore();

        void refreshList(boolean isPraised, int id);

        void changePraiseState();


    }

    interface MyPresenter extends Presenter<MyView> {

        void refreshList();

        void getList(int pageNum);

        void getLoadMoreList(int pageNum);

        void praiseDiveCircl(int videoId);

        void unPraiseDiveCircle(int videoId);
    }
}
