package com.welvarix.php.youle.data.source.interfaces;

public interface AgentAccountSettingDataSource {
    /**
     * Birthday, QQ and WeChat are sent together; nothing is returned.
     */
    void updateAgentInfo(String birthday, String qq, String wechat);
}
