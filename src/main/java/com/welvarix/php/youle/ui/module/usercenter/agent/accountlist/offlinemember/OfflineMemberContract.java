package com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.offlinemember;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;
import com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.record.TimeType;

import java.util.List;

/**
 * 离线会员
 */
public interface OfflineMemberContract {

    //V
    interface View extends LoadDataView {

        //显示新数据
        void showFirstDatas(List<OfflineMemberModel> datas, boolean hasMoreData);

        //显示新增数据
        void showMoreDatas(List<OfflineMemberModel> datas, boolean hasMoreData);

        //加载更多失败
        void loadMoreFailed();

        //获取开始时间
        String getStartTime();

        //获取截至时间
        String getEndTime();

        //设置时间
        void setTime(String date, TimeType type);

    }


    //P
    interface OfflineMemberPresenter extends Presenter<View> {

        //获取数据
        void getFirstDatas(String startTime, String endTime);

        //加载更多数据
        void getMoreDatas(String startTime, String endTime);

        //显示日历弹窗
        void showCalendar(TimeType type);

    }

}
