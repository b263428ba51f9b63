/*
 * Pairs the offer-list screen with its presenter. The presenter loads the first and following
 * pages by type string, and the view receives a replacing list, an appended list, or a load-more
 * failure.
 */
package com.welvarix.php.youle.ui.module.preferential.sub;

import com.welvarix.php.youle.data.source.entity.Preferential.PreferentialResponse;
import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

import java.util.List;

public interface SubPreferentialContract {
    interface View extends LoadDataView {
        void renderInitData(List<PreferentialResponse>preferentialResponses);

        void renderMoreData(List<PreferentialResponse>preferentialResponses);

        void renderLoadMoreFailed();
    }

    interface MyPresenter extends Presenter<View> {
        void loadInitData(String type);

        void loadMoreData(String type);
    }

}
