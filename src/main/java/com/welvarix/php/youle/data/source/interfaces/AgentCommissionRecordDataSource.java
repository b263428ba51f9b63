package com.welvarix.php.youle.data.source.interfaces;

public interface AgentCommissionRecordDataSource {

    /**
     * Paged query filtered by a status string; page base is implementation's choice.
     */
    void query(String status, int page, int pageSize);
}
