package com.welvarix.php.youle.data.source.interfaces;

import com.welvarix.php.youle.data.source.entity.agent.withdraw.SureWithdrawRequest;

public interface AgentWithdrawDataSource {

    void query();

    void queryBank(String bankName);

    void submit(SureWithdrawRequest request);

    /**
     * The question id is an int here, so any leading zeros are lost.
     */
    void bindQuestion(int questionId, String answer,String password);
}
