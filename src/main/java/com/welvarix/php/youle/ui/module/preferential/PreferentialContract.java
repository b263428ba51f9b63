/*
 * Pairs the offers page's presenter, which requests the tab setup data, with its view, which
 * builds tabs and pages from that response and can also show load errors through LoadDataView.
 */
package com.welvarix.php.youle.ui.module.preferential;

import com.welvarix.php.youle.data.source.entity.Preferential.PreferentialTabInitResponse;
import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

public interface PreferentialContract {
    interface PreferentialPresenter extends Presenter<View> {
        void getPreferentialTabInitDatas();
    }

    interface View extends LoadDataView {
        void showPreferentialTabInitDatas(PreferentialTabInitResponse preferentialTabInitResponse);
    }
}
