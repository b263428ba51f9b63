package com.welvarix.php.youle.data.source.interfaces;

public interface IntegralShopDataSource {
    /**
     * The extras are not sent; they come back with the result event.
     */
    void getIntegralShopInfo(String extras);
}
