/*
 * Declares the presenter and view interfaces for the player screen. The presenter covers
 * user-center data, deposit limits and moment init state; the view covers empty, list and tip
 * states and speak checks.
 */
package dynamic.ui.modules.player;

import base.LoadDataView;
import base.Presenter;

public interface PlayerContract {

    /**
     * View here is the nested PlayerContract.View, not android.view.View.
     */
    interface MyPresenter extends Presenter<View> {
        void initUserCenterDatas();

        int getDepositLimitType();

        int getDepositLimitQuota();

        void sysInit();

        boolean getMomentInitStatus();

        void getDepositQuota();
    }

    interface View extends LoadDataView {
        void addListener();

        void init();

        void hideEmptyView();

        void showEmptyView();

        void hideListView();

        void showListView();

        void showNoDataListView();

        void userLoginOutRenderView();

        void renderEmptyViewNoNickNameTip();

        boolean getCurrentFragemtShowStatus();

        void resetFirstPageData();

        void showLoginTipDialog();

        void checkSpeakStatus(int type);

        /**
         * Takes the quota as a float, while the presenter reports the limit type and quota as
         * ints.
         */
        void accordingToDepositQuotaOperating(float quotaLimit);

        void showNicknameSettingTip();

        void requestMoments();
    }
}
