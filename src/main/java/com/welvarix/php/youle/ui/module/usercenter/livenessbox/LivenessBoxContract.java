/*
 * Declares the contract between the liveness box view and its presenter. getInitDatas loads the
 * box and task data, and getBoxBonus claims one box level. The view receives the top box state,
 * the task list, and the claimed award with its level.
 */
package com.welvarix.php.youle.ui.module.usercenter.livenessbox;

import com.welvarix.php.youle.data.source.entity.usercenter.LivenessBoxResponse;
import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

import java.util.List;

public interface LivenessBoxContract {

    interface LivenessBoxView extends LoadDataView{
        /**
         * 设置顶部盒子状态
         */
        void setTopBoxStatus(int currentProgress, int currentCanReceiveBoxs, List<Integer> alreadyReceivedBoxs);

        /**
         * 设置链表数据
         */
        void setCenterListDatas(List<LivenessBoxResponse.UserActiveRecordsBean> userActiveRecords);

        /**
         * 领取成功
         */
        void successfullyReceived(String receivedContents, String level);
    }

    interface LivenessBoxPresenter extends Presenter<LivenessBoxView>{
        /**
         * 初始化
         */
        void getInitDatas();

        /**
         * 点击领取
         */
        void getBoxBonus(String level);

    }
}
