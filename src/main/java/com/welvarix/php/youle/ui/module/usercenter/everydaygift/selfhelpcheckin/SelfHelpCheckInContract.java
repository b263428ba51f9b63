package com.welvarix.php.youle.ui.module.usercenter.everydaygift.selfhelpcheckin;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

import java.util.ArrayList;

/**
 * Pairs the self-help check-in screen with its presenter.
 */
public interface SelfHelpCheckInContract {

    /**
     * nextSignTimeL is a remaining duration in milliseconds. The view starts a countdown from it,
     * so it must not be an absolute timestamp.
     */
    interface View extends LoadDataView {

        /**
         * 获取输入的划转额度
         *
         * @return
         */
        String getTransferAmount();

        /**
         * 展示签到需要的初始化数据
         *
         * @param checkInBalance 签到余额
         * @param platforms      游戏平台
         * @param isSigned       当前是否签到
         * @param nextSignTimeL  如果签到，则距离下一次可签到的时间
         */
        void showSelfHelpCheckInInitDatas(String checkInBalance, String signBonus, String[] platforms,
                                          boolean isSigned, long nextSignTimeL);

        /**
         * 刷新签到余额
         *
         * @param checkInBalance 签到余额
         */
        void refreshCheckInBalance(String checkInBalance);

        /**
         * 展示签到结果
         */
        void showCheckInResultDialog(boolean status, String msg, int continuousCheckedInDays, long nextSignTimeL);
    }

    /**
     * setSelectedCurPlatformPosition receives -1 when the platform list is reset, meaning nothing
     * is selected. Otherwise it receives an index into the platforms array last passed to the
     * view.
     */
    interface SelfHelpCheckInPresenter extends Presenter<View> {

        /**
         * 获取签到需要的初始化数据
         */
        void initSelfHelpCheckInDatas();


        /**
         * 签到
         */
        void checkIn();

        /**
         * 提交自助签到请求
         *
         * @param transferAmount
         */
        void commitSelfHelpCheckIn(String transferAmount);

        /**
         * 设置划转平台的位置
         *
         * @param position
         */
        void setSelectedCurPlatformPosition(int position);

        /**
         * 获取系统当前日期
         *
         * @return
         */
        String getCurDate();

        /**
         * 获取已签到的日期集合
         *
         * @return
         */
        ArrayList<String> getSignedDays();

        /**
         * String 类型的 long 值转成 long
         *
         * @param result
         * @return
         */
        long stringToLong(String result);
    }
}
