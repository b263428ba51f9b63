package com.welvarix.php.youle.data.source.interfaces;

public interface AgentDayCommissionDataSource {

    /**
     * Date and sort type are strings; their formats are set by implementations.
     */
    void dayCommission(String date,String sortType,int numberPage,int allCountPerPage);
}
