/*
 * Declares the roles for the self-help bailout screen. The presenter handles claim and cancel taps
 * keyed by a record's pno and asks for further pages. The view renders the first page or a further
 * page of level-0 models and updates one record by pno.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.bailout;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.bailout.model.SelfHelpBailoutItemLv0ViewModel;

import java.util.List;

/**
 *
 * Information:自助保底的功能合约
 */
public interface SelfHelpBailoutContract {
    interface View extends LoadDataView{
        void renderInitData(List<SelfHelpBailoutItemLv0ViewModel> data, boolean hasMore);
        void renderLoadMoreData(List<SelfHelpBailoutItemLv0ViewModel> data, boolean hasMore);
        void renderLoadMoreFailed();
        /**
         * isCanceled tells the view which outcome the record with this pno should now show.
         */
        void notifyItemByPno(String pno, boolean isCanceled);

    }
    interface MyPresenter extends Presenter<View>{
        void claimButtonClick(String pno);
        void cancelButtonClick(String pno);
        void loadMoreData();
    }
}
