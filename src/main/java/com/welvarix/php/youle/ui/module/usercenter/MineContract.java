/*
 * Declares the contract between the user-center screen and its presenter: the presenter loads user
 * info, unread letters, agent data and several URLs, and it also handles logout, while the view
 * renders each result.
 */
package com.welvarix.php.youle.ui.module.usercenter;

import com.welvarix.php.youle.data.source.entity.agent.AgentPersonalCenterResponse;
import com.welvarix.php.youle.data.source.entity.usercenter.UserInfo;
import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

/**
 * @des 我的
 */
public interface MineContract {

    /**
     * Callbacks the presenter uses to push user, letter-count and agent data, plus logout outcome,
     * to the screen.
     */
    interface View extends LoadDataView {
        void showUserInfo(UserInfo userInfo);
        void showUnReadStationLetter(int letterNumber);
        void renderDefaultView(String userRole);
        void showAgentPersonalCenterDatas(AgentPersonalCenterResponse agentPersonalCenterResponse);
        void revertUserCenterDatas();
        void logoutSuccess(boolean isNotFromLogout);


    }


    /**
     * Actions the screen asks of its presenter, each of which ends in one of the View callbacks.
     */
    interface MinePresenter extends Presenter<View> {

        void initUserCenterDatas();

        void getOnlinePayUrl();

        void logout();

        void getBbsUrl();

        void getIntegralShopInfo();

    }
}
