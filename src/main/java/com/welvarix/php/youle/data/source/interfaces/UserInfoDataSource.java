/*
 * Declares the user-account requests a data source must offer: account info, profile updates,
 * main-account balance with bound bank cards, and deposit quota. Every method returns void, so
 * none hands back a result directly.
 */
package com.welvarix.php.youle.data.source.interfaces;

public interface UserInfoDataSource {

    void getUserInfo();

    /**
     * 获取账户信息
     */
    void getUserInfoByMoment();

    void updateUserInfo(String realName,
                        String birthday,
                        String qq,
                        String wechat,
                        String aliasName);




    /**
     * 获取用户主账户余额及已绑定的银行卡
     */
    void getUserMainAccountBalanceAndBondedBankCard(String eventTypeCode);

    /**
     * 获取用户充值额度
     */
    void getUserDepositQuotaByMoment(String startTime, String extras);
}
