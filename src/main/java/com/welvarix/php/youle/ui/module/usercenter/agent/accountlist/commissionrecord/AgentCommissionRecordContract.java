/*
 * Contract for the commission record screen: the presenter starts or continues a search up to an
 * end date, and the view shows totals and renders the first or following pages.
 */
package com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.commissionrecord;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;
import com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.commissionrecord.model.AgentCommissionRecordViewModel;

import java.util.List;

public interface AgentCommissionRecordContract {

    interface MyPresenter extends Presenter<View> {

        void startSearch(String endDate);

        /**
         * Uses the same end date as startSearch so that later pages continue the same result set.
         */
        void loadMoreData(String endDate);
    }

    interface View extends LoadDataView {

        void showTotalXiMa(String xiMaTotal);

        void showTotalDeposit(String depositTotal);

        void showTotalOther(String otherTotal);

        /**
         * canLoadMore tells the view whether to offer loading another page after these rows.
         */
        void renderInitData(List<AgentCommissionRecordViewModel> agentCommissionRecordViewModels, boolean canLoadMore);

        void renderMoreData(List<AgentCommissionRecordViewModel> agentCommissionRecordViewModels, boolean canLoadMore);

        void renderLoadMoreFailed();
    }
}
