/*
 * Declares a vitality-exchange data request and an award draw keyed by a string award id.
 */
package com.welvarix.php.youle.data.source.interfaces;

public interface LivenessBoxDataSource {
    /**
     * 请求活跃度数据
     */
    void getVitalityExchange();

    /**
     * 领取活动礼金
     */
    void drawActiveAward(String awardId);

}
