package com.welvarix.php.youle.ui.module.usercenter.agent.accountsetting;

import com.welvarix.php.youle.data.source.entity.usercenter.UserInfo;
import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

import java.util.List;

/**
 * 代理中心——账号管理——账号设置的接口
 */

public interface AgentAccountSettingContract {

    //视图
    interface View extends LoadDataView {
        //显示用户名
        void showUserName(String userName);
        //显示密码
        void showPassword(String password);
        //显示手机号码
        void showPhone(String phone);
        //显示邮箱
        void showEmail(String email);
        //显示QQ
        void showQQ(String qq);
        //显示微信
        void showWechat(String wechat);
        //显示最近登录时间
        void showLatestLogin(String latestLogin);
        //设置银行卡信息
        void setBankCards(List<UserInfo.AvailableBankListBean> bankCards, String[] bankNames);
        //更新绑定银行信息
        void updateBindBankCards(UserInfo.AvailableBankListBean bankCard);
        //显示生日
        void showBirthday(String birthday);
        //显示绑定银行卡的页面
        void showBindBankCardView();
        //设置生日
        void setBirthday(String birthday);
        //获取用户输入的生日信息
        String getBirthday();
    }

    //代理
    interface MyPresenter extends Presenter<AgentAccountSettingContract.View> {
        //显示日历控件
        void showCalendar();
        //提交生日信息
        void submitClick(String birthday, String qq, String wechat);
        //银行信息点击事件
        void bankCardClick();
    }
}
