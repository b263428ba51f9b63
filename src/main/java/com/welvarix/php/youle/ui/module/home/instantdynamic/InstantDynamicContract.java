/*
 * Pairs the instant-dynamic screen with its presenter: the presenter can be asked for the next
 * page, and the view receives the first page, appended pages, and a load-more failure.
 */
package com.welvarix.php.youle.ui.module.home.instantdynamic;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

import java.util.ArrayList;

public interface InstantDynamicContract {
    interface InstantdynamicPresenter extends Presenter<View> {
        void loadMoreDatas();
    }

    interface View extends LoadDataView {
        void showInitDatas(ArrayList<InstantDynamicLv0Model> datas , boolean hasMoreData);
        void addMoreDatas(ArrayList<InstantDynamicLv0Model> datas , boolean hasMoreData);
        void loadMoreFailed();
    }
}
