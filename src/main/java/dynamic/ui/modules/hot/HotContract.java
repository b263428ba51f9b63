/*
 * Defines the view and presenter sides of a paged hot feed of HotViewModel items: the view asks
 * for pages through getList, refreshList and getLoadMoreList and is answered through renderList,
 * renderLoadMoreData and the stop calls.
 */
package dynamic.ui.modules.hot;

import dynamic.ui.base.LoadDataView;
import dynamic.ui.base.Presenter;

import java.util.List;

public interface HotContract {

    interface MyView extends LoadDataView {
        void renderList(List<HotViewModel> ListViewModel);

        void renderLoadMoreData(List<HotViewModel> models);

        void stopRefresh();

        void stopLoadMore();

        void checkStatus(int respCode);

        void reversePraiseView(HotViewModel circleViewModel);
    }

    interface MyPresenter extends Presenter<MyView> {
        void getList(int pageNum);

        void refreshList();

        void getLoadMoreList(int pageNum);

        void checkCanSpeak(PlayerViewModel playerViewModel);

        void playerPraise(boolean isPraise, HotViewModel circleViewModel);

        /**
         * Lets the view reject a praise tap while an earlier praise request is still pending.
         */
        boolean isPraiseOnTheWay();
    }
}
