package com.welvarix.php.youle.data.source.interfaces;

public interface IntegralCenterDataSource {

    void getIntegralCenterInitDatas();

    /**
     * The amount to exchange is passed as an int.
     */
    void integralExchangeBonus(int remit);
}
