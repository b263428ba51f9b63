package com.welvarix.php.youle.data.source.interfaces;

public interface OfflineProposalDataSource {

    void getWithdrawalTypeDatas();

    /**
     * Login name and proposal type are free strings alongside the time range and paging.
     */
    void getOfflineProposalDatas(String startTime, String endTime, int pageNo, int pageSize, String loginName, String proposalType);
}
