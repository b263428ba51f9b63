/*
 * Declares the contract between the moments screen and its presenter. The view is asked to rebuild
 * its pager, show its icons and act on a deposit amount, while the presenter answers permission
 * and deposit-limit queries.
 */
package dynamic.ui.modules;

import dynamic.data.entity.SpeakResponse;
import dynamic.ui.base.LoadDataView;
import dynamic.ui.base.Presenter;

public interface DynamicContract {

    interface MyPresenter extends Presenter<MyView> {

        SpeakResponse getSpeakResponse();

        void checkSpeakStatus();

        void initDynamicDatas();

        boolean isCanSpeak();

        boolean isLevelAllowed();

        int getDepositLimitType();

        int getDepositLimitQuota();

        void getDepositQuota();
    }

    interface MyView extends LoadDataView {

        void initIsAgentView();

        void showPersonalImg();

        void showPublishImg(boolean isEnable);

        /**
         * Receives the deposit amount that the presenter parsed from the deposit-quota reply.
         */
        void accordingToDepositQuotaOperating(float depositMoney);

    }
}
