package com.welvarix.php.youle.data.source.interfaces;

public interface IntegralShopDataSource {
    /**
     * The bonus label is a free string; its values are set by implementations.
     */
    void getIntegralShopInfo(String bonusLabel);
}
