package com.welvarix.php.youle.data.source.interfaces;

public interface OfflineProposalDataSource {

    void getWithdrawalTypeDatas();

    /**
     * Type and status are free strings alongside the time range and paging.
     */
    void getOfflineProposalDatas(String startTime, String endTime, int page, int pageSize, String type, String status);
}
