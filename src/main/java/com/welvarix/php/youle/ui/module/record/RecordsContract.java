/*
 * Generic paged-list contract: the presenter loads a given page or the next one, and the view
 * shows or appends rows, flagging whether more pages remain.
 */
package com.welvarix.php.youle.ui.module.record;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

public interface RecordsContract {

  interface View<D> extends LoadDataView {
    void showRecordDatas(D dataList, boolean canLoadMore);

    void loadMoreDatas(D dataList, boolean canLoadMore);

    void loadMoreFailed();
  }

  interface RecordPresenter extends Presenter<RecordsContract.View> {
    void getRecordDatas(int page, int pageSize);

    void getMoreRecordDatas();
  }

}
