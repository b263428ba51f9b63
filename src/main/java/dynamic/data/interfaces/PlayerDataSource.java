/*
 * Declares the user's speaking-ban check and system initialisation from user info.
 */
package dynamic.data.interfaces;

import model.MomentUserInfo;

public interface PlayerDataSource {

    /**
     * 用户禁言状态检测
     */
    void checkUserSpeakStatus();

    /**
     * 系统初始化
     */
    void sysInit(MomentUserInfo userInfo);
}
