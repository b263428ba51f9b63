package com.welvarix.php.youle.data.source.interfaces;

public interface AgentDayCommissionDataSource {

    /**
     * Start and end times are strings; their formats are set by implementations.
     */
    void dayCommission(String startTime,String endTime,int pageSize,int pageIndex);
}
