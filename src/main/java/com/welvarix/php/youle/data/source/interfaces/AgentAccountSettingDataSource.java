package com.welvarix.php.youle.data.source.interfaces;

public interface AgentAccountSettingDataSource {
    /**
     * Answer, QQ and WeChat are sent together; nothing is returned.
     */
    void updateAgentInfo(String answer, String qq, String weChat);
}
