package com.welvarix.php.youle.data.source.interfaces;

import com.welvarix.php.youle.data.source.entity.agent.withdraw.SureWithdrawRequest;

public interface AgentWithdrawDataSource {

    void query();

    void queryBank(String realName);

    void submit(SureWithdrawRequest request);

    /**
     * Password is an int here, so any leading zeros are lost.
     */
    void bindQuestion(int password, String question,String answer);
}
