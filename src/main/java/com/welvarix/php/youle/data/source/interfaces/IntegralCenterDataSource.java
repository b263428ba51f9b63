package com.welvarix.php.youle.data.source.interfaces;

public interface IntegralCenterDataSource {

    void getIntegralCenterInitDatas();

    /**
     * Exchange is keyed by the bonus id as an int.
     */
    void integralExchangeBonus(int bonusId);
}
