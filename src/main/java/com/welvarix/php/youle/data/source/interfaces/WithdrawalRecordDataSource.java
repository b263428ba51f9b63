package com.welvarix.php.youle.data.source.interfaces;

public interface WithdrawalRecordDataSource {
    /**
     * @param pageNo   当前页码
     * @param pageSize 每页多少条
     */
    void getWithdrawReccords(int pageNo, int pageSize);
}
