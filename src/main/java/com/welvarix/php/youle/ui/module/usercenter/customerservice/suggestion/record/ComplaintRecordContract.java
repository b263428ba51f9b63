/*
 * Pairs the complaint record screen with its presenter: the view asks for a page, more pages or
 * one record's detail, and the presenter answers through the view callbacks.
 */
package com.welvarix.php.youle.ui.module.usercenter.customerservice.suggestion.record;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;
import com.welvarix.php.youle.ui.module.usercenter.customerservice.suggestion.record.model.ComplaintTitleModel;

public interface ComplaintRecordContract {
    interface RecordPresenter extends Presenter<View> {
        void getRecordDatas(int pageIndex, int pageSize);

        void getMoreRecordDatas();

        void getDetail(ComplaintTitleModel data);
    }

    interface View<D> extends LoadDataView {
        /**
         * Full reload versus appended page; hasMoreData tells the view whether to keep paging.
         */
        void showRecordDatas(D data, boolean hasMoreData);

        void loadMoreDatas(D data, boolean hasMoreData);

        void loadMoreFailed();

        void showDetail();
    }
}
