package com.welvarix.php.youle.data.source.interfaces;

public interface AgentCommissionRecordDataSource {

    /**
     * Paged query filtered by a date string; page base is implementation's choice.
     */
    void query(String date, int pageSize, int pageIndex);
}
