package com.welvarix.php.youle.ui.module.record;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;
import com.welvarix.php.youle.ui.module.record.model.FriendRecordModel;

import java.util.ArrayList;

/**
 * Contract between the friend-record screen and its presenter.
 */
public interface FriendRecordContract {

  interface View extends LoadDataView {
    /**
     * Shows the first page of results; canLoadMore tells the view whether to keep offering more.
     */
    void showRecordDatas(ArrayList<FriendRecordModel> friendRecordModels, boolean canLoadMore);
    void loadMoreDatas(ArrayList<FriendRecordModel> friendRecordModels, boolean canLoadMore);
    void loadMoreFailed();
  }

  interface FriendRecordPresenter extends Presenter<View> {
    /**
     * friendtype selects which friend record list the presenter fetches.
     */
    void getRecordDatas(int friendtype, int page, int pageSize);
    /**
     * The caller passes the friend type; the presenter tracks the next page itself.
     */
    void getMoreRecordDatas(int friendtype);
  }
}
